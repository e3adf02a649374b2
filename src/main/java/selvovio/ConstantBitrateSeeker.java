/*
 * Constant-bitrate seeker that converts byte positions to time using the header's bitrate.
 */
package selvovio;

import audio.AudioFrames;

public final class ConstantBitrateSeeker extends extractor.ConstantBitrateSeekable implements Seeker {
    public ConstantBitrateSeeker(long inputLength, long firstFramePosition, AudioFrames.Header header, boolean allowUnknownLength) {
        super(inputLength, firstFramePosition, header.bitrate, header.frameSize, allowUnknownLength);
    }

    @Override
    public final long getTimeUs(long position) {
        // Bytes past the first frame, as bits, divided by the bitrate.
        return (Math.max(0L, position - firstFramePosition) * 8000000) / bitrate;
    }

    @Override
    public final long getDataEndPosition() {
        return -1L;
    }
}
