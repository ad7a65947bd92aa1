/*
 * Drives ShareManager's builder chain with QQ installed. Every listener callback is recorded as a
 * string in one list, so a whole callback sequence is compared in a single assertion. setUp
 * records privacy consent before anything is shared and idles the main looper so the work this
 * queues is finished first. The image test reads the stream URI back from the started intent
 * through the content resolver and decodes it, which proves that the bitmap's pixels, not only a
 * reference, reached the client.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.vipgift.application.VipgiftApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    private final UMShareListener listener = new UMShareListener() {
        public void onStart(SHARE_MEDIA p) { events.add("start"); }
        // The platform is appended through its toString; the assertions expect "result QQ" for
        // SHARE_MEDIA.QQ.
        public void onResult(SHARE_MEDIA p) { events.add("result " + p); }
        public void onError(SHARE_MEDIA p, Throwable t) { events.add("error " + p); }
        public void onCancel(SHARE_MEDIA p) { events.add("cancel " + p); }
    };
    private Activity activity;

    /** QQ is installed; the user agrees to the consent, and the app's start configures the share platforms */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Installed in the activity's package manager, which is the one the share code sees
        // through this context.
        Shadows.shadowOf(activity.getPackageManager()).installPackage(qq);
        VipgiftApplication.vipgiftApplication.getApplicationProxy().onPrivacyAgreed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShareOfALinkReportsItsResult() {
        ShareBean bean = new ShareBean();
        bean.setWebUrl("https://example.com/page");
        bean.setTitle("title");
        // Context, bean and share type are all set before share starts the request.
        ShareManager.getInstance().withContext(activity).withShareBean(bean)
                .withShareType(ShareManager.TYPE_QQ).share(listener);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Start then result, with no error or cancel in between.
        assertEquals("[start, result QQ]", events.toString());
    }

    @Test
    public void aShareOfAnImageStartsTheClientWithTheImage() throws Exception {
        // A 6 by 4 solid red bitmap: its width and one pixel's colour, read back below, identify
        // it after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ShareManager.getInstance().withContext(activity).withShareType(ShareManager.TYPE_QQ)
                .shareImage(bitmap, null, listener);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        // The intent targets the QQ package explicitly and declares the content type image/png.
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("image/png", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(6, shared.getWidth());
            // Pixel (1, 1) lies inside the 6 by 4 image, and red there shows the colour survived
            // encoding and decoding.
            assertEquals(Color.RED, shared.getPixel(1, 1));
        }
        assertEquals("[start, result QQ]", events.toString());
    }
}
