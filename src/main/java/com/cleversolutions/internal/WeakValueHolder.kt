package com.cleversolutions.internal

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Property delegate that holds its value weakly: `var x: T? by WeakValueHolder(initial)`. */
internal class WeakValueHolder<T>(value: T?) : ReadWriteProperty<Any?, T?> {
    /**
     * Only a weak reference: reads return null once the value is collected.
     */
    private var ref = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each set replaces the reference; setting null stores an empty one.
        ref = WeakReference(value)
    }
}
