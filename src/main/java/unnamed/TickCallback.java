package unnamed;

/**
 * Called on each tick of a countdown.
 */
public interface TickCallback {
    void accept(int value);
}
