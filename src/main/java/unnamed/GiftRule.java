package unnamed;

/**
 * One daily-draw rule of the remote config, picked by the last character of the device id.
 */
public class GiftRule {
    public String deviceSuffix;
    public Integer pickDateMode;
    public Integer streakMode;
}
