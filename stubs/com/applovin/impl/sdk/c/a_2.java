// Stand-in for AppLovin SDK internals: a settings holder read before the setting keys.
package com.applovin.impl.sdk.c;

public class a_2 {
    public static final a_2 V = new a_2();

    public String a() {
        return "applovin";
    }
}
