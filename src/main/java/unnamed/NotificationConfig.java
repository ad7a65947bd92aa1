/*
 * Both fields are final, so a channel's id and name are fixed once the object is built.
 */
package unnamed;

/**
 * 通知渠道的id与名称
 */
public class NotificationConfig {
    public final String channelId;
    public final String channelName;

    public NotificationConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
