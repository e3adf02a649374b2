package com.cleversolutions.internal

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.cleversolutions.basement.CancelableRunnable
import com.cleversolutions.basement.HandlerRunnable

/**
 * The SDK's Handler. A cancelable post carries its runnable as callback
 * and as token, so both removeCallbacks(task) and removeCallbacksAndMessages(task) drop it.
 * A HandlerRunnable still active after a run is posted again with the same delay (a ticker).
 */
class InternalHandler(looper: Looper) : Handler(looper) {

    fun postCancelable(delayMillis: Int, action: Runnable): CancelableRunnable {
        // A CancelableRunnable is used as is; any other runnable becomes a one-shot task.
        val task = action as? CancelableRunnable ?: OneShot(action)
        task.attach(this)
        schedule(task, delayMillis)
        return task
    }

    private fun schedule(task: CancelableRunnable, delayMillis: Int) {
        val message = Message.obtain(this, task)
        // The task as obj lets dispatchMessage find it and lets removeCallbacksAndMessages(task)
        // match it.
        message.obj = task
        // arg1 keeps the delay so the task can be posted again.
        message.arg1 = delayMillis
        sendMessageAtTime(message, SystemClock.uptimeMillis() + delayMillis)
    }

    override fun dispatchMessage(msg: Message) {
        val task = msg.obj as? HandlerRunnable
        val delayMillis = msg.arg1
        // The task runs first; only a task still active afterwards is posted again.
        super.dispatchMessage(msg)
        if (task != null && task.isActive()) schedule(task, delayMillis)
    }

    private class OneShot(private val action: Runnable) : HandlerRunnable() {
        override fun invoke(): Boolean {
            action.run()
            return false
        }
    }
}
