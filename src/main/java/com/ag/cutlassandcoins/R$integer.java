/*
 * Declares no integer IDs; the class holds only an empty public constructor.
 */
package com.ag.cutlassandcoins;

public final class R$integer {
    public R$integer() {
    }
}
