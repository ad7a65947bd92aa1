/*
 * Supplies EventBus with a prebuilt subscriber index so it can find MainActivity's event handlers
 * without scanning the class by reflection. The static block builds five handler entries. Each
 * entry names its handler method by a decoded string, gives the event class it receives and asks
 * for MAIN thread delivery; the VIP entry also sets priority 0 and sticky delivery. All five are
 * registered under MainActivity with superclass checking turned on. getSubscriberInfo then answers
 * EventBus lookups from that map.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * 主活动的类事件订阅索引
 * 处理应用启动、VIP状态、用户信息、广告配置等事件的订阅注册
 */
public class MainSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by subscriber class, written only inside the static block and only read after that.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here because every write happens during class initialization.
        // The RewardEvent entry below receives the results that RewardAdManager.postRewardState
        // posts.
        SUBSCRIBER_INDEX = new HashMap<>();

        // 订阅应用启动状态事件
        SubscriberMethodInfo onLaunchStatusEvent = new SubscriberMethodInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                LaunchStatusEvent.class,
                ThreadMode.MAIN
        );

        // 订阅VIP状态变化事件
        SubscriberMethodInfo onVipStateEvent = new SubscriberMethodInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                VipStateHandler.class,
                ThreadMode.MAIN,
                0,
                true
        );

        // 订阅用户信息变更事件
        SubscriberMethodInfo onUserInfoEvent = new SubscriberMethodInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                UserInfoHandler.class,
                ThreadMode.MAIN
        );

        // 订阅广告数据配置变更事件
        SubscriberMethodInfo onAdConfigChangeEvent = new SubscriberMethodInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                AdConfigHandler.class,
                ThreadMode.MAIN
        );

        // 订阅激励广告事件
        SubscriberMethodInfo onRewardAdEvent = new SubscriberMethodInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                RewardEvent.class,
                ThreadMode.MAIN
        );

        // 注册订阅者信息
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                onLaunchStatusEvent,
                onVipStateEvent,
                onUserInfoEvent,
                onAdConfigChangeEvent,
                onRewardAdEvent
        }));
    }

    /**
     * The map keeps one entry per class, so a second info for the same subscriber class would
     * replace the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Returning null for a class that is not indexed lets EventBus fall back to finding
            // that class's subscriber methods by reflection.
            return null;
        }
    }
}
