package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.utils.SpStore;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.Test;

import java.lang.reflect.Proxy;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainServiceImplDebugTest {

    @Test
    public void theRightPasswordOpensTheAppInfoPanel() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (p, m, args) -> m.getReturnType() == Application.class ? app
                        : m.getReturnType() == int.class ? (Object) 0 : ""));
        // the device id is read under the program's own (hidden) key
        Settings.Secure.putString(app.getContentResolver(),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "5d1a3c2b");
        // earlier tests leave values under the same (hidden) keys in the shared store
        SpStore.getInstance(app).clear2();
        AccountServiceImpl account = new AccountServiceImpl();
        account.init(app);
        ServiceRouter.getInstance().registerProvider(IAccountService.class, account);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MainServiceImpl().showPasswordDialogOnUi(activity);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.password_confirm).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        DebugToolsActivity page = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        ScrollView content = (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) content.getChildAt(0);
        // app-info title and its 12 rows, then the device entry's title
        assertEquals(14, list.getChildCount());
    }

    @Test
    public void aWrongPasswordKeepsTheDebugMenuShut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MainServiceImpl().showPasswordDialogOnUi(activity);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_input)).setText("wrong");
        dialog.findViewById(R.id.password_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
