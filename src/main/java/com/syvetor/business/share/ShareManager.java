/*
 * Keeps one process-wide ShareManager that callers configure by chaining withContext,
 * withShareJson or withShareBean, withShareType and withSource on getInstance(), then ask to share
 * a web card, plain text or an image. Each share method checks its required state, calls
 * selectPlatform for shareType, fills the content, hands everything to UMShareAPI.doShare with the
 * caller's listener and then tracks an event through SensorsDataAPI holding getTypeName() and
 * source. All settings stay on the singleton between calls, so a value not set again is reused,
 * and clearContext drops the held Context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.statistics.ConfigKeys;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Values accepted by withShareType; selectPlatform and getTypeName switch on them.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_SINA = 5;

    /**
     * Marks ints meant to be one of the TYPE_ constants; it lists no values and is dropped at
     * compile time, so nothing checks them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static ShareManager instance;

    /**
     * Must be an Activity, because every share method casts it to Activity before calling doShare;
     * it stays referenced until clearContext or the next withContext.
     */
    private Context context;
    /**
     * Read only by shareText, as a non-empty check; withShareBean leaves it unchanged.
     */
    private String shareJson;
    private ShareBean shareBean;
    private @ShareType
    int shareType = TYPE_WEIXIN;
    private String source;

    private ShareManager() {
    }

    /**
     * An instance method, so callers reach it through getInstance(); it returns the same singleton
     * for chaining.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * A null or empty string replaces shareJson but leaves the earlier shareBean in place; a
     * malformed one throws from JSON.parseObject.
     */
    public ShareManager withShareJson(String json) {
        this.shareJson = json;
        if (!TextUtils.isEmpty(json))
            shareBean = JSON.parseObject(json, ShareBean.class);

        return getInstance();
    }

    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * Shares shareBean as a web card; with no Context or bean it logs and returns before any share
     * or tracking.
     */
    public void share(UMShareListener umShareListener) {

        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        // fillWebContent fills mMedia after this call, on the same ShareContent object.
        shareAction.setShareContent(shareContent);

        ShareBean shareBean = this.shareBean;

        selectPlatform(shareAction);
        fillWebContent(shareContent, shareBean);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        // Tracking runs right after doShare is called, whatever outcome the listener later
        // reports.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConfigKeys.configS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);


    }

    /**
     * Shares only the bean's content text, so besides Context and bean it also needs a non-empty
     * shareJson, which withShareBean alone does not set.
     */
    public void shareText(UMShareListener umShareListener) {

        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());

        selectPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConfigKeys.configS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Needs only a Context; the bitmaps go straight to fillImageContent and shareBean is not read.
     */
    public void shareImage(Bitmap bitmap, Bitmap thumbBitmap, UMShareListener umShareListener) {

        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);

        selectPlatform(shareAction);
        fillImageContent(shareContent, bitmap, thumbBitmap);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConfigKeys.configS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

    }

    public void fillImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumbBitmap) {
        UMImage image = new UMImage(context, bitmap);

        // With no thumbnail given, the full bitmap is used as its own thumbnail.
        if (thumbBitmap != null) {
            image.setThumb(new UMImage(context, thumbBitmap));
        } else {
            image.setThumb(new UMImage(context, bitmap));
        }

        shareContent.mMedia = image;

    }

    public void fillWebContent(ShareContent shareContent, ShareBean bean) {

        String webUrl = null;
        try {
            // On a decoding failure, such as a null URL or a bad escape like "%zz", the error is
            // printed and the card is still built with a null URL, whereas
            // ShareActivity.loadContent returns instead.
            webUrl = URLDecoder.decode(bean.getWebUrl());
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getContent());
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(context, bean.getIconUrl()));
        }

        shareContent.mMedia = web;

    }

    /**
     * Sets the platform from shareType, checking SystemHelper.isNotificationPermissionGranted for
     * the two WeChat types and UMShareAPI.isInstall for the others; a failed check shows a toast,
     * and TYPE_UNKNOWN or any other value matches no case, leaving the platform unset.
     */
    private void selectPlatform(ShareAction shareAction) {

        switch (shareType) {

            case TYPE_WEIXIN: {


                if (SystemHelper.isNotificationPermissionGranted(context))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                else
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            break;
            case TYPE_WEIXIN_CIRCLE: {
                if (SystemHelper.isNotificationPermissionGranted(context))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                else
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            break;
            case TYPE_QQ: {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ))
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                else
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;
            case TYPE_QZONE: {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE))
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                else
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;
            case TYPE_SINA: {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                else
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            break;

        }
    }

    /**
     * Label sent under ConfigKeys.configS in the tracking event; TYPE_QZONE has no case, so
     * withShareType(4) reports the same fallback label as TYPE_UNKNOWN.
     */
    private String getTypeName() {

        switch (shareType) {

            case TYPE_WEIXIN: {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            case TYPE_WEIXIN_CIRCLE: {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            case TYPE_QQ: {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            case TYPE_SINA: {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Releases the singleton's hold on the Activity; later share calls log and return until
     * withContext is called again.
     */
    public void clearContext() {
        this.context = null;
    }
}
