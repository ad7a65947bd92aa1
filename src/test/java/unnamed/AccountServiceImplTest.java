package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {

    @Test
    public void aTokenSetIsTheTokenRead() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (proxy, method, args) -> method.getName().equals("getApplication") ? app : null));
        AccountServiceImpl service = new AccountServiceImpl();
        service.init(app);
        ServiceRouter.getInstance().registerProvider(IAccountService.class, service);
        service.setToken("token-1");
        assertEquals("token-1", service.getToken());
    }
}
