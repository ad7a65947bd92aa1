package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void aShareOfALinkReportsItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        Shadows.shadowOf(activity.getPackageManager()).installPackage(qq);
        PlatformConfig.setQQZone("app", "key");
        ShareBean bean = new ShareBean();
        bean.setWebUrl("https://example.com/page");
        bean.setTitle("title");
        List<String> events = new ArrayList<>();
        ShareManager.getInstance().withContext(activity).withShareBean(bean)
                .withShareType(ShareManager.TYPE_QQ).share(new UMShareListener() {
                    public void onStart(SHARE_MEDIA p) { events.add("start"); }
                    public void onResult(SHARE_MEDIA p) { events.add("result " + p); }
                    public void onError(SHARE_MEDIA p, Throwable t) { events.add("error " + p); }
                    public void onCancel(SHARE_MEDIA p) { events.add("cancel " + p); }
                });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, result QQ]", events.toString());
    }
}
