/*
 * Feeds hand-written SCTE-35 splice-info sections to SpliceInfoDecoder and checks the decoded
 * commands: a splice insert, time signals with an input offset and a large PTS adjustment, a
 * schedule with a cancelled and a component event, and private, null and unrecognised commands.
 * The decode helper turns spaced hex into bytes and wraps them with the buffer's time and offset.
 */
package app.metadata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.decoder.MetadataBuffer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import java.nio.ByteBuffer;
import org.junit.Test;

public class SpliceInfoDecoderTest {
    /**
     * Same value as Util.TIME_UNSET; the schedule test expects it wherever a section leaves a time
     * or duration out.
     */
    private static final long UNSET = -9223372036854775807L;
    private final SpliceInfoDecoder decoder = new SpliceInfoDecoder();

    private Metadata decode(long timeUs, long offsetUs, String hex) {
        MetadataBuffer input = new MetadataBuffer();
        input.timeUs = timeUs;
        input.offsetUs = offsetUs;
        // Spaces only group the bytes for reading; each pair of remaining hex digits becomes one
        // byte, and with an odd count the integer division leaves the last digit unused.
        String digits = hex.replace(" ", "");
        byte[] data = new byte[digits.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return decoder.decode(input, ByteBuffer.wrap(data));
    }

    @Test
    public void decodesSpliceInsert() {
        Metadata metadata = decode(0, 0, "00 80 25 00 00 00000000 00 00 0F FF 05"
                + "00000042 7F E0 FE 00015F90 FE 002932E0 0008 01 02 00000000");
        assertEquals(1, metadata.length());
        SpliceInsertCommand command = (SpliceInsertCommand) metadata.get(0);
        assertEquals(66, command.spliceEventId);
        assertFalse(command.spliceEventCancelIndicator);
        assertTrue(command.outOfNetworkIndicator && command.programSpliceFlag && command.autoReturn);
        assertFalse(command.spliceImmediateFlag);
        // With a zero input offset, the asserted PTS of 90000 maps to a position of 1_000_000 µs,
        // that is 90 ticks per millisecond.
        assertEquals(90000, command.programSplicePts);
        assertEquals(1_000_000, command.programSplicePlaybackPositionUs);
        assertTrue(command.componentSpliceList.isEmpty());
        assertEquals(30_000_000, command.breakDurationUs);
        assertEquals(8, command.uniqueProgramId);
        assertEquals(1, command.availNum);
        assertEquals(2, command.availsExpected);
    }

    @Test
    public void timeSignalUsesTheInputOffsetAndAHighPtsAdjustment() {
        TimeSignalCommand shifted = (TimeSignalCommand) decode(2_000_000, 1_000_000,
                "00 80 14 00 00 00000000 00 00 00 05 06 FE 00015F90 00000000").get(0);
        assertEquals(90000, shifted.ptsTime);
        // The same PTS alone gives 1_000_000 µs, yet 2_000_000 is expected, so the time and offset
        // set on the input move the position by another 1_000_000.
        assertEquals(2_000_000, shifted.playbackPositionUs);

        // pts_adjustment 0x80000000 has bit 31 set in the 32-bit read.
        TimeSignalCommand adjusted = (TimeSignalCommand) new SpliceInfoDecoderTest()
                .decode(0, 0, "00 80 14 00 00 80000000 00 00 00 05 06 FE 00000000 00000000").get(0);
        // A fresh test instance, and with it a fresh decoder, decodes this section, so nothing
        // from the decode above carries over. The PTS is 2^31, and 2_147_483_648 × 1_000_000 /
        // 90_000 = 23_860_929_422.2, truncated to the expected microseconds.
        assertEquals(2_147_483_648L, adjusted.ptsTime);
        assertEquals(23_860_929_422L, adjusted.playbackPositionUs);
    }

    @Test
    public void decodesScheduleEventsCancelledAndPerComponent() {
        // Two events: the first carries an id and a cancel flag only, and the second clears
        // programSpliceFlag, so its time comes per component.
        SpliceScheduleCommand command = (SpliceScheduleCommand) decode(0, 0,
                "00 80 30 00 00 00000000 00 00 0F FF 04 02"
                        + "00000001 80"
                        + "00000002 00 A0 01 07 00001000 80 002932E0 0005 01 02 00000000").get(0);
        assertEquals(2, command.events.size());
        SpliceScheduleCommand.Event cancelled = command.events.get(0);
        assertTrue(cancelled.spliceEventCancelIndicator);
        // A cancelled event has neither a time nor a duration, so both stay at UNSET.
        assertEquals(UNSET, cancelled.utcSpliceTime);
        assertEquals(UNSET, cancelled.breakDurationUs);
        SpliceScheduleCommand.Event event = command.events.get(1);
        assertEquals(2, event.spliceEventId);
        assertTrue(event.outOfNetworkIndicator && event.autoReturn);
        assertFalse(event.programSpliceFlag);
        assertEquals(UNSET, event.utcSpliceTime);
        assertEquals(1, event.componentSpliceList.size());
        assertEquals(7, event.componentSpliceList.get(0).componentTag);
        // The event's own time stays UNSET while its single component carries 0x1000.
        assertEquals(0x1000, event.componentSpliceList.get(0).utcSpliceTime);
        assertEquals(30_000_000, event.breakDurationUs);
        assertEquals(5, event.uniqueProgramId);
    }

    @Test
    public void decodesPrivateNullAndUnknownCommands() {
        PrivateCommand command = (PrivateCommand) decode(0, 0,
                "00 80 1A 00 00 00000007 00 00 00 08 FF 43554549 01020304 00000000").get(0);
        assertEquals(0x43554549L, command.identifier);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, command.commandBytes);
        // The adjustment from this section's header is expected back unchanged on the private
        // command.
        assertEquals(7, command.ptsAdjustment);

        assertSame(SpliceNullCommand.class,
                decode(0, 0, "00 80 11 00 00 00000000 00 00 00 00 00 00000000").get(0).getClass());
        // These two sections differ in one byte; with 00 the decoder yields a SpliceNullCommand,
        // with 07 a Metadata with no entries.
        assertEquals(0, decode(0, 0, "00 80 11 00 00 00000000 00 00 00 00 07 00000000").length());
    }
}
