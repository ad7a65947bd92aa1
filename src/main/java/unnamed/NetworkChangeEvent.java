package unnamed;

/**
 * 网络变化事件：0 = 已连接，1 = 无网络
 */
public class NetworkChangeEvent {

    public final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }
}
