package stubs

import java.lang.reflect.Proxy

/** The host library's side of the merged callbacks. */
object Host {
    /** A listener of every interface given; each callback is recorded in [StubCalls] by its method name. */
    fun listener(vararg types: Class<*>): Any = Proxy.newProxyInstance(Host::class.java.classLoader, types) { proxy, m, args ->
        when (m.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> 0
            "toString" -> "listener"
            else -> StubCalls.record(m.name, *(args ?: arrayOf())).let { null }
        }
    }

    /** The calls recorded since the last take, oldest first. */
    fun took(): List<List<Any?>> = synchronized(StubCalls.calls) { StubCalls.calls.toList().also { StubCalls.calls.clear() } }
}
