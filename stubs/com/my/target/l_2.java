// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.content.Context;

public class l_2 {
    public static void c(l_2 target, y4_2 section, Context context) {}

    public interface b_2 {
        void a(o_2 response, String text);
    }
}
