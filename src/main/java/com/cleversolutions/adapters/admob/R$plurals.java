/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cleversolutions.adapters.admob;

public final class R$plurals {
}
