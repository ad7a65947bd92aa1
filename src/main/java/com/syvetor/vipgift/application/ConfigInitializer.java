/*
 * Performs the first stage of app setup. It sets the shared debug switch, pre-initializes
 * UMConfigure with the metadata app key and channel, turns on automatic page collection for
 * MobclickAgent, and installs a Logger adapter. AppInitializer calls it through super.init before
 * its own setup, so these settings are already in place there.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AdSwitch;
import unnamed.ChannelUtil;

public class ConfigInitializer extends FeedAdBannerManager {
    /**
     * Final and false, so init always puts AdSwitch into non-debug mode.
     */
    private final boolean debugEnabled = false;

    public ConfigInitializer(Application application) {
        super(application);
    }

    @Override
    public void init() {
        // Must run first, because setLogEnabled below and the later AdSwitch.isDebug reads in
        // AppInitializer all take the value set here.
        AdSwitch.setDebug(debugEnabled);
        UMConfigure.setLogEnabled(AdSwitch.isDebug());

        // 友盟 appkey 与渠道
        String umAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String umChannel = String.valueOf(ChannelUtil.getChannel(application));
        UMConfigure.preInit(application, umAppKey, umChannel);

        // 统计页面的方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 初始化日志
        PrettyFormatStrategy cfg = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false).methodCount(0).methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The format shows no thread info, no method lines and uses offset 7, but isLoggable
        // returns false for every call, so Logger prints nothing through this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(cfg) {
            @Override
            public boolean isLoggable(int errorCode, String errorMsg) {
                return false;
            }
        });
    }
}
