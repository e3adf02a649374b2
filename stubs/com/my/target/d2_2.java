// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.content.Context;

public class d2_2 {
    public static void a(d2_2 target, Context context) {}

    public interface a_2 {
        void a();
    }
}
