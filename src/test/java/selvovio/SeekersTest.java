/*
 * Pins the arithmetic of three seekers that map playback time to byte position and back. One
 * handles constant-bitrate frames, one is built from a growing index of time and position entries,
 * and one interpolates a fixed table. Each seek returns a pair of points that bracket the target,
 * and both are equal when the target is hit exactly. UNSET is what a seeker reports for an unknown
 * duration, and what VbrSeeker accepts in place of one.
 */
package selvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import audio.AudioFrames;
import extractor.SeekPoint;
import extractor.Seekable;
import org.junit.Test;

public class SeekersTest {
    private static final long UNSET = -9223372036854775807L;

    private static void assertPoints(Seekable.SeekPoints points, long t1, long p1, long t2, long p2) {
        assertEquals(new SeekPoint(t1, p1), points.first);
        assertEquals(new SeekPoint(t2, p2), points.second);
    }

    /**
     * At 128000 bit/s, 16000 bytes of data last one second and each 400-byte frame lasts 25 ms.
     */
    private static AudioFrames.Header header() {
        AudioFrames.Header header = new AudioFrames.Header();
        header.bitrate = 128000;
        header.frameSize = 400;
        return header;
    }

    @Test
    public void constantBitrateSeeksToFrames() {
        // Data runs from 100 to 16100, so 16000 bytes at 16000 bytes per second give 1_000_000 us.
        // Position 1100 is 1000 bytes in, which is 62_500 us.
        ConstantBitrateSeeker seeker = new ConstantBitrateSeeker(16100, 100, header(), false);
        assertTrue(seeker.isSeekable());
        assertEquals(1_000_000, seeker.getDurationUs());
        assertEquals(62_500, seeker.getTimeUs(1100));
        // Positions before the first frame map to time 0.
        assertEquals(0, seeker.getTimeUs(50));
        assertPoints(seeker.getSeekPoints(500_000), 500_000, 8100, 500_000, 8100);
        // 510_000 us is byte 8160 of the data, inside the frame at 8000, so the points are that
        // frame (8100) and the next (8500 at 525_000 us). Past the end, the last whole frame
        // starts 15600 bytes in, at 975_000 us.
        assertPoints(seeker.getSeekPoints(510_000), 500_000, 8100, 525_000, 8500);
        // Past the end the last whole frame is the target.
        assertPoints(seeker.getSeekPoints(5_000_000), 975_000, 15700, 975_000, 15700);
        assertEquals(-1, seeker.getDataEndPosition());
    }

    @Test
    public void constantBitrateWithUnknownLength() {
        ConstantBitrateSeeker fixed = new ConstantBitrateSeeker(-1, 100, header(), false);
        assertFalse(fixed.isSeekable());
        assertEquals(UNSET, fixed.getDurationUs());
        // Without a known length the seeker cannot seek, so every target falls back to the first
        // frame at 100.
        assertPoints(fixed.getSeekPoints(500_000), 0, 100, 0, 100);

        ConstantBitrateSeeker allowed = new ConstantBitrateSeeker(-1, 100, header(), true);
        assertTrue(allowed.isSeekable());
        // With seeking allowed but no length, 510_000 us goes to its frame at 8100, and both
        // points are that frame.
        assertPoints(allowed.getSeekPoints(510_000), 500_000, 8100, 500_000, 8100);
    }

    @Test
    public void indexSeeksBetweenEntries() {
        // Duration is 5_000_000 and data runs from 100 to 9000. The index begins with time 0 at
        // position 100, and one entry is added by hand.
        IndexSeeker seeker = new IndexSeeker(5_000_000, 100, 9000);
        seeker.timesUs.add(1_000_000);
        seeker.positions.add(2000);
        // Between entries the points bracket the target; at or past the last entry both points are
        // the last entry.
        assertPoints(seeker.getSeekPoints(500_000), 0, 100, 1_000_000, 2000);
        assertPoints(seeker.getSeekPoints(1_000_000), 1_000_000, 2000, 1_000_000, 2000);
        assertPoints(seeker.getSeekPoints(3_000_000), 1_000_000, 2000, 1_000_000, 2000);
        // The time for a position is that of the entry at or before it, not interpolated: 1500
        // gives 0 and 2500 gives 1_000_000.
        assertEquals(0, seeker.getTimeUs(1500));
        assertEquals(1_000_000, seeker.getTimeUs(2500));
        // 50 ms past the last entry counts as near it, but 100 ms does not.
        assertTrue(seeker.isNearLastSample(1_050_000));
        assertFalse(seeker.isNearLastSample(1_100_000));
        assertEquals(5_000_000, seeker.getDurationUs());
        assertEquals(9000, seeker.getDataEndPosition());
    }

    @Test
    public void vbrInterpolatesTheTable() {
        // Times are in ms, as the 2_000_000 us duration from the last time 2000 shows. Passing
        // UNSET makes the duration come from the table.
        VbrSeeker seeker = new VbrSeeker(new long[] {100, 1100, 2100}, new long[] {0, 1000, 2000}, UNSET);
        assertEquals(2_000_000, seeker.getDurationUs());
        // 500 ms is halfway between 0 and 1000, so the position is halfway between 100 and 1100,
        // which is 600.
        assertPoints(seeker.getSeekPoints(500_000), 500_000, 600, 500_000, 600);
        // Negative targets clamp to the first entry.
        assertPoints(seeker.getSeekPoints(-5), 0, 100, 0, 100);
        // 1600 is halfway from 1100 to 2100, giving 1500 ms; positions past the table clamp to the
        // last time.
        assertEquals(1_500_000, seeker.getTimeUs(1600));
        assertEquals(2_000_000, seeker.getTimeUs(5000));
        // Below the first position, the line through the first two entries is extended: 50 bytes
        // before 100 is 50 ms before 0.
        assertEquals(-50_000, seeker.getTimeUs(50));
        // A duration given to the constructor is reported as it is.
        assertEquals(7, new VbrSeeker(new long[] {0}, new long[] {0}, 7).getDurationUs());
    }
}
