/*
 * Declares no plurals IDs; only an empty public constructor is declared.
 */
package com.ag.cutlassandcoins;

public final class R$plurals {
    public R$plurals() {
    }
}
