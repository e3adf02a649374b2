// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.content.Context;

public class e9 {
    public static void b(e9 target, Context context) {}

    public static void a(e9 target, String value) {}

    public interface a_2 {
        void a(String text);
    }
}
