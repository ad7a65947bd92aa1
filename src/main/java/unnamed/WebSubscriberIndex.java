/*
 * Supplies EventBus with a prebuilt subscriber index for the shared web view screens. The static
 * block registers CommonWebViewFragment with two MAIN-thread handlers, one taking AccountRouter
 * and one taking PushReceiver as its event type. It registers CommonWebViewActivity with one
 * handler taking AccountRouter. Handler method names are decoded strings, and getSubscriberInfo
 * answers EventBus lookups from the resulting map.
 */
package unnamed;

import com.syvetor.business.push.PushReceiver;
import com.syvetor.business.router.account.AccountRouter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Web模块订阅者索引类
 * 管理Web相关组件的事件订阅关系
 */
public class WebSubscriberIndex implements SubscriberInfoIndex {

    // 订阅者信息存储表
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // 注册CommonWebViewFragment的订阅方法
        SimpleSubscriberInfo fragmentInfo = new SimpleSubscriberInfo(
                CommonWebViewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AccountRouter.class,
                        ThreadMode.MAIN
                ),
                new SubscriberMethodInfo(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        PushReceiver.class,
                        ThreadMode.MAIN
                )
        });
        // Both entries turn on superclass checking, so EventBus also looks at the parent classes
        // of each registered type.
        putIndex(fragmentInfo);

        // 注册CommonWebViewActivity的订阅方法
        SimpleSubscriberInfo activityInfo = new SimpleSubscriberInfo(
                CommonWebViewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AccountRouter.class,
                        ThreadMode.MAIN
                )
        });
        putIndex(activityInfo);
    }

    /**
     * 存入索引
     */
    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so registering the same class twice keeps only the later
        // entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * 根据类获取订阅者信息
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A null result for a class that is not indexed lets EventBus fall back to reflection for
        // that class.
        return info != null ? info : null;
    }
}
