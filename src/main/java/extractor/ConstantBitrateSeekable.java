/*
 * Maps times to byte positions with linear arithmetic on the bitrate: bytes = time in µs × bitrate
 * / 8,000,000, rounded down to a whole frame. An input length of -1 means the length is unknown.
 * The duration then stays unset, and unless seeks are allowed anyway, every seek goes to the first
 * frame at time 0.
 */
package extractor;

import util.Util;

/** Seek map of a stream whose frames all have one bitrate and one size. */
public class ConstantBitrateSeekable implements Seekable {
    protected final long inputLength;
    protected final long firstFramePosition;
    protected final int bitrate;
    protected final int frameSize;
    protected final long dataSize;
    protected final long durationUs;
    protected final boolean allowSeeksIfLengthUnknown;

    public ConstantBitrateSeekable(long inputLength, long firstFramePosition, int bitrate, int frameSize,
            boolean allowSeeksIfLengthUnknown) {
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        this.bitrate = bitrate;
        // A frame size of -1 becomes 1, so positions are then rounded to single bytes.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
        if (inputLength == -1L) {
            dataSize = -1L;
            durationUs = Util.TIME_UNSET;
        } else {
            dataSize = inputLength - firstFramePosition;
            durationUs = timeAt(inputLength);
        }
    }

    @Override
    public boolean isSeekable() {
        return dataSize != -1L || allowSeeksIfLengthUnknown;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (dataSize == -1L && !allowSeeksIfLengthUnknown) {
            SeekPoint start = new SeekPoint(0L, firstFramePosition);
            return new SeekPoints(start, start);
        }
        long position = positionAt(timeUs);
        long seekTimeUs = timeAt(position);
        SeekPoint point = new SeekPoint(seekTimeUs, position);
        // A second point one frame later is offered only when three things hold: the length is
        // known, the first point lies before the requested time, and the next frame still starts
        // inside the input.
        if (dataSize != -1L && seekTimeUs < timeUs && position + frameSize < inputLength) {
            long next = position + frameSize;
            return new SeekPoints(point, new SeekPoint(timeAt(next), next));
        }
        return new SeekPoints(point, point);
    }

    private long positionAt(long timeUs) {
        // For example, 1,000,000 µs at 128,000 bit/s gives 16,000 bytes. With 417-byte frames that
        // rounds down to 38 frames, or 15,846 bytes.
        long offset = (timeUs * bitrate) / 8_000_000L;
        offset = (offset / frameSize) * frameSize;
        if (dataSize != -1L) {
            // With a known length, the offset is clamped to the start of the last whole frame. The
            // max with 0 then handles data shorter than one frame.
            offset = Math.min(offset, dataSize - frameSize);
        }
        return firstFramePosition + Math.max(offset, 0L);
    }

    private long timeAt(long position) {
        // Positions before the first frame count as time 0.
        return (Math.max(0L, position - firstFramePosition) * 8_000_000L) / bitrate;
    }
}
