package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * The game asks the main screen how the app was launched; the answer goes to the handler.
 */
public class LaunchStatusEvent {
    public final CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
