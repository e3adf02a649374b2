/*
 * Pairs a TimedBlock with the time it becomes due. Instances compare by that time alone, so a
 * priority queue returns the earliest deadline first. toString shows the deadline in epoch
 * milliseconds and the block's name.
 */
package app.timer;

import java.util.Date;

public final class DeadlineBlock implements Comparable<DeadlineBlock> {

    public final Date deadline;
    public final TimedBlock block;

    public DeadlineBlock(Date deadline, TimedBlock block) {
        this.deadline = deadline;
        this.block = block;
    }

    @Override
    public final int compareTo(DeadlineBlock other) {
        return deadline.compareTo(other.deadline);
    }

    @Override
    public final String toString() {
        return "{TimedBlock: deadLine=" + deadline.getTime() + ", block=" + block.getName() + "}";
    }
}
