/*
 * Maps raw sample times onto playback times by fixing an offset at the first sample. It turns 90
 * kHz PTS values into microseconds after choosing the 2^33 wrap nearest the last sample.
 */
package app.media;

/** Turns stream timestamps into playback times, unwrapping 33-bit 90 kHz PTS values. */
public final class TimeAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    private final long firstSampleTimestampUs;
    private long timestampOffsetUs = TIME_UNSET;
    private long lastSampleTimestampUs = TIME_UNSET;

    public TimeAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /**
     * TIME_UNSET until a first sample has fixed the offset; zero throughout when the first sample
     * time is Long.MAX_VALUE.
     */
    public long getOffsetUs() {
        if (firstSampleTimestampUs == Long.MAX_VALUE) {
            return 0;
        }
        return lastSampleTimestampUs == TIME_UNSET ? TIME_UNSET : timestampOffsetUs;
    }

    public long adjustSampleTime(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastSampleTimestampUs == TIME_UNSET) {
            // The offset is fixed once: with a first time of 0 and a first sample at 5,000,000 us,
            // it is -5,000,000, so that sample plays at 0.
            timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0 : firstSampleTimestampUs - timeUs;
        }
        lastSampleTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    public long adjustPts(long pts90k) {
        if (pts90k == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastSampleTimestampUs != TIME_UNSET) {
            // Pick the wrap of the 33-bit value that lies closest to the last sample.
            long lastPts = lastSampleTimestampUs * 90000 / 1000000;
            // E.g. last 8,589,934,000 and new 100: count is 1, so below is 100 and above is
            // 8,589,934,692, which is only 692 away and is chosen.
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90k + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = pts90k + (MAX_PTS_PLUS_ONE * closestWrapCount);
            pts90k = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTime(pts90k * 1000000 / 90000);
    }
}
