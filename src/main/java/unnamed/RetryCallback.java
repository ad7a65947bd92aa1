package unnamed;

/**
 * The user asked to try again (from the no-network dialog).
 */
public interface RetryCallback {
    void onRetry();
}
