// Stand-in for AppLovin SDK internals: the core SDK object and its settings store.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;

public class m {
    public m O() {
        return this;
    }

    public <T> void a(b_2<T> key, T value) {
        key.value = value;
    }
}
