// Stand-in for ExoPlayer's SCTE-35 private command (not served on Maven Central): the decoded values.
package com.google.android.exoplayer2.metadata.scte35;

public final class PrivateCommand extends SpliceCommand {
    public final long identifier;
    public final byte[] commandBytes;
    public final long ptsAdjustment;

    public PrivateCommand(long identifier, byte[] commandBytes, long ptsAdjustment) {
        this.identifier = identifier;
        this.commandBytes = commandBytes;
        this.ptsAdjustment = ptsAdjustment;
    }
}
