// Stand-in for AppLovin SDK internals: an internal setting key; the keys sit in the private static map `b`.
package com.applovin.impl.sdk.c;

import java.util.HashMap;
import java.util.Map;

public class b_2<T> {
    private static final Map<String, b_2<?>> b = new HashMap<>();

    static {
        b.put("mra", new b_2<Integer>());
        b.put("auto_init_mediation_debugger", new b_2<Boolean>());
    }

    public T value;
}
