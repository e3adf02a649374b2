package app.events;

import app.timer.TimedBlock;

/** Blocks that the analytics SDK schedules on its timer thread. */
public final class EventBlocks {
    /**
     * Holds only constants; the private constructor stops instances being made.
     */
    private EventBlocks() {
    }

    /** The session ping; the event queue it would send is not part of this tree, so it does nothing. */
    public static final TimedBlock pingBlock = new TimedBlock() {
        @Override
        public String getName() {
            // The name this block is known by among the timer's scheduled blocks.
            return "pingBlock";
        }

        @Override
        public void execute() {
        }
    };
}
