package app.media;

/** Reads values of up to 32 bits, most significant bit first, from a byte array. */
public final class BitReader {
    private byte[] data = new byte[0];
    private long bitPosition;
    private int limit;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.bitPosition = 0;
    }

    public void skipBits(int count) {
        bitPosition += count;
        // Skipping to exactly the end is allowed; only a position beyond limit bytes throws. The
        // position has already moved when it throws.
        if (bitPosition > limit * 8L) {
            throw new IllegalStateException("Bit position " + bitPosition + " is past the limit " + limit);
        }
    }

    /** Returns the low 32 bits of the value read. */
    public int readBits(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            int index = (int) (bitPosition >> 3);
            if (index >= limit) {
                throw new IllegalStateException("Read past the limit " + limit);
            }
            // Bit 0 of a byte is its top bit. For example, position 10 reads byte 1 under mask
            // 0x20.
            int bit = (data[index] >> (7 - (int) (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        // For counts over 32 only the last 32 bits read remain; a count of 0 returns 0.
        return (int) value;
    }
}
