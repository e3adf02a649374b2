/*
 * Wraps a PriorityBlockingQueue whose entries pair each value with a global sequence number.
 * Values that compare equal therefore still come out in the order they were added.
 */
package app.timer;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class PriorityTaskQueue<T extends Comparable<? super T>> {

    public final PriorityBlockingQueue<SequencedEntry<T>> queue = new PriorityBlockingQueue<>();

    public static final class SequencedEntry<E extends Comparable<? super E>>
            implements Comparable {

        public final long sequence;

        public final E value;

        public SequencedEntry(Comparable value) {
            // idCounter is static, so sequence numbers are unique across all entries of every
            // queue and grow in creation order.
            this.sequence = idCounter.getAndIncrement();
            this.value = (E) value;
        }

        public SequencedEntry() {
            throw null;
        }

        public static final AtomicLong idCounter = new AtomicLong();

        // Equal values keep their insertion order.
        @Override
        public final int compareTo(Object other) {
            SequencedEntry<E> otherEntry = (SequencedEntry<E>) other;
            int result = value.compareTo(otherEntry.value);
            // When two different objects compare equal, the lower sequence wins; for example, two
            // blocks with the same deadline and sequences 5 and 6 put 5 first. An entry compared
            // with its own value returns 0.
            if ((result == 0) && (otherEntry.value != value)) {
                result = sequence < otherEntry.sequence ? -1 : 1;
            }
            return result;
        }
    }
}
