/*
 * Declares no raw-resource IDs; it contains only a public empty constructor.
 */
package com.ag.cutlassandcoins;

public final class R$raw {
    public R$raw() {
    }
}
