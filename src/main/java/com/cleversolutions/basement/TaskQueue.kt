package com.cleversolutions.basement

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Thread-safe FIFO of postponed tasks: `add` from any thread, drained with `poll` (SdkUtils.runAll).
 */
class TaskQueue<T : Any> : ConcurrentLinkedQueue<T>()
