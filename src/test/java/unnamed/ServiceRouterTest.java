package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.utils.ChannelUtils;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceRouterTest {

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, int defaultChannelId) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("getDefaultChannelId")) return defaultChannelId;
            if (r == android.app.Application.class) return RuntimeEnvironment.getApplication();
            return r == int.class ? 0 : r == String.class ? "" : null;
        });
    }

    @Test
    public void servicesAreFoundByTheTypeTheyWereRegisteredUnder() {
        IMainService main = fake(IMainService.class, 0);
        ServiceRouter.getInstance().registerProvider(IMainService.class, main);
        assertSame(main, ServiceRouter.getInstance().getMainService());
        // nothing registered and no route table: no service rather than a crash
        assertNull(ServiceRouter.getInstance().getAppProvider());
    }

    @Test
    public void channelFallsBackToTheConfiguredDefaultWhenTheApkCarriesNone() {
        ServiceRouter.getInstance().setAppService(fake(AppDelegate.class, 4321));
        assertEquals(String.valueOf(AppConfig.DEFAULT_CHANNEL_ID), ChannelUtil.getChannel(RuntimeEnvironment.getApplication()));
        // no channel is on the block list, and a numbered default is none of the known channels
        assertTrue(ChannelUtils.isAllowedChannel());
        assertFalse(ChannelUtils.isKnownChannel());
    }
}
