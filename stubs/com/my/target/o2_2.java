// Stand-in for the myTarget SDK (obfuscated internals): only what DispatchTask names.
package com.my.target;

import android.content.Context;

public class o2_2 {
    public static void e(o2_2 target, y4_2 config, Context context) {}
}
