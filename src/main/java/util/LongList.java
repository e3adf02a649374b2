/*
 * Keeps longs in a backing array that starts with 32 slots and doubles whenever add finds it full;
 * get checks the index against size, so spare capacity can never be read.
 */
package util;

import java.util.Arrays;

/** A growable list of primitive longs. */
public final class LongList {
    public int size;
    private long[] values = new long[32];

    public void add(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
        return values[index];
    }
}
