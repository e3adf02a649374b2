/*
 * Variable-bitrate seeker built from parallel tables of byte positions and millisecond times.
 * getSeekPoints and getTimeUs both call interpolateSeekPoint, which maps a value from one table to
 * the other, and the table passed first sets the direction.
 */
package selvovio;

import android.util.Pair;

import extractor.SeekPoint;
import extractor.Seekable;

import util.Util;

public final class VbrSeeker implements Seeker {
    public final long[] timesMs;
    public final long durationUs;
    public final long[] positions;

    public VbrSeeker(long[] positions, long[] timesMs, long durationUs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // An unset duration falls back to the last table time converted to microseconds, so
        // timesMs must not be empty.
        this.durationUs = durationUs == Util.TIME_UNSET ? Util.msToUs(timesMs[timesMs.length - 1]) : durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final Seekable.SeekPoints getSeekPoints(long timeUs) {
        // The time is clamped and converted to milliseconds because the tables hold milliseconds;
        // one point serves as both seek points.
        Pair<Long, Long> seekPoint = interpolateSeekPoint(Util.usToMs(Util.constrainValue(timeUs, 0L, durationUs)), timesMs, positions);
        long seekTimeUs = Util.msToUs(seekPoint.first);
        long position = seekPoint.second;
        SeekPoint point = new SeekPoint(seekTimeUs, position);
        return new Seekable.SeekPoints(point, point);
    }

    @Override
    public final long getTimeUs(long position) {
        // Positions are the search table here, so the second element of the pair is a time in
        // milliseconds.
        return Util.msToUs(interpolateSeekPoint(position, positions, timesMs).second);
    }

    // Maps a value from one reference table to the other by linear interpolation
    // between the two surrounding entries.
    public static Pair<Long, Long> interpolateSeekPoint(long value, long[] fromValues, long[] toValues) {
        int index = Util.binarySearchFloor(fromValues, value, true);
        long from = fromValues[index];
        long to = toValues[index];
        int nextIndex = index + 1;
        if (nextIndex == fromValues.length) {
            return Pair.create(from, to);
        }
        long nextFrom = fromValues[nextIndex];
        long nextTo = toValues[nextIndex];
        // Equal neighbours give progress 0, which avoids dividing by zero. For example, times 0
        // and 1000 with positions 0 and 4000 and a value of 250 give progress 0.25 and position
        // 1000.
        double progress = nextFrom == from ? 0.0d : ((double) value - from) / (nextFrom - from);
        long interpolated = to + ((long) (progress * (nextTo - to)));
        return Pair.create(value, interpolated);
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }
}
