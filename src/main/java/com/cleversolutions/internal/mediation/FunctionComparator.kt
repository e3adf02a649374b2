/*
 * Adapts a two-argument function into a Comparator, for sorting with any lambda.
 */
package com.cleversolutions.internal.mediation

import java.util.Comparator

class FunctionComparator(@JvmField val function: (Any?, Any?) -> Int) : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        return function.invoke(lhs, rhs)
    }

}
