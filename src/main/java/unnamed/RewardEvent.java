package unnamed;

/**
 * Whether the launch reward may be given, posted by RewardAdManager.
 */
public class RewardEvent {
    public final boolean success;

    public RewardEvent(boolean success) {
        this.success = success;
    }
}
