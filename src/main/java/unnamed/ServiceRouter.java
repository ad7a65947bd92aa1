/*
 * Central lookup for app-wide service providers. The typed getters all go through getProvider,
 * which asks ARouter for an implementation the first time a type is requested. It then caches the
 * answer in a map on the shared instance from getInstance. registerProvider can fill that cache
 * first, which stops any ARouter lookup for that type. getPushService adds a logging fallback when
 * no push provider resolves. The AppDelegate field is a plain holder that callers set and read.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;

import java.util.HashMap;

public class ServiceRouter {
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ServiceRouter instance = null;
    /**
     * Keyed by the requested interface class. A value may be null when ARouter resolved nothing
     * for that type.
     */
    private HashMap<Class<?>, IProvider> providers = new HashMap();

    public com.syvetor.business.router.app.AppDelegate appService;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }

        return instance;
    }

    public IAccountService getAccountService() {
        return getProvider(IAccountService.class);
    }

    public IAppService getAppProvider() {
        return getProvider(IAppService.class);
    }

    public IPushService getPushService() {
        // The fallback is built anew on each call and never stored in providers, so a provider
        // registered later is still returned.
        IPushService iPushService = getProvider(IPushService.class);
        // fall back to a no-op implementation that only logs
        if (iPushService == null) iPushService = new IPushService() {
            @Override
            public void attachActivity(Activity activity) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void attachApplication(Application application) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void prepareApplication(Application application) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void detachActivity(Activity activity) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void showNotification(Context context, int i, PendingIntent pendingIntent, String str, String str2, String str3, String str4, int i2, String str5, String str6) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void startPush() {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void resumePush() {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void stopPush() {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Logs like the other methods, but hands back a non-null value so callers need no null
            // check.
            @Override
            public String getPushId() {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }

            @Override
            public void setAlias(String str) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void init(Context context) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void register(Context context) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void handleNotification(String content) {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void updatePushInfo() {
                LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        return iPushService;
    }

    public IMainService getMainService() {
        return getProvider(IMainService.class);
    }

    public ICocosService getCocosService() {
        return getProvider(ICocosService.class);
    }

    /**
     * A null class gives null. A cache hit returns the stored value, even a stored null. On a miss
     * the ARouter result is cached whatever it is. If navigation throws, the stack trace is
     * printed, nothing is cached and null is returned, so the next call tries ARouter again.
     */
    public <T extends IProvider> T getProvider(Class<T> name) {
        if (name == null) {
            return null;
        }

        T provider = null;
        // Uses containsKey rather than a null check on get, so a cached null counts as a hit and
        // ARouter is not asked again.
        if (providers.containsKey(name)) {
            // The cast holds because registerProvider and the put below only store a value under
            // the class of its own type.
            provider = (T) providers.get(name);
        } else {
            try {
                provider = ARouter.getInstance().navigation(name);
                providers.put(name, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return provider;
    }

    /**
     * Replaces any cached entry, including a cached null, so later getters return this provider
     * instead of asking ARouter.
     */
    public <T extends IProvider> void registerProvider(Class<T> type, T provider) {
        providers.put(type, provider);
    }

    /**
     * getProvider never fills this; it stays null until setAppService is called.
     */
    public com.syvetor.business.router.app.AppDelegate getAppService() {
        return appService;
    }

    public void setAppService(com.syvetor.business.router.app.AppDelegate service) {
        appService = service;
    }
}
