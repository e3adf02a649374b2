/*
 * Returns the frame metric with index 6 from the given FrameMetrics.
 */
package android.support.v4.media;

import android.view.FrameMetrics;

public final class g_2 {
    public static long d(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(6);
    }
}
