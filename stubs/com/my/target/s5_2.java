// Stand-in for the myTarget SDK (obfuscated internals): only the members the Switch runnables call.
package com.my.target;

import android.widget.ProgressBar;

public class s5_2 {
    public static void a(s5_2 target, ProgressBar bar) {}
}
