/*
 * An immutable pair compared by value, so two points with the same time and position are equal.
 */
package extractor;

/** A time in the stream and the byte position it starts at. */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SeekPoint && ((SeekPoint) other).timeUs == timeUs
                && ((SeekPoint) other).position == position;
    }

    @Override
    public int hashCode() {
        // The long result is truncated to int; equal points still give equal hashes.
        return (int) (31 * timeUs + position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
