/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cleversolutions.adapters.inmobi;

public final class R$dimen {
}
