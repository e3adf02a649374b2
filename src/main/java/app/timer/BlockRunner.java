/*
 * Timer task that, on each tick, keeps executing queued blocks until none is due. An exception
 * from a block is logged and ends this tick's loop, so any remaining due blocks wait for the next
 * tick.
 */
package app.timer;

import java.util.TimerTask;

import app.log.Logger;

public final class BlockRunner extends TimerTask {

    @Override
    public final void run() {
        try {
            while (true) {
                DeadlineBlock current = BlockScheduler.pollDueBlock();
                if (current == null) {
                    break;
                }
                current.block.execute();
            }
        } catch (Exception e) {
            Logger.error("Error on GA thread");
            e.printStackTrace();
        }
    }
}
