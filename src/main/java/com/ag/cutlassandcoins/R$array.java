/*
 * Declares no array IDs; the public no-argument constructor is its only member.
 */
package com.ag.cutlassandcoins;

public final class R$array {
    public R$array() {
    }
}
