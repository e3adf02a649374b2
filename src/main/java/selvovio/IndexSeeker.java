/*
 * Seeker over a growable index of paired times and byte positions, seeded with time 0 at the first
 * position. Each lookup floor-searches one list and reads the same index in the other, so the two
 * lists must stay in step.
 */
package selvovio;

import extractor.SeekPoint;
import extractor.Seekable;

import util.LongList;
import util.Util;

public final class IndexSeeker implements Seeker {
    /**
     * This field is left non-final, unlike the other fields.
     */
    public long durationUs;
    public final long dataEndPosition;
    public final LongList timesUs;
    public final LongList positions;

    public IndexSeeker(long durationUs, long firstPosition, long dataEndPosition) {
        this.durationUs = durationUs;
        this.dataEndPosition = dataEndPosition;
        timesUs = new LongList();
        positions = new LongList();
        timesUs.add(0L);
        positions.add(firstPosition);
    }

    // True when the time is less than 100 ms past the last indexed time.
    public final boolean isNearLastSample(long timeUs) {
        LongList times = this.timesUs;
        // The seed entry guarantees at least one time, so size - 1 is never negative.
        return timeUs - times.get(times.size - 1) < 100000;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final Seekable.SeekPoints getSeekPoints(long timeUs) {
        int target = Util.floorIndexOf(this.timesUs, timeUs);
        long seekTimeUs = this.timesUs.get(target);
        SeekPoint seek = new SeekPoint(seekTimeUs, this.positions.get(target));
        // An exact hit or the last entry yields one point twice; otherwise the entry and the next
        // one are returned, so with times 0 and 1000000 us a request for 500000 gets both.
        if (seekTimeUs == timeUs || target == this.timesUs.size - 1) {
            return new Seekable.SeekPoints(seek, seek);
        }
        SeekPoint nextSeekPoint = new SeekPoint(this.timesUs.get(target + 1), this.positions.get(target + 1));
        return new Seekable.SeekPoints(seek, nextSeekPoint);
    }

    @Override
    public final long getTimeUs(long position) {
        int target = Util.floorIndexOf(this.positions, position);
        return this.timesUs.get(target);
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }
}
