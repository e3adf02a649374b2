/*
 * A unit of work that the scheduler runs; its name appears in DeadlineBlock.toString.
 */
package app.timer;

public interface TimedBlock {
    String getName();
    void execute();
}
