// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.content.Context;

public class g1_2 {
    public static void a(g1_2 target, Context context) {}
}
