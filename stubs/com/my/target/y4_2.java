// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.content.Context;

public class y4_2 {
    public static void a(y4_2 target, Context context) {}

    public static class a_2 {
    }
}
