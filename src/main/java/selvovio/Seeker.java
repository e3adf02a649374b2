package selvovio;

import extractor.Seekable;

/** A seek map over an MP3 stream that also maps byte positions back to times. */
public interface Seeker extends Seekable {
    /**
     * Maps a byte position back to a stream time in microseconds.
     */
    long getTimeUs(long position);

    /**
     * -1 when unknown.
     */
    long getDataEndPosition();
}
