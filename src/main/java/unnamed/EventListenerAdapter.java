/*
 * Each callback has an empty body, so a subclass that overrides none receives every event here and
 * ignores it.
 */
package unnamed;

/**
 * {@link EventListener2} 的空实现，按需覆写
 */
public class EventListenerAdapter implements EventListener2 {
    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(String event) {
    }

    @Override
    public void setCallback(UserProfile callback) {
    }
}
