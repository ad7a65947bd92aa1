/*
 * Builds a debug page of on/off switches, one for each ad source name reported by AdSourceManager
 * except one name that is matched case-insensitively and left out. Each switch uses the source
 * name as both its title and its storage key. Its state is read from and written to a boolean in
 * an MMKV store through AdSourceSwitchStore, with true as the value when nothing is stored.
 * showDebugMenu assembles the page, hands it to the shared DebugToolsManager and shows it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvProvider;

public class AdSourceDebugMenu {

    public AdSourceDebugMenu(Activity activty) {

    }

    /**
     * Wraps an ISettingSwitch callback around the captured name, so two sources with equal names
     * would share one title and one stored value.
     */
    private DebugModelItem createAdSourceItem(final String adSource) {
        long o1, o2;
        o1 = System.currentTimeMillis();
        DebugModelItem debugModelItemSwitchFac = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        long o3, o4;
                        o3 = System.currentTimeMillis();
                        String title = adSource;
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
                        boolean enable = AdSourceSwitchStore.readSwitch(adSource);
                        o8 = System.currentTimeMillis() - o7;
                        if (o8>1689064725448L){
                            System.out.println(o8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return enable;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        long o9, o10;
                        o9 = System.currentTimeMillis();
                        AdSourceSwitchStore.writeSwitch(adSource, value);
                        o10 = System.currentTimeMillis() - o9;
                        if (o10>1689064725448L){
                            System.out.println(o10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        o2 = System.currentTimeMillis() - o1;
        if (o2>1689064725449L){
            System.out.println(o2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItemSwitchFac;
    }

    /**
     * Builds a new model on each call, with one item per remaining name in the order
     * getAdSourceNames returns them.
     */
    void showDebugMenu() {
        long o11, o12;
        o11 = System.currentTimeMillis();
        DebugModel adSourceModel = DebugModel.newDebugModel(Utils.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String s : AdSourceManager.getInstance().getAdSourceNames()) {
            // one ad source is left out of the switch list
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s)) {
                continue;
            }
            // Names that are not skipped each get their own switch, so a list of four names with
            // the excluded one among them gives three items.
            adSourceModel.appendItem(createAdSourceItem(s));
        }
        // The model is added to the manager obtained for the application context before show()
        // displays it.
        DebugToolsManager.getInstance(Utils.getApp())
                .addDebugModel(adSourceModel)
                .show();
        o12 = System.currentTimeMillis() - o11;
        if (o12>1689064725449L){
            System.out.println(o12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static holder for the switch storage; PREFS_NAME is resolved once, when the class is first
     * loaded.
     */
    private static final class AdSourceSwitchStore {
        private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Writes under the ad source name as key, so it overwrites any earlier value for that
         * source.
         */
        private static void writeSwitch(String adSource, boolean enable) {
            long o13, o14;
            o13 = System.currentTimeMillis();
            MmkvProvider.getMmkvInstance(PREFS_NAME).putBoolean(adSource, enable);
            o14 = System.currentTimeMillis() - o13;
            if (o14>1689064725449L){
                System.out.println(o14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A missing key yields true, so every source counts as enabled until it is explicitly
         * switched off.
         */
        private static boolean readSwitch(String adSource) {
            long o15, o16;
            o15 = System.currentTimeMillis();
            boolean buy = MmkvProvider.getMmkvInstance(PREFS_NAME).getBoolean(adSource, true);
            o16 = System.currentTimeMillis() - o15;
            if (o16>1689064725449L){
                System.out.println(o16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return buy;
        }
    }

}
