/*
 * One-line wrappers over FrameMetrics, Html, JobInfo.Builder and ProgressBar calls.
 */
package android.support.v4.media;

import android.app.job.JobInfo;
import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;
import android.widget.ProgressBar;

public final class f_2 {
    public static long g(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(7);
    }

    public static Spanned i(int flags, String source) {
        // The arguments are swapped relative to Html.fromHtml, with flags first here.
        return Html.fromHtml(source, flags);
    }

    public static void n(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void x(ProgressBar progressBar, int progress) {
        // Passing true asks the bar to animate to the new progress.
        progressBar.setProgress(progress, true);
    }
}
