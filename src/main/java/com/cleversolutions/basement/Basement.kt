/*
 * Sets up shared threading: a main-thread handler, a four-thread pool, and one background looper
 * thread named CASHandler, all created on first access to Basement. Callers post work to the main
 * or worker handler, with an optional delay and a cancel handle, or block on callAndWait for
 * main-thread work.
 */
package com.cleversolutions.basement

import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.internal.InternalHandler
import com.cleversolutions.internal.WorkerThreadFactory
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public object Basement {

    @JvmField
    public val mainHandler: InternalHandler = InternalHandler(Looper.getMainLooper())
    /**
     * The pool has four core and four maximum threads. Its queue is unbounded, so extra tasks wait
     * rather than add threads. Because core timeout is allowed, idle threads exit after 5 seconds.
     */
    @JvmField
    public val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        4, 4, 5L, TimeUnit.SECONDS,
        LinkedBlockingQueue(), WorkerThreadFactory()
    ).also { it.allowCoreThreadTimeOut(true) }
    /**
     * The looper thread is started here, before its looper is read, so all worker posts run one
     * after another on that thread.
     */
    @JvmField
    public val workerHandler: InternalHandler = run {
        val handlerThread = HandlerThread("CASHandler")
        handlerThread.start()
        InternalHandler(handlerThread.looper)
    }

    /**
     * On the main looper the callable runs inline, because waiting there for a task posted to the
     * same thread would never finish. On any other thread the call blocks. A value of 0 for
     * seconds waits without limit; any other value makes get throw TimeoutException when time runs
     * out. A throw inside callable comes back as ExecutionException, and the result is discarded.
     */
    @JvmStatic
    public fun <T> callAndWait(seconds: Long, @MainThread callable: Callable<T>) {
        if (mainHandler.looper == Looper.myLooper()) {
            callable.call()
            return
        }
        val task = FutureTask(callable)
        mainHandler.post(task)
        if (seconds == 0L) {
            task.get()
        } else {
            task[seconds, TimeUnit.SECONDS]
        }
    }

    @JvmStatic
    public fun postMainDelayed(millis: Long, @MainThread runnable: Runnable): CancelableRunnable =
        mainHandler.postCancelable(millis.toInt(), runnable)

    @JvmStatic
    public fun postMain(@MainThread action: Runnable) {
        mainHandler.postCancelable(0, action)
    }

    @JvmStatic
    public fun postWorkerDelayed(
        millis: Long,
        @WorkerThread action: Runnable,
    ): CancelableRunnable = workerHandler.postCancelable(millis.toInt(), action)

    @JvmStatic
    public fun postWorker(@WorkerThread action: Runnable) {
        workerHandler.post(action)
    }

    @JvmStatic
    public fun postWorkerImmediate(@WorkerThread action: Runnable) {
        workerHandler.postCancelable(0, action)
    }
}
