package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadRunner {
    private MainThreadRunner() {
    }

    /** Runs the task on the main thread (GMA loads start there). */
    public static void runTask(Runnable task) {
        // Always posts, even from the main thread, so the task runs later and never inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
