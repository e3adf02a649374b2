/*
 * Declares no styleable IDs or arrays; only a public constructor is present.
 */
package com.ag.cutlassandcoins;

public final class R$styleable {
    public R$styleable() {
    }
}
