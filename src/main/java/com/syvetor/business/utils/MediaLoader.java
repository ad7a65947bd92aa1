/*
 * Loads remote images into ImageViews through Glide and Lottie animations into
 * LottieAnimationViews, choosing the path by the lowercased suffix of the URL. Several entry
 * points return at once on an empty URL or a null view, and the short methods only forward to
 * loadImageSized, loadAnimationWithCallback or loadAnimationFromUrl with zeros or nulls. Each path
 * that loads from a URL sets a repeat count of -1, which makes Lottie loop forever, before
 * playing; loadComposition reads from assets and leaves the count as it is. Callers learn the
 * outcome only through LottieLoadCallback, whose two methods carry no data.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import com.syvetor.vipgift.StringDecoder;
import unnamed.MainThreadPoster;

public class MediaLoader {

    // URLs ending with this suffix are loaded with the DATA disk cache strategy
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lottieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lottieAltSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void loadImage(Context context, ImageView imageView, String str) {
        // Zero sizes make loadImageSized skip the override, so Glide sizes the image from the
        // view.
        loadImageSized(context, imageView, str, 0, 0);
    }

    /**
     * i and i2 are the target width and height; an override is applied only when both are
     * positive, so 200 by 0 loads at the view's own size.
     */
    public static void loadImageSized(Context context, ImageView imageView, String str, int i, int i2) {
        if (TextUtils.isEmpty(str) || imageView == null) {
            return;
        }
        // A suffix match, checked case-insensitively by lowering the URL, keeps the retrieved
        // source data in Glide's disk cache instead of using the default strategy; the size rule
        // is the same in both branches.
        if (str.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions diskCacheStrategy = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            if (i > 0 && i2 > 0) {
                diskCacheStrategy = diskCacheStrategy.override(i, i2);
            }
            Glide.with(context).load(str).apply(diskCacheStrategy).into(imageView);
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        if (i > 0 && i2 > 0) {
            requestOptions = requestOptions.override(i, i2);
        }
        Glide.with(context).load(str).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithError(Context context, ImageView imageView, String str, int i) {
        if (TextUtils.isEmpty(str) || imageView == null) {
            return;
        }
        if (str.toLowerCase().endsWith(dataCacheSuffix)) {
            Glide.with(context).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
        } else {
            // The error and fallback drawable i is set only on this branch, so a URL with the
            // data-cache suffix shows nothing from i when it fails.
            Glide.with(context).load(str).apply(new RequestOptions().error(i).fallback(i)).into(imageView);
        }
    }

    public static void loadAnimationOrImage(Context context, LottieAnimationView lottieAnimationView, String str) {
        if (TextUtils.isEmpty(str) || lottieAnimationView == null) {
            return;
        }
        // Either animation suffix makes the view fetch the animation from the URL and loop it. Any
        // other URL goes to loadImage, which works because LottieAnimationView is an ImageView.
        if (str.toLowerCase().endsWith(lottieSuffix)) {
            lottieAnimationView.setAnimationFromUrl(str);
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.playAnimation();
        } else if (str.toLowerCase().endsWith(lottieAltSuffix)) {
            lottieAnimationView.setAnimationFromUrl(str);
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.playAnimation();
        } else {
            loadImage(context, lottieAnimationView, str);
        }
    }

    public static void loadAnimation(LottieAnimationView lottieAnimationView, String str) {
        loadAnimationFromUrl(lottieAnimationView, str, null, null);
    }

    public static void loadAnimationWithFallback(LottieAnimationView lottieAnimationView, String str, String str2) {
        loadAnimationWithCallback(lottieAnimationView, str, str2, null);
    }

    /**
     * str is the animation URL and str2 an image URL used only when str is empty; a failed
     * animation load does not fall back to str2. The callback may be null, and each branch checks
     * it before reporting.
     */
    public static void loadAnimationWithCallback(final LottieAnimationView lottieAnimationView, String str, String str2, final LottieLoadCallback lottieLoadCallback) {
        if (!TextUtils.isEmpty(str)) {
            loadAnimationFromUrl(lottieAnimationView, str,
                    composition -> notifySuccess(lottieLoadCallback, composition),
                    error -> notifyFailure(lottieLoadCallback, error));
        } else {
            // IMMEDIATE priority asks Glide to start this request ahead of others. Both listener
            // methods return false, so Glide still sets the result or error drawable on the view
            // after the callback runs.
            Glide.with(lottieAnimationView.getContext()).load(str2).priority(Priority.IMMEDIATE).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean z) {
                    LottieLoadCallback lottieLoadCallback2 = lottieLoadCallback;
                    if (lottieLoadCallback2 != null) {
                        lottieLoadCallback2.onFailure();
                        return false;
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                    LottieLoadCallback lottieLoadCallback2 = lottieLoadCallback;
                    if (lottieLoadCallback2 != null) {
                        lottieLoadCallback2.onSuccess();
                        return false;
                    }
                    return false;
                }
            }).into(lottieAnimationView);
        }
    }

    private static void notifySuccess(LottieLoadCallback lottieLoadCallback, LottieComposition composition) {
        if (lottieLoadCallback != null) {
            lottieLoadCallback.onSuccess();
        }
    }

    private static void notifyFailure(LottieLoadCallback lottieLoadCallback, Throwable th) {
        if (lottieLoadCallback != null) {
            lottieLoadCallback.onFailure();
        }
    }

    /**
     * The failure listener replaces any earlier one on the view. Each call, however, adds one more
     * loaded listener without removing earlier ones, so reusing a view across calls can also
     * report success to older callbacks.
     */
    public static void loadAnimationFromUrl(LottieAnimationView lottieAnimationView, String str, LottieOnCompositionLoadedListener loadedListener, LottieListener<Throwable> failureListener) {
        if (TextUtils.isEmpty(str) || lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setAnimationFromUrl(str);
        if (failureListener != null) {
            lottieAnimationView.setFailureListener(failureListener);
        }
        if (loadedListener != null) {
            lottieAnimationView.addLottieOnCompositionLoadedListener(loadedListener);
        }
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
    }

    public static void preloadComposition(String str) {
        // The returned task is discarded, so this only starts the fetch; nothing here waits for it
        // or reports its outcome.
        LottieCompositionFactory.fromUrl(SystemHelper.getApplication(), str);
    }

    public static void loadComposition(LottieAnimationView lottieAnimationView, String str) {
        try {
            // str names a file in the app's assets and is read synchronously on the calling
            // thread. Any exception from reading or setting the composition is printed and not
            // passed on.
            lottieAnimationView.setComposition(LottieCompositionFactory.fromAssetSync(SystemHelper.getApplication(), str).getValue());
            lottieAnimationView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void downloadAnimation(final LottieAnimationView lottieAnimationView, final String str) {
        // The request runs on a worker thread from MainThreadPoster. Only a 200 response with no
        // error stream goes on, and the content type decides between reading a zip and letting the
        // view fetch the URL itself. An IOException is printed and not passed on.
        MainThreadPoster.postToWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                    httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    httpURLConnection.connect();
                    if (httpURLConnection.getErrorStream() == null && httpURLConnection.getResponseCode() == 200) {
                        String contentType = httpURLConnection.getContentType();
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = httpURLConnection.getInputStream();
                            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            // Lottie must finish reading before the zip and network streams can
                            // close, so they and the connection are closed inside the result
                            // listener rather than after this call. The null cache key keeps the
                            // result out of Lottie's cache.
                            LottieCompositionFactory.fromZipStream(zipInputStream, null).addListener(new LottieListener<LottieComposition>() {
                                @Override
                                public void onResult(LottieComposition composition) {
                                    lottieAnimationView.setComposition(composition);
                                    lottieAnimationView.setRepeatCount(-1);
                                    lottieAnimationView.playAnimation();
                                    try {
                                        zipInputStream.close();
                                        inputStream.close();
                                        httpURLConnection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Here the view downloads the URL again by itself, so this connection
                            // is only disconnected.
                            lottieAnimationView.setAnimationFromUrl(str);
                            lottieAnimationView.setRepeatCount(-1);
                            lottieAnimationView.playAnimation();
                            httpURLConnection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
