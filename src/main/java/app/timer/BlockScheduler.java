/*
 * Single timer thread that runs TimedBlocks once their deadlines pass. The static schedule methods
 * add blocks with a deadline to a priority queue ordered by deadline. A BlockRunner, ticking every
 * 1000 ms, then drains every block that is due. The static methods synchronize on the shared
 * instance. A block therefore runs up to about one second after its deadline, in deadline order,
 * and blocks with equal deadlines run in insertion order.
 */
package app.timer;

import java.util.Date;
import java.util.Timer;

import app.events.EventBlocks;

public final class BlockScheduler extends Timer {

    /**
     * Created when the class is initialized, which also starts the timer thread; every static
     * method works on this instance.
     */
    public static final BlockScheduler instance = new BlockScheduler();

    public final PriorityTaskQueue<DeadlineBlock> blocks = new PriorityTaskQueue<>();

    public BlockRunner task = null;

    public BlockScheduler() {
        super("GA Thread");

        synchronized (this) {
            task = new BlockRunner();
            // Runs with an initial delay of 0 and a period of 1000 ms; at a fixed rate, ticks that
            // were delayed are run in quick succession to catch up.
            scheduleAtFixedRate(task, 0L, 1000L);
        }
    }

    public static DeadlineBlock pollDueBlock() {
        synchronized (instance) {
            DeadlineBlock entry;
            Date now = new Date();
            // Only the head is checked: if the earliest deadline is still in the future, no later
            // entry can be due either.
            if (!instance.blocks.queue.isEmpty()) {
                PriorityTaskQueue.SequencedEntry<DeadlineBlock> head = instance.blocks.queue.peek();
                DeadlineBlock next = head == null ? null : head.value;
                // A deadline exactly equal to now counts as due.
                if (next.deadline.compareTo(now) <= 0) {
                    PriorityTaskQueue.SequencedEntry<DeadlineBlock> polled = instance.blocks.queue.poll();
                    entry = polled == null ? null : polled.value;
                } else {
                    entry = null;
                }
            } else {
                entry = null;
            }
            return entry;
        }
    }

    // delay is given in seconds
    public static void schedule(TimedBlock block, long delay) {
        synchronized (instance) {
            Date current = new Date();
            // Example: a delay of 8 adds 8000 ms to the current time; a delay of 0 makes the block
            // due on the next tick.
            current.setTime(current.getTime() + delay * 1000);
            DeadlineBlock deadlineBlock = new DeadlineBlock(current, block);
            instance.blocks.queue.add(new PriorityTaskQueue.SequencedEntry<DeadlineBlock>(deadlineBlock));
        }
    }

    public static void scheduleNow(final TimedBlock block) {
        schedule(block, 0);
    }

    public static void schedulePing() {
        // The ping block becomes due 8 seconds from now.
        schedule(EventBlocks.pingBlock, 8);
    }
}
