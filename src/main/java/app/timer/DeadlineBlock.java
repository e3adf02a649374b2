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
        DeadlineBlock otherBlock = (DeadlineBlock) other;
        return deadline.compareTo(otherBlock.deadline);
    }

    @Override
    public final String toString() {
        long timeInMlsc = deadline.getTime();
        // The deadline is printed as epoch milliseconds.
        String result = "{TimedBlock: deadLine=" + timeInMlsc + ", block=" + block.getName() + "}";
        return result;
    }
}
