/*
 * Declares no interpolator IDs; only a public constructor with an empty body.
 */
package com.ag.cutlassandcoins;

public final class R$interpolator {
    public R$interpolator() {
    }
}
