// Stand-in for InMobi SDK internals (obfuscated): only the members SwitchTaskRunnable calls.
package com.inmobi.media;

public class aj {
    public static void j(aj target, ht value) {}
}
