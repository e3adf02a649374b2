package com.cleversolutions.ads

import com.cleversolutions.basement.Basement
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.basement.LinkedRefList
import com.cleversolutions.basement.TaskQueue

object SdkUtils {

    /**
     * The network names the registry tries, 25 slots ("" = free). Each name is also the registry
     * key and gives the class com.cleversolutions.adapters.<Name>Adapter.
     */
    @JvmStatic
    fun getMediationNames(): List<String> = listOf(
        "AdMob", "IronSource", "AppLovin", "MAX", "Unity", "Vungle", "AdColony", "Facebook",
        "InMobi", "Yandex", "myTarget", "Mintegral", "Pangle", "Tapjoy", "Chartboost", "Fyber",
        "FairBid", "Kidoz", "SuperAwesome", "HyprMX", "PSVTarget", "", "", "", ""
    )

    /**
     * Runs and removes every queued task; a failing task is logged and the rest still run.
     */
    @JvmStatic
    fun runAll(queue: TaskQueue<Runnable>) {
        // Polls until the queue is empty, so tasks queued by a running task also run in this loop.
        while (true) {
            val task = queue.poll() ?: return
            try {
                task.run()
            } catch (t: Throwable) {
                t.logError("Run pending task")
            }
        }
    }
}

/**
 * Removes the runnables from the main thread queue and empties the list.
 */
internal fun LinkedRefList<Runnable>.cancelAll() {
    // The list is detached before the walk, so it reads empty while its tasks are cancelled.
    var node = head
    head = null
    while (node != null) {
        val task = node.value
        // Cancelling first stops a task that is already running or queued elsewhere, not only the
        // pending main-thread post.
        if (task is CancelableRunnable) task.cancel()
        Basement.mainHandler.removeCallbacks(task)
        node = node.next
    }
}
