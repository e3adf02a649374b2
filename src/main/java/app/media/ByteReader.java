/*
 * Reads big-endian values in order from a byte array, up to a limit the caller gives; every read
 * or skip first moves the position through setPosition.
 */
package app.media;

/** Reads big-endian values from a byte array. */
public final class ByteReader {
    private byte[] data = new byte[0];
    private int position;
    private int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        setPosition(position + 1);
        return data[position - 1] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Casting to long before shifting keeps the value unsigned: 0xFFFF and 0xFFFF give 4294967295
     * rather than a negative int.
     */
    public long readUnsignedInt() {
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        setPosition(position + length);
        System.arraycopy(data, position - length, buffer, offset, length);
    }

    /**
     * Runs before each read, so a read that would pass the limit throws and leaves the position
     * where it was.
     */
    private void setPosition(int newPosition) {
        if (newPosition < 0 || newPosition > limit) {
            throw new IllegalStateException("Position " + newPosition + " is past the limit " + limit);
        }
        position = newPosition;
    }
}
