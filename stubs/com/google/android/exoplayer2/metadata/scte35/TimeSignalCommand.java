// Stand-in for ExoPlayer's SCTE-35 time_signal command (not served on Maven Central): the decoded values.
package com.google.android.exoplayer2.metadata.scte35;

import app.media.ByteReader;

public final class TimeSignalCommand extends SpliceCommand {
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    /** Reads a splice_time(): a 33-bit PTS when the time flag is set, shifted by the adjustment. */
    public static long a(long ptsAdjustment, ByteReader data) {
        long firstByte = data.readUnsignedByte();
        if ((firstByte & 0x80) == 0) {
            return -9223372036854775807L;
        }
        return ((((firstByte & 1) << 32) | data.readUnsignedInt()) + ptsAdjustment) & 0x1FFFFFFFFL;
    }
}
