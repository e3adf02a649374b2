package audio;

/** MPEG audio frame values. */
public final class AudioFrames {
    /**
     * Holds only nested types; the private constructor stops instances being made.
     */
    private AudioFrames() {
    }

    /** The values of one frame header that seeking uses. */
    public static final class Header {
        public int bitrate;
        public int frameSize;
    }
}
