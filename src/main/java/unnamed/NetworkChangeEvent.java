package unnamed;

/**
 * Posted on the EventBus when connectivity changes: 0 connected, 1 no network.
 */
public class NetworkChangeEvent {
    public final int status;

    public NetworkChangeEvent(int status) {
        this.status = status;
    }
}
