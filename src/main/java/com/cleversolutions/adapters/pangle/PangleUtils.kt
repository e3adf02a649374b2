/*
 * Collects shared helpers, including mapping Pangle error codes to agent failures and joining
 * exception cause messages. It also holds date conversions, building a transition from resolved
 * values, null-first comparison and boxing primitive classes. The rest cover the last element of
 * an integer progression and clamping to -1..1. PangleUtils, named "startSession", schedules a
 * repeating timer task on execute when its flags allow and constructs concurrent maps.
 */
package com.cleversolutions.adapters.pangle

import com.cleversolutions.ads.MathUtils
import com.cleversolutions.ads.mediation.MediationAd
import com.google.gson.internal.ObjectConstructor

import i6.o_2

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import org.json.JSONObject

import r0.p_2

val conditionFalse = p_2("CONDITION_FALSE")

// Maps a Pangle error code to the agent failure
fun MediationAd.reportError(
    code: Int,
    message: String?
) {
    // Examples: -16 gives failure code 3, and -11 gives 1001 with 1.0f. -5 falls in -10 until -2
    // and gives 6. 40035 lies outside 40000 until 40035, so it gets code 0 with the code number
    // appended to the message.
    when (code) {
        -16, 20001 -> onAdFailedToLoad(3, message, -1.0f)
        -11 -> onAdFailedToLoad(1001, message, 1.0f)
        -2, 601, 602 -> onAdFailedToLoad(2, "No connection", -1.0f)
        // Only the code numbers are shown; the messages passed to onAdFailedToLoad are the ones given.
        10000 -> onAdFailedToLoad(0, "Not initialized", -1.0f)
        in 40000 until 40035,
        in -10 until -2,
        in 101 until 110 -> onAdFailedToLoad(6, message, -1.0f)
        else -> onAdFailedToLoad(0, "$message Code: $code", -1.0f)
    }
}

/**
 * Appends the message of e, then each cause's message on its own line, following cause links until
 * null. A null message is written as "null".
 */
fun buildErrorMessage(e: Throwable): String {
    val result = StringBuilder()
    result.append(e.message)
    var cause = e.cause
    while (cause != null) {
        result.append('\n')
        result.append(cause.message)
        cause = cause.cause
    }
    return result.toString()
}

/**
 * The pattern is lowercased before the check, so both z and Z throw.
 */
fun ensureNoZ(pattern: String) {
    // z/Z time patterns are not supported
    if (pattern.lowercase(Locale.getDefault()).contains("z", false)) {
        throw j5.b_2("z/Z not supported in [$pattern]")
    }
}

/**
 * Assigns date.d as the calendar's time zone and date.c as its time in milliseconds.
 */
fun toCalendar(date: m5.b_2): Calendar = Calendar.getInstance().apply {
    timeZone = date.d
    timeInMillis = date.c
}

fun toDate(date: m5.b_2): Date {
    // Subtracts the zone's raw offset, which ignores daylight saving. For example, c = 3,600,000
    // with a +1 hour raw offset gives a Date at 0 ms.
    return Date(date.c - date.d.rawOffset)
}

fun createTransition(transition: o_2, appearing: Boolean, resolver: f6.d): v4.c? {
    val appearingValue = transition.g
    val disappearingValue = transition.b_4
    // Branches on the ordinal of the resolved e value. Ordinal 1 uses two values clamped to -1..1,
    // 2 uses a non-negative scale, and 5 yields null. Any other ordinal uses a value clamped to
    // 0..1.
    return when (transition.e.a(resolver).ordinal) {
        1 -> {
            // The primary value comes from the side matching appearing and the secondary from the
            // other side. Missing values default to -1.0 and 0.
            val primary = if (appearing) {
                appearingValue?.a(resolver)?.let { clampSigned(it) }
            } else {
                disappearingValue?.a(resolver)?.let { clampSigned(it) }
            }
            val secondary = if (appearing) {
                clampSigned(disappearingValue?.a(resolver))
            } else {
                clampSigned(appearingValue?.a(resolver))
            }
            v4.f_2(primary ?: -1.0f, secondary ?: 0f)
        }
        2 -> {
            // Negative values are replaced by zero
            val scale = (if (appearing) {
                appearingValue?.a(resolver)
            } else {
                disappearingValue?.a(resolver)
            })?.toFloat()?.let { if (it < 0f) 0f else it }
            // A negative value such as -0.3 becomes 0, and a missing one gives 1.0. The two 0.5
            // arguments are fixed.
            v4.d(scale ?: 1.0f, 0.5f, 0.5f)
        }
        5 -> null
        else -> {
            val value = (if (appearing) {
                appearingValue?.a(resolver)
            } else {
                disappearingValue?.a(resolver)
            })?.let { MathUtils.clamp(it.toFloat(), 0f, 1f) }
            v4.b_2(value ?: 1.0f).apply {
                setMode(if (appearing) 1 else 2)
            }
        }
    }
}

// Null sorts before any value
@Suppress("UNCHECKED_CAST")
fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
    // The same reference, including two nulls, returns 0 before any null check. Otherwise
    // first.compareTo(second) decides.
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return 1
    return (first as Comparable<Any>).compareTo(second)
}

// Returns the boxed class for primitive types
fun KClass<*>.toObjectType(): Class<*> {
    // The JVM class comes from the cast to ClassBasedDeclarationContainer, and non-primitive
    // classes are returned as they are.
    var type: Class<*> = (this as ClassBasedDeclarationContainer).jClass
    if (!type.isPrimitive) {
        return type
    }
    // Each primitive name maps to its boxed class, and "void" maps to Void.
    when (type.name) {
        "double" -> type = Double::class.javaObjectType
        "int" -> type = Int::class.javaObjectType
        "byte" -> type = Byte::class.javaObjectType
        "char" -> type = Char::class.javaObjectType
        "long" -> type = Long::class.javaObjectType
        "void" -> type = Void::class.java
        "boolean" -> type = Boolean::class.javaObjectType
        "float" -> type = Float::class.javaObjectType
        "short" -> type = Short::class.javaObjectType
    }
    return type
}

// Last element reached from start towards end with the given step
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    // For step 3 from 1 to 10, diff is (1 - 1) mod 3 = 0, so the last element is 10. From 2 to 10,
    // diff is (1 - 2) mod 3 = 2, so it is 8.
    var last = end
    if (step > 0) {
        // When start is not below end, end is returned unchanged.
        if (start < end) {
            var endMod = end % step
            // Adding the step turns a negative remainder positive, for example -7 % 3 = -1 becomes
            // 2.
            if (endMod < 0) endMod += step
            var startMod = start % step
            if (startMod < 0) startMod += step
            var diff = (endMod - startMod) % step
            if (diff < 0) diff += step
            last -= diff
        }
    } else {
        // This branch covers step 0 and below, so a zero step throws here.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        // For step -3 from 10 down to 2, diff is (1 - 2) mod 3 = 2, so the last element is 4,
        // matching 10, 7, 4.
        if (start > end) {
            val negativeStep = -step
            var startMod = start % negativeStep
            if (startMod < 0) startMod += negativeStep
            var endMod = end % negativeStep
            if (endMod < 0) endMod += negativeStep
            var diff = (startMod - endMod) % negativeStep
            if (diff < 0) diff += negativeStep
            last += diff
        }
    }
    return last
}

fun clampSigned(value: Double?): Float? {
    // For example, 1.5 becomes 1.0, -0.25 stays -0.25, and null passes through.
    return if (value == null) null else MathUtils.clamp(value.toFloat(), -1.0f, 1.0f)
}

open class PangleUtils : m.d, g6.e_2, ObjectConstructor<Any> {

    override fun a(name: String?, json: JSONObject?): e6.b_2? {
        return g6.c.a(this, name, json)
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun execute() {
        // Nothing happens unless k.b_2.J is set and session.a_6 is true.
        if (k.b_2.J) {
            val session = k.b_2.I
            if (!session.a_6) {
                return
            }
            if (session.g && k.b_2.j()) {
                k.b_2.b()
            }
            if (session.a_6 && !k.b_2.j()) {
                j.a_2.b("Resuming session.")
                val timer = m.c.c
                // Holding the timer's lock makes the null check and scheduling one step. Two
                // concurrent calls cannot both schedule a task that runs every 1000 ms with no
                // initial delay.
                synchronized(timer) {
                    if (timer.b == null) {
                        val task = m.b_2()
                        timer.b = task
                        timer.scheduleAtFixedRate(task, 0L, 1000L)
                    }
                }
                k.b_2.n()
            }
        }
    }

    override fun get(name: String?): e6.b_2? {
        // Lookup by name always returns null.
        return null
    }

    override fun getName(): String {
        return "startSession"
    }
}
