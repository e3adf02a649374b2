/*
 * Declares no animator IDs; its only member is the public constructor.
 */
package com.ag.cutlassandcoins;

public final class R$animator {
    public R$animator() {
    }
}
