/*
 * Tick task whose start, pause, resume and run all do nothing, so no tick is ever queued.
 */
package unnamed;

public class NoopPollingTask extends PollingTask {

    @Override
    public void start2() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void run() {
    }
}
