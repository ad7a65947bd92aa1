package unnamed;

/**
 * A repeating task that can be started, paused, resumed and cancelled.
 */
public interface Scheduler {
    void start2();

    void cancel();

    void resume();

    void pause();
}
