// Stand-in for the myTarget SDK (obfuscated internals): only the members the merged callbacks call.
package com.my.target;

public class g2_2 {
    public static void e(g2_2 target, y4_2 data, android.content.Context context) {}
}
