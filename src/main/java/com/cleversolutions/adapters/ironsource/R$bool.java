/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cleversolutions.adapters.ironsource;

public final class R$bool {
}
