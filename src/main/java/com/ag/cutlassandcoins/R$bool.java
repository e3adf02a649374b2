/*
 * Declares no boolean IDs; nothing but a public constructor is defined.
 */
package com.ag.cutlassandcoins;

public final class R$bool {
    public R$bool() {
    }
}
