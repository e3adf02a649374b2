/*
 * Tests the shared BlockScheduler instance: a block scheduled now runs on the thread named "GA
 * Thread", BlockRunner runs due blocks in deadline order and stops after one that throws, and
 * schedulePing queues the ping block eight seconds ahead. Tests that touch the queue directly hold
 * the instance's lock while they do.
 */
package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import app.events.EventBlocks;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BlockSchedulerTest {
    /**
     * Names of blocks in the order their execute ran; each test gets a fresh list because JUnit
     * builds a new instance per test.
     */
    private final List<String> ran = new ArrayList<>();

    /**
     * Builds a named block that records itself in ran and, when fail is set, throws an
     * IllegalStateException after recording.
     */
    private TimedBlock block(String name, boolean fail) {
        return new TimedBlock() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void execute() {
                ran.add(name);
                if (fail) {
                    throw new IllegalStateException(name);
                }
            }
        };
    }

    /**
     * Puts a block straight into the scheduler's queue with a deadline in epoch milliseconds,
     * without going through the schedule methods.
     */
    private static void add(long deadline, TimedBlock block) {
        BlockScheduler.instance.blocks.queue.add(
                new PriorityTaskQueue.SequencedEntry<DeadlineBlock>(new DeadlineBlock(new Date(deadline), block)));
    }

    /**
     * The instance is shared by every test here, so its timer is cancelled once, after all of
     * them.
     */
    @AfterClass
    public static void stopTimer() {
        BlockScheduler.instance.cancel();
    }

    @Test
    public void runsAScheduledBlockOnTheTimerThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        BlockScheduler.scheduleNow(new TimedBlock() {
            @Override
            public String getName() {
                return "now";
            }

            @Override
            public void execute() {
                thread[0] = Thread.currentThread().getName();
                done.countDown();
            }
        });
        // The block runs on another thread, so the test waits up to three seconds on the latch
        // before reading the name it stored.
        assertTrue(done.await(3, TimeUnit.SECONDS));
        assertEquals("GA Thread", thread[0]);
    }

    @Test
    public void runsDueBlocksInDeadlineOrderAndLeavesTheRest() {
        synchronized (BlockScheduler.instance) {
            long now = System.currentTimeMillis();
            add(now + 60_000, block("later", false));
            // "second" and "third" share a deadline and are expected to run in the order they were
            // added, both after the earlier "first".
            add(now - 10, block("second", false));
            add(now - 10, block("third", false));
            add(now - 20, block("first", false));
            new BlockRunner().run();
            assertEquals(List.of("first", "second", "third"), ran);
            // The block a minute ahead is not due, so one run leaves it at the head of the queue.
            assertEquals("later", BlockScheduler.instance.blocks.queue.poll().value.block.getName());
        }
    }

    @Test
    public void aFailingBlockIsLoggedAndTheNextRunsOnTheNextTick() {
        synchronized (BlockScheduler.instance) {
            long now = System.currentTimeMillis();
            add(now - 20, block("broken", true));
            add(now - 10, block("next", false));
            new BlockRunner().run();
            // The run stops after the throwing block and logs an error under the GameAnalytics
            // tag; "next" is already due but waits for the following run.
            assertEquals(List.of("broken"), ran);
            ShadowLog.LogItem item = ShadowLog.getLogsForTag("GameAnalytics").get(0);
            assertEquals(Log.ERROR, item.type);
            assertEquals("Error on GA thread", item.msg);
            new BlockRunner().run();
            assertEquals(List.of("broken", "next"), ran);
        }
    }

    @Test
    public void schedulePingQueuesThePingBlockEightSecondsAhead() {
        synchronized (BlockScheduler.instance) {
            long before = System.currentTimeMillis();
            BlockScheduler.schedulePing();
            long after = System.currentTimeMillis();
            DeadlineBlock ping = BlockScheduler.instance.blocks.queue.poll().value;
            assertEquals(EventBlocks.pingBlock, ping.block);
            long deadline = ping.deadline.getTime();
            // The deadline is taken between two clock reads, so it must fall within before + 8000
            // and after + 8000.
            assertTrue(deadline >= before + 8000 && deadline <= after + 8000);
            assertEquals("{TimedBlock: deadLine=" + deadline + ", block=pingBlock}", ping.toString());
        }
    }
}
