/*
 * Declares no XML resource IDs; the only member is an empty public constructor.
 */
package com.ag.cutlassandcoins;

public final class R$xml {
    public R$xml() {
    }
}
