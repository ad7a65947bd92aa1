package unnamed;

/**
 * A timer that can be started, ticked, paused and stopped.
 */
public interface TimerControl {
    void start();

    void scheduleTick();

    void stop();

    void pause();
}
