/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.cleversolutions.adapters.audiencenet;

public final class R$anim {
}
