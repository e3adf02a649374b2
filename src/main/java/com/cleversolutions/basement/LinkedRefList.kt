package com.cleversolutions.basement

import android.util.Log

/**
 * Singly linked list that holds each value at most once. push keeps the most recently pushed value
 * at the head.
 */
internal class LinkedRefList<T> {
    @JvmField
    var head: Node<T>? = null

    // Moves the value to the head of the list
    fun push(value: T) {
        // Removing first stops duplicates from building up, so pushing a repeated value only moves
        // it to the head.
        remove(value)
        head = Node(value, head)
    }

    fun remove(value: T) {
        var current = head
        var prev: Node<T>? = null
        while (current != null) {
            // Uses equals, not identity, and stops at the first match. A value not in the list
            // leaves it unchanged.
            if (current.value == value) {
                if (prev == null) {
                    head = current.next
                } else {
                    prev.next = current.next
                }
                return
            }
            prev = current
            current = current.next
        }
    }

    // Reads next before each call, so an action may remove its own node; a failure is logged
    inline fun forEach(action: (T) -> Unit) {
        var current = head
        while (current != null) {
            val next = current.next
            try {
                action(current.value)
            } catch (t: Throwable) {
                Log.e("CAS", "From event", t)
            }
            current = next
        }
    }

    class Node<T>(
        @JvmField val value: T,
        @JvmField var next: Node<T>?,
    )
}
