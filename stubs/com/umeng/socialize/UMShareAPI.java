// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), not served by any registry.
// No network: a share opens the platform's client app with what is shared (an image as a stream
// through the app's file provider, written into its cache; else its link, else its text)
// and answers as the service does when the user completes it, a sign-in as when the user cancels it
// (no profile can come back without the platform), a sign-out as a plain success; a missing client
// app or platform key is an error, as in the SDK. Callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction shareAction, UMShareListener listener) {
        final SHARE_MEDIA platform = shareAction.getPlatform();
        if (platform == null || listener == null) {
            return;
        }
        final ShareContent content = shareAction.getShareContent();
        final Throwable error;
        if (!PlatformConfig.configs.containsKey(platform)) {
            error = new IllegalStateException("platform not configured: " + platform);
        } else if (!isInstall(activity, platform)) {
            error = new IllegalStateException("client not installed: " + platform);
        } else if (content == null || (content.mMedia == null && TextUtils.isEmpty(content.mText))) {
            error = new IllegalArgumentException("empty share content");
        } else {
            error = openClient(activity, platform, content);
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (error != null) {
                listener.onError(platform, error);
            } else {
                listener.onResult(platform);
            }
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        final boolean installed = isInstall(activity, platform);
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (!installed) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("client not installed: " + platform));
            } else {
                listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results come back through the listeners; no platform activity is started here
    }

    // drops the callbacks not yet delivered, as the SDK forgets its listeners
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    // opens the client app with the image, else the link or text; the error when the image can't be written
    private static Throwable openClient(Activity activity, SHARE_MEDIA platform, ShareContent content) {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(clientPackage(platform));
        Bitmap image = content.mMedia instanceof UMImage ? ((UMImage) content.mMedia).asBitmap() : null;
        if (image != null) {
            try {
                send.setType("image/png").putExtra(Intent.EXTRA_STREAM, imageUri(activity, image))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IOException | IllegalArgumentException e) {
                return e;
            }
        } else {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.mMedia != null ? content.mMedia.toUrl() : content.mText);
        }
        activity.startActivity(send);
        return null;
    }

    // the image as a PNG file in the app's cache, handed out by the app's file provider
    private static Uri imageUri(Activity activity, Bitmap bitmap) throws IOException {
        File file = new File(activity.getCacheDir(), "umeng_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String authority = TextUtils.isEmpty(PlatformConfig.fileProvider) ? activity.getPackageName() : PlatformConfig.fileProvider;
        return FileProvider.getUriForFile(activity, authority, file);
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }
}
