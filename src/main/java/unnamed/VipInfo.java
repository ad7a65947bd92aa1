package unnamed;

/**
 * The VIP information the server answers: the configuration strings the app keeps, the launch
 * count and the timeout.
 */
public class VipInfo {
    public String primaryConfig;
    public String backupConfig;
    public String vipConfig;
    public String displayConfig;
    public String adConfig;
    public int launchCount;
    public int timeout;
}
