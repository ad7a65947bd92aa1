package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdTestServer;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInstallTrackerTest {
    /** the host's third-party statistics, which the install report reaches beside the cached upload */
    public static class Uploads implements IThirdPartyStatistics {
        static final AtomicInteger posts = new AtomicInteger();

        @Override
        public void execUpload(Context context, String eventName, JSONObject properties) {
            posts.incrementAndGet();
        }
    }

    private AdTestServer server;
    /** where the tracker keeps its records (hidden id and key) */
    private final MMKV store = MmkvProvider.getMmkvInstance("");

    @Before
    public void setUp() throws Exception {
        server = AdTestServer.start(null);
        j.b(RuntimeEnvironment.getApplication(), i.N().a("product").a(Uploads.class).a());
        setTrackEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        setTrackEnabled(false);
        server.stop();
    }

    private static void setTrackEnabled(boolean enabled) throws Exception {
        // nothing in the app turns install tracking on yet
        Field field = AdConfig.class.getDeclaredField("installTrackEnabled");
        field.setAccessible(true);
        field.setBoolean(AdConfig.getInstance(), enabled);
    }

    private boolean stored(String pkg) {
        String records = store.decodeString("");
        return records != null && records.contains(pkg);
    }

    @Test
    public void anInstallIsReportedOnceThePackageAppears() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.game");
        AdInstallTracker.getInstance().track(PendingInstall.create(bean));
        // the first check finds it missing and keeps the record for the next round
        AdTestServer.waitFor(() -> stored("com.example.game"));
        assertTrue(stored("com.example.game"));
        int before = Uploads.posts.get();

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AdInstallTracker.getInstance().start3();
        AdTestServer.waitFor(() -> !stored("com.example.game") && Uploads.posts.get() > before);

        assertFalse(stored("com.example.game"));
        assertTrue(Uploads.posts.get() > before);
    }
}
