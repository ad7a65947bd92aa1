/*
 * Shows a share panel for one payload. initView parses sharecontent as JSON into mShareBean. Each
 * of five platform tiles calls onClick, which picks a platform, lets loadContent build a web card
 * from the bean and passes both to UMShareAPI.doShare. umAuthListener reports success, error or
 * cancel as a toast naming the platform through getShareName. Tapping the background closes the
 * panel, onActivityResult forwards results to UMShareAPI and onDestroy releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private ShareBean mShareBean;
    private View bgLayout;
    private View shareLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    /**
     * Whatever fills sharecontent from the intent must run before this, because the JSON is parsed
     * only here; a later change to the field never reaches mShareBean.
     */
    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        try {
            // A null payload or a parse failure calls finish(), but the method keeps going and
            // still wires the tiles; mShareBean then stays null, so onClick shares nothing while
            // the activity closes.
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();

            }
        } catch (Exception e) {
            finish();

        }


        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);


    }

    // Share payload as JSON, injected by ARouter from the intent extras
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A fresh ShareAction and ShareContent are built on each tap, so nothing carries over from
        // an earlier share.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();


        // Without a parsed bean, the tap is only recorded by SensorsDataAutoTrackHelper below.
        if (mShareBean != null) {

            if (id == R.id.wechatLayout) {
                // The two WeChat tiles are gated on SystemHelper.isNotificationPermissionGranted,
                // the QQ, Qzone and Sina tiles on UMShareAPI.isInstall for that platform; only a
                // passing check sets a platform, a failing one shows a toast, and the steps after
                // this chain still run.
                if (SystemHelper.isNotificationPermissionGranted(this))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                else
                    ToastUtils2.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (id == R.id.wechatcircleLayout) {
                if (SystemHelper.isNotificationPermissionGranted(this))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                else
                    ToastUtils2.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else if (id == R.id.qqLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ))
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                else
                    ToastUtils2.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));


            } else if (id == R.id.qqzoneLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE))
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                else
                    ToastUtils2.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));


            } else if (id == R.id.sinaLayout) {
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA))
                    //设置平台
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                else
                    ToastUtils2.show(ShareActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            // loadContent fills mMedia on this same ShareContent object after it has been handed
            // to shareAction.
            shareAction.setShareContent(shareContent);

            loadContent(shareContent);

            //调用分享
            try {
                // Any exception from doShare is printed and swallowed, leaving the panel open.
                UMShareAPI.get(this).doShare(ShareActivity.this, shareAction, umAuthListener);//启动分享
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Toasts one message per outcome, made of the platform label from getShareName followed by a
     * fixed string; onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it can receive the outcome of screens it
        // opened for the share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the web card from mShareBean: the URL is percent-decoded with URLDecoder, so
     * "a%20b+c" becomes "a b c", then title, description and an optional thumbnail are set.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean bean = mShareBean;

        String webUrl = null;
        try {
            // A null URL or a bad escape such as "%zz" throws here, and the method returns without
            // setting mMedia.
            webUrl = URLDecoder.decode(bean.getWebUrl());
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        UMWeb web = new UMWeb(webUrl);

        web.setDescription(bean.getContent());
        web.setTitle(bean.getTitle());
        // The thumbnail is loaded from the icon URL only when that URL is non-empty.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), bean.getIconUrl()));
        }

        shareContent.mMedia = web;

    }

    /**
     * Maps the five supported platforms to fixed labels; any other platform falls back to the enum
     * constant's toString.
     */
    private String getShareName(SHARE_MEDIA v) {
        if (v == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (v == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (v == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (v == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (v == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return v.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the panel is destroyed.
        UMShareAPI.get(ShareActivity.this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
