package extractor;

/** Maps a time in the stream to the byte positions that a seek starts from. */
public interface Seekable {
    boolean isSeekable();

    /**
     * May be Util.TIME_UNSET when the duration is unknown.
     */
    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    /** The points on either side of a seek time; both are the same point on an exact hit. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = first;
            this.second = second;
        }
    }
}
