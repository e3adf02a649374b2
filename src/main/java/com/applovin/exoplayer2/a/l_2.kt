/*
 * Gathers many stateless callbacks into one class whose only field, type, picks the behavior:
 * extractor factories, a HandlerThread supplier, a value check and two Bundle parsers. The parsers
 * read entries under fixed keys, often small integers written in base 36, and build objects from
 * them. The longest path is fromBundle for type 9. It fills a p0_2.a_2 builder field by field from
 * keys made by p0_2.c(n), falling back to the p0_2.I defaults, and then constructs p0_2.
 */
package com.applovin.exoplayer2.a

import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba
import com.applovin.exoplayer2.e.f.d
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.l.p_2
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.e_2
import com.google.android.exoplayer2.metadata.Metadata

import q.e1_2
import q.l1_2
import q.p0_2
import q.r0_2
import q.r1_2
import q.t1_2

class l_2(
    @JvmField val type: Int,
) : p_2.b_2<Any?>,
    g_2.a_2<g_2>,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    q.g_2.a_2<q.g_2>,
    g1.f_2<Any?>,
    v.l_2,
    b4.d0_2.a_2,
    t5.c.a_2,
    t5.m_2<Any?>,
    l1.n_2<Any?> {

    override fun a(uri: Uri?, map: Map<*, *>?): Array<h_2> {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }

    override fun accept(listener: Any?) {
        (listener as e_2.a_2).c()
    }

    override fun b(uri: Uri?, map: Map<*, *>?): Array<v.h_2> {
        return c()
    }

    fun c(): Array<v.h_2> {
        return arrayOf<v.h_2>(f0.a_2())
    }

    override fun createExtractors(): Array<h_2> {
        return ac.e()
    }

    override fun a(exception: e6.e_2) {
        throw exception
    }

    /**
     * Each call creates a new HandlerThread that has not been started. Its name comes from
     * g0.b_2.o applied to type and the queueing-thread prefix.
     */
    override fun get(): Any = HandlerThread(g0.b_2.o(type, "ExoPlayer:MediaCodecQueueingThread:"))

    /**
     * Types 21, 22, 26 and 28 accept a String of at least one character, since length > 0 and
     * length >= 1 are the same test. Types 24, 25 and every unlisted type accept a Long of zero or
     * more. A value of another class, or null, fails the cast instead of returning false.
     */
    override fun e(value: Any?): Boolean = when (type) {
        21 -> {
            value as String
            value.length > 0
        }

        22 -> {
            value as String
            value.length >= 1
        }

        24 -> {
            value as Long
            value >= 0L
        }

        25 -> {
            value as Long
            value >= 0L
        }

        26 -> {
            value as String
            value.length >= 1
        }

        28 -> {
            value as String
            value.length >= 1
        }

        else -> {
            value as Long
            value >= 0L
        }
    }

    override fun evaluate(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int,
    ): Boolean = d.f(first, second, third, fourth, fifth)

    override fun finish(finished: Boolean) {}

    /**
     * Types 1, 2, 3 and 6 each select their own parser; any other type, 0 included, falls back to
     * v_2.b.
     */
    override fun fromBundle_2(bundle: Bundle): g_2 = when (type) {
        1 -> com.applovin.exoplayer2.ac.b(bundle)
        2 -> an.e_2.b(bundle)
        3 -> ba.c.b(bundle)
        6 -> ad.b(bundle)
        else -> com.applovin.exoplayer2.v_2.b(bundle)
    }

    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        a_2.i0(listener as b_2, flags)
    }

    /**
     * Parses a Bundle into the q.g_2 chosen by type. i counts byte-array entries for type 9 and
     * stays 0 on every other path.
     */
    override fun fromBundle(bundle: Bundle): q.g_2 {
        var i = 0
        when (type) {
            9 -> {
                val builder = p0_2.a_2()
                if (bundle != null) {
                    val classLoader = g1.b_2::class.java.classLoader
                    // Sets the loader before the getParcelable reads below, so Metadata and
                    // DrmInitData values are unmarshalled with the class loader of g1.b_2.
                    bundle.setClassLoader(classLoader)
                }
                // Every field falls back to the matching p0_2.I value. getString can return null
                // for a missing key, hence the ?:, while getInt, getLong and getFloat take the
                // default directly.
                val defaults = p0_2.I
                builder.a = bundle.getString(p0_2.c(0)) ?: defaults.c_4
                builder.b = bundle.getString(p0_2.c(1)) ?: defaults.d_3
                builder.c = bundle.getString(p0_2.c(2)) ?: defaults.e
                builder.d = bundle.getInt(p0_2.c(3), defaults.f)
                builder.e = bundle.getInt(p0_2.c(4), defaults.g)
                builder.f = bundle.getInt(p0_2.c(5), defaults.h)
                builder.g = bundle.getInt(p0_2.c(6), defaults.i)
                builder.h = bundle.getString(p0_2.c(7)) ?: defaults.k
                builder.i = bundle.getParcelable<Metadata>(p0_2.c(8)) ?: defaults.l
                builder.j = bundle.getString(p0_2.c(9)) ?: defaults.m
                builder.k = bundle.getString(p0_2.c(10)) ?: defaults.n
                builder.l = bundle.getInt(p0_2.c(11), defaults.o)
                val list = ArrayList<ByteArray>()
                // Byte arrays are stored under indexed keys until the first missing one.
                while (true) {
                    val prefix = p0_2.c(12)
                    // Keys are p0_2.c(12), then "_", then i in base 36, so entry 10 uses suffix
                    // "a" and entry 36 uses "10".
                    val suffix = Integer.toString(i, 36)
                    val byteArray = bundle.getByteArray(
                        StringBuilder().append(prefix).append("_").append(suffix).toString()
                    )
                    // The first missing index ends the list, so entries after a gap are never
                    // read, and builder.m may be empty. Only then are the remaining fields read. n
                    // and u have no default and stay null when absent.
                    if (byteArray == null) {
                        builder.m = list
                        builder.n = bundle.getParcelable<DrmInitData>(p0_2.c(13))
                        builder.o = bundle.getLong(p0_2.c(14), defaults.r)
                        builder.p = bundle.getInt(p0_2.c(15), defaults.s)
                        builder.q = bundle.getInt(p0_2.c(16), defaults.t)
                        builder.r = bundle.getFloat(p0_2.c(17), defaults.u)
                        builder.s = bundle.getInt(p0_2.c(18), defaults.v)
                        builder.t = bundle.getFloat(p0_2.c(19), defaults.w)
                        builder.u = bundle.getByteArray(p0_2.c(20))
                        builder.v = bundle.getInt(p0_2.c(21), defaults.y)
                        builder.w = g1.b_2.c(h1.b_2.h, bundle.getBundle(p0_2.c(22))) as h1.b_2?
                        builder.x = bundle.getInt(p0_2.c(23), defaults.A)
                        builder.y = bundle.getInt(p0_2.c(24), defaults.B)
                        builder.z = bundle.getInt(p0_2.c(25), defaults.C)
                        builder.A = bundle.getInt(p0_2.c(26), defaults.D)
                        builder.B = bundle.getInt(p0_2.c(27), defaults.E)
                        builder.C = bundle.getInt(p0_2.c(28), defaults.F)
                        builder.D = bundle.getInt(p0_2.c(29), defaults.G)
                        return p0_2(builder)
                    }
                    list.add(byteArray)
                    i++
                }
            }

            10 -> {
                // Key "0" (0 in base 36) holds the rating kind. An absent key reads as -1 and is
                // rejected below, like any value outside 0..3.
                val ratingType = bundle.getInt(Integer.toString(0, 36), -1)
                val rating: l1_2
                // Maps 0 to r0_2.f, 1 to e1_2.e, 2 to r1_2.f and 3 to t1_2.f, each parsing the
                // same bundle, and casts the result to l1_2.
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                val message = "Unknown RatingType: $ratingType"
                                throw IllegalArgumentException(message)
                            }
                            rating = t1_2.f.fromBundle(bundle) as l1_2
                        } else {
                            rating = r1_2.f.fromBundle(bundle) as l1_2
                        }
                    } else {
                        rating = e1_2.e.fromBundle(bundle) as l1_2
                    }
                } else {
                    rating = r0_2.f.fromBundle(bundle) as l1_2
                }
                return rating
            }

            11 -> {
                // g1.a_2.b receives whether the stored kind equals 3. Key "2" is read only when
                // key "1" is true, so an unset bundle yields t1_2() and a set one yields
                // t1_2(value).
                g1.a_2.b(bundle.getInt(Integer.toString(0, 36), -1) == 3)
                val result: t1_2
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    val value = bundle.getBoolean(Integer.toString(2, 36), false)
                    result = t1_2(value)
                } else {
                    result = t1_2()
                }
                return result
            }

            16 -> {
                val creator = p0_2.J
                // The Bundles under key "0" go to g1.b_2.b with p0_2.J and m1.d0_2.g. The id comes
                // from key "1" and is empty when absent.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val formats = g1.b_2.b(creator, parcelableArrayList, m1.d0_2.g)
                val id = bundle.getString(Integer.toString(1, 36), "")
                val emptyArray = arrayOfNulls<p0_2>(0)
                val formatArray = (formats as m1.n_2<*>).toArray(emptyArray)
                return o0.g0_2(id, *formatArray)
            }

            else -> {
                val groupIndex = bundle.getInt(Integer.toString(0, 36), -1)
                val tracks = bundle.getIntArray(Integer.toString(1, 36))
                val overrideType = bundle.getInt(Integer.toString(2, 36), -1)
                // Missing ints read as -1, and since i is always 0 here, g1.a_2.b gets true only
                // when groupIndex and overrideType are both non-negative. tracks!! throws
                // NullPointerException when key "1" is absent.
                g1.a_2.b(if (groupIndex >= 0 && overrideType >= 0) true else i != 0)
                return d1.e_2.e_3(groupIndex, tracks!!, overrideType)
            }
        }
    }
}
