/*
 * Declares no font IDs; only an empty public constructor is present.
 */
package com.ag.cutlassandcoins;

public final class R$font {
    public R$font() {
    }
}
