/*
 * Packs several single-method callbacks into one object, and the integer c_4 picks which branch a
 * shared method takes. Depending on how it was built, one instance serves as an extractor factory,
 * bundle decoder, consumer, validator or list factory. Callers fix c_4 at construction and then
 * call only the interface method they need. Methods that switch on c_4 send unknown codes to their
 * else branch, and the rest ignore c_4. No state is kept beyond c_4, which is a val and so never
 * changes.
 */
package com.applovin.exoplayer2.d

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout

import com.applovin.exoplayer2.h.ac
import com.inmobi.commons.utils.json.Constructor

import java.util.ArrayList

import o0.a0_2

import q.i1_2
import q.o0_2

// One class behind several small callbacks; c_4 selects the behaviour.
class w_2(
    @JvmField val c_4: Int
) : com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    q.g_2.a_2<q.g_2>,
    g1.o_2.a_2<Any?>,
    com.google.android.exoplayer2.drm.f_2.b_2,
    v.l_2,
    g1.f_2<Any?>,
    Constructor,
    n5.n_2,
    t5.m_2<Any?>,
    t5.f_2 {

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        // Code 1 yields one extractor set; every other code, including 0, yields the other.
        return when (c_4) {
            1 -> com.applovin.exoplayer2.e.f.d.e()
            else -> com.applovin.exoplayer2.e.i.a_2.b()
        }
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return ac.b(bundle)
    }

    override fun a(): Boolean {
        return false
    }

    override fun release() {}

    override fun accept(obj: Any?) {
        when (c_4) {
            // Only code 0 casts to g_2.a_2; any other code assumes a0_2.b_2 and releases its b
            // field, so an object of the wrong type throws ClassCastException.
            0 -> (obj as g_2.a_2).a()
            else -> (obj as a0_2.b_2).b.release()
        }
    }

    override fun a(uri: Uri?, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return when (c_4) {
            // Both branches make the same call with this instance, so c_4 does not change the
            // result here.
            1 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
            else -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
        }
    }

    override fun b(uri: Uri?, map: Map<*, *>?): Array<v.h_2> {
        // Ignores uri and map and delegates to c, so the result never depends on them.
        return c()
    }

    fun c(): Array<v.h_2> {
        return arrayOf<v.h_2>(e0.c())
    }

    override fun construct(): Any {
        // Each call returns a new, empty, mutable list.
        return ArrayList<Any>()
    }

    override fun e(argument: Any?): Boolean {
        // Codes 18, 22, 23 and 24 require a non-empty String; 20, 25, 27 and every other code
        // require a non-negative Long, so 0L passes and -1L fails. An argument of the other type
        // throws ClassCastException.
        return when (c_4) {
            18 -> (argument as String).length >= 1
            20 -> (argument as Long) >= 0L
            22 -> (argument as String).length >= 1
            23 -> (argument as String).length >= 1
            24 -> (argument as String).length >= 1
            25 -> (argument as Long) >= 0L
            27 -> (argument as Long) >= 0L
            else -> (argument as Long) >= 0L
        }
    }

    /**
     * Ignores c_4 and always reports the same error, built from fixed values, to the listener.
     */
    override fun invoke(obj: Any?) {
        (obj as i1_2.c).onPlayerError(
            q.n_2(2, o0_2(1), 1003)
        )
    }

    override fun fromBundle(bundle: Bundle): q.g_2 {
        return when (c_4) {
            12 -> {
                // Code 12 rebuilds the value field by field, and each field is set only when its
                // key or value is present, so absent keys leave the builder's defaults.
                val builder = t0.a_2.a_3()
                val text = bundle.getCharSequence(t0.a_2.a(0))
                if (text != null) {
                    builder.a = text
                }
                val firstAlignment = bundle.getSerializable(t0.a_2.a(1)) as Layout.Alignment?
                if (firstAlignment != null) {
                    builder.c = firstAlignment
                }
                val secondAlignment = bundle.getSerializable(t0.a_2.a(2)) as Layout.Alignment?
                if (secondAlignment != null) {
                    builder.d = secondAlignment
                }
                val bitmap = bundle.getParcelable<Bitmap>(t0.a_2.a(3))
                if (bitmap != null) {
                    builder.b = bitmap
                }
                // The float and int under keys 4 and 5 are set as a pair only when both keys
                // exist; a bundle holding just one of them leaves both untouched.
                if (bundle.containsKey(t0.a_2.a(4)) && bundle.containsKey(t0.a_2.a(5))) {
                    val floatValue = bundle.getFloat(t0.a_2.a(4))
                    val intValue = bundle.getInt(t0.a_2.a(5))
                    builder.e = floatValue
                    builder.f = intValue
                }
                if (bundle.containsKey(t0.a_2.a(6))) {
                    builder.g = bundle.getInt(t0.a_2.a(6))
                }
                if (bundle.containsKey(t0.a_2.a(7))) {
                    builder.h = bundle.getFloat(t0.a_2.a(7))
                }
                if (bundle.containsKey(t0.a_2.a(8))) {
                    builder.i = bundle.getInt(t0.a_2.a(8))
                }
                if (bundle.containsKey(t0.a_2.a(10)) && bundle.containsKey(t0.a_2.a(9))) {
                    val floatValue = bundle.getFloat(t0.a_2.a(10))
                    val intValue = bundle.getInt(t0.a_2.a(9))
                    builder.k = floatValue
                    builder.j = intValue
                }
                if (bundle.containsKey(t0.a_2.a(11))) {
                    builder.l = bundle.getFloat(t0.a_2.a(11))
                }
                if (bundle.containsKey(t0.a_2.a(12))) {
                    builder.m = bundle.getFloat(t0.a_2.a(12))
                }
                if (bundle.containsKey(t0.a_2.a(13))) {
                    builder.o = bundle.getInt(t0.a_2.a(13))
                    // Key 13 turns n on, but the next check turns it off again unless key 14 holds
                    // true, so n ends true only when key 13 is present and key 14 is true.
                    builder.n = true
                }
                if (!bundle.getBoolean(t0.a_2.a(14), false)) {
                    builder.n = false
                }
                if (bundle.containsKey(t0.a_2.a(15))) {
                    builder.p = bundle.getInt(t0.a_2.a(15))
                }
                if (bundle.containsKey(t0.a_2.a(16))) {
                    builder.q = bundle.getFloat(t0.a_2.a(16))
                }
                // Builds the result once all fields are read; every code other than 12 decodes
                // through d1.e_2 instead.
                builder.a()
            }
            else -> d1.e_2.c(d1.e_2.d(bundle))
        }
    }

    override fun isValid(list: List<*>): Boolean {
        return when (c_4) {
            // Both branches accept any list with at least one element, so only an empty list is
            // rejected.
            26 -> list.size >= 1
            else -> list.size >= 1
        }
    }
}
