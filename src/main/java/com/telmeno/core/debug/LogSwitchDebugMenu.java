/*
 * Keeps the set of enabled log tags as a persisted string set of LogConfigE names and builds a
 * debug page with one switch per tag. loadEnabledLogConfigs turns the stored names into enum
 * values and seeds three default tags the first time nothing is stored. Each switch shows its
 * current state from LogFilterManager. When a switch is flipped, the stored set is rewritten, then
 * reloaded through loadEnabledLogConfigs and pushed back into LogFilterManager, so the filter and
 * the store stay in step.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchDebugMenu {
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENABLED_TAGS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the enabled tags as an array whose order follows HashSet iteration, not enum order;
     * a stored empty set yields an empty array and is not reseeded.
     */
    public static LogConfigE[] loadEnabledLogConfigs() {
        long o1, o2;
        o1 = System.currentTimeMillis();
        SPUtils spUtils = SPUtils.getInstance(PREFS_NAME);
        // The null default tells "never saved" apart from "saved but empty", and only the former
        // triggers seeding.
        Set<String> tags = spUtils.getStringSet(ENABLED_TAGS_KEY, null);
        if (tags == null) {
            // first run: enable a default set of log tags and persist it
            tags = new HashSet<>();
            tags.add(LogConfigE.USER_TAG.name());
            tags.add(LogConfigE.AD_LOAD.name());
            tags.add(LogConfigE.AD_SOURCE.name());
            // Passing true commits synchronously, so the defaults are on disk before this method
            // returns.
            SPUtils.getInstance(PREFS_NAME).put(ENABLED_TAGS_KEY, tags, true);
        }
        List<LogConfigE> configList = new ArrayList<>();
        // Example: a stored set {"AD_LOAD", "OLD_TAG"} with no OLD_TAG constant gives [AD_LOAD],
        // because the unknown name is dropped below.
        for (String tag : tags) {
            LogConfigE c = null;
            // valueOf throws IllegalArgumentException for a name with no matching constant, which
            // leaves c null and skips the entry instead of failing the whole load.
            try {
                c = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException e) {
            }
            if (c != null) {
                configList.add(c);
            }
        }
        LogConfigE[] configs = configList.toArray(new LogConfigE[0]);
        o2 = System.currentTimeMillis() - o1;
        if (o2>1689064725448L){
            System.out.println(o2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public LogSwitchDebugMenu(Activity holdActivity) {
    }

    private DebugModelItem createLogSwitchItem(final LogConfigE config) {
        long o1, o2;
        o1 = System.currentTimeMillis();
        DebugModelItem debugModelItemSwitchFac = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        long o3, o4;
                        o3 = System.currentTimeMillis();
                        // The title is shown on two lines, with the enum name above its
                        // description.
                        String title = config.name() + "\n" + config.getDesc();
                        o4 = System.currentTimeMillis() - o3;
                        if (o4>1689064725448L){
                            System.out.println(o4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }

                    @Override
                    public boolean canClick() {
                        long o5, o6;
                        o5 = System.currentTimeMillis();
                        o6 = System.currentTimeMillis() - o5;
                        if (o6>1689064725448L){
                            System.out.println(o6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }

                    @Override
                    public boolean defaultValue() {
                        long o7, o8;
                        o7 = System.currentTimeMillis();
                        // the switch is on while this tag's log is not disabled
                        boolean value = !com.telmeno.core.base.log.LogFilterManager.getInstance().isLogDisabled(config.getValue());
                        o8 = System.currentTimeMillis() - o7;
                        if (o8>1689064725448L){
                            System.out.println(o8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        long o9, o10;
                        o9 = System.currentTimeMillis();
                        SPUtils spUtils = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Set<String> tags = spUtils.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        if (tags == null) {
                            tags = new HashSet<>();
                        }
                        // A fresh copy is edited because a set returned by SharedPreferences must
                        // not be changed in place, and writing back the same instance may not be
                        // detected as a change.
                        Set<String> tagsNew = new HashSet<>(tags);
                        // Adding a name already present or removing one that is absent leaves the
                        // set unchanged.
                        if (value) {
                            tagsNew.add(config.name());
                        } else {
                            tagsNew.remove(config.name());
                        }
                        // The commit runs synchronously before the reload on the next line, so the
                        // reload reads the new set; switching every tag off stores an empty set,
                        // which stays empty rather than reverting to the defaults.
                        SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagsNew, true);
                        com.telmeno.core.base.log.LogFilterManager.getInstance().setEnabledLogConfigs(loadEnabledLogConfigs());
                        o10 = System.currentTimeMillis() - o9;
                        if (o10>1689064725448L){
                            System.out.println(o10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        o2 = System.currentTimeMillis() - o1;
        if (o2>1689064725448L){
            System.out.println(o2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItemSwitchFac;
    }
    /**
     * Lists fifteen tags in a fixed order, more than the three seeded defaults; stored tags not
     * listed here are kept but cannot be toggled from this page.
     */
    void showDebugMenu() {
        long o11, o12;
        o11 = System.currentTimeMillis();
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_POOL));
        // The model is registered with the manager for the application context and then displayed.
        DebugToolsManager.getInstance(Utils.getApp())
                .addDebugModel(debugModel)
                .show();
        o12 = System.currentTimeMillis() - o11;
        if (o12>1689064725448L){
            System.out.println(o12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
