package util;

/** Time conversion and search helpers; -9223372036854775807L stands for an unset time. */
public final class Util {
    /**
     * This is Long.MIN_VALUE + 1. Both it and Long.MIN_VALUE pass through the time conversions
     * unchanged.
     */
    public static final long TIME_UNSET = -9223372036854775807L;

    private Util() {
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        // Division truncates toward zero: 1999 us is 1 ms, and -1999 us is -1 ms.
        return timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long constrainValue(long value, long min, long max) {
        // If min exceeds max, min is returned.
        return Math.max(min, Math.min(value, max));
    }

    /** Index of the last element below the value (or equal to it when inclusive), at least 0. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // high is -1 when every element is above the value or the array is empty. 0 is returned
        // either way, so callers must check the element.
        return Math.max(high, 0);
    }

    /** Index of the last element not above the value, at least 0. */
    public static int floorIndexOf(LongList list, long value) {
        int low = 0;
        int high = list.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (list.get(mid) <= value) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return Math.max(high, 0);
    }
}
