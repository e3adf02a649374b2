// Stand-in for InMobi SDK internals (obfuscated): only the members SwitchTaskRunnable calls.
package com.inmobi.media;

public class cx {
    public static void c(cx target, String value) {}
}
