/*
 * Declares no menu IDs; its sole member is an empty public constructor.
 */
package com.ag.cutlassandcoins;

public final class R$menu {
    public R$menu() {
    }
}
