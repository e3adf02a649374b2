// Stand-in for the myTarget SDK (obfuscated internals): only what DispatchTask names.
package com.my.target;

import android.content.Context;

public class v5_2 {
    public static void a(String consent, v2.b_2 listener, Context context) {}
}
