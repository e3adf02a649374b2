/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cleversolutions.adapters.applovin;

public final class R$menu {
}
