/*
 * Gives each new thread a sequential number, starting at 1.
 */
package com.cleversolutions.internal

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the executor's background threads "CASWorker-N". */
internal class WorkerThreadFactory : ThreadFactory {
    /**
     * Atomic, so concurrent newThread calls get distinct numbers.
     */
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "CASWorker-" + count.incrementAndGet())
}
