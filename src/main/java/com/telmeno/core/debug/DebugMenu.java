/*
 * Builds a debug menu with three edit items that start a splash test, start a feed test or load an
 * ad for an entered value, plus a copy item that shows info from the most recent ad load. show
 * bundles the four items into one DebugModel and displays it through DebugTools. The ad test keeps
 * its AdWorker in a field that the copy item reads. The worker's loaded and failed callbacks ask
 * the copy item to refresh, so the text it shows follows the latest load. The activity given at
 * construction is used for toasts and to start the feed test.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdLoggingListener;
import unnamed.Logger;

// Every method prints its elapsed time when it exceeds the threshold.
class DebugMenu {
    /**
     * Null until the first ad test is submitted. Each submission replaces it with a new worker, so
     * the copy item only ever reports on the latest one.
     */
    private AdWorker adWorker;

    /**
     * Held for toasts in the ad callbacks and for starting the feed test. The splash and ad tests
     * instead use the context or app passed to them.
     */
    private Activity activity;

    DebugMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Edit item whose submitted value is passed to SplashTestActivity.start.
     */
    private DebugModelItem splashTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String showTitle() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725449L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public String defaultValue() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725449L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public boolean onChangeValue(Context context, String newValue) {
            long start = System.currentTimeMillis();
            try {
                // The context here is the one handed to onChangeValue by the edit item, not the
                // stored activity. If the start throws, the trace is printed and false is
                // returned; otherwise the method returns true.
                SplashTestActivity.start(context, newValue);
            } catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis();
                if(end - start > 1689064725449L){
                    System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long end = System.currentTimeMillis();
            if(end - start > 1689064725449L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    });
    /**
     * Edit item that treats the submitted text as an ad request and loads an ad for it.
     */
    private DebugModelItem adTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String showTitle() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public String defaultValue() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public boolean onChangeValue(Context context, String newValue) {
            long start = System.currentTimeMillis();
            try {
                // The worker is built with the application context, a SceneAdRequest made from the
                // entered value, a null third argument and a logging listener. It is stored in the
                // field before load is called, so both the callbacks and the copy item see this
                // worker.
                adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdLoggingListener() {

                    @Override
                    public void onAdLoaded() {
                        long start = System.currentTimeMillis();
                        super.onAdLoaded();
                        // The ad is shown on whichever activity is on top when loading finishes,
                        // which may not be the stored one. The copy item is then refreshed so it
                        // re-reads getAdInfo from the loaded worker.
                        adWorker.show(ActivityUtils.getTopActivity());
                        // copyItem is declared further down, but this line reads the field only
                        // when the callback fires, which is after every field initializer has run,
                        // so the field is already assigned.
                        copyItem.getUpdateListener().update();
                        long end = System.currentTimeMillis() ;
                        if(end - start > 1689064725449L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        long start = System.currentTimeMillis();
                        super.onAdShowFailed();
                        // A show failure only produces a short toast with a decoded message.
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        long end = System.currentTimeMillis() ;
                        if(end - start > 1689064725449L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        long start = System.currentTimeMillis();
                        super.onAdFailed(message);
                        // The toast text is a decoded prefix followed by the failure message. The
                        // copy item is then refreshed so it reflects the worker that failed.
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + message, Toast.LENGTH_SHORT).show();
                        copyItem.getUpdateListener().update();
                        long end = System.currentTimeMillis() ;
                        if(end - start > 1689064725449L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onStimulateFail(ErrorInfo errorInfo) {
                        long start = System.currentTimeMillis();
                        super.onStimulateFail(errorInfo);
                        // The ErrorInfo's toString output goes both to the debug log and to a
                        // toast, each behind its own decoded prefix.
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT).show();

                        long end = System.currentTimeMillis() ;
                        if(end - start > 1689064725449L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Loading starts after the field is assigned. An exception from the constructor or
                // from load is printed and makes the method return false.
                adWorker.load();
            } catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis();
                if(end - start > 1689064725450L){
                    System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    });

    private DebugModelItem feedTestItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
        @Override
        public String showTitle() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public String defaultValue() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public boolean onChangeValue(Context context, String newValue) {
            long start = System.currentTimeMillis();
            try {
                // Unlike the splash test, the feed test starts from the stored activity rather
                // than from the context argument.
                FeedTestDialogActivity.start(activity, newValue);
            } catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis();
                if(end - start > 1689064725450L){
                    System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    });

    /**
     * The created item is cast to the copy item type and kept final, so the ad callbacks above
     * always refresh this same instance.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
        @Override
        public String showTitle() {
            long start = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }

        @Override
        public String defaultValue() {
            long start = System.currentTimeMillis();
            // Returns the current worker's ad info. Before any ad test has run, the field is null
            // and the value is an empty string.
            if (adWorker != null) {
                String s = adWorker.getAdInfo();
                long end = System.currentTimeMillis();
                if(end - start > 1689064725450L){
                    System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
            long end = System.currentTimeMillis();
            if(end - start > 1689064725450L){
                System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    });

    /**
     * Each call adds a new model to DebugTools but reuses the same four item instances, which
     * appear in the order splash, feed, ad test, ad info.
     */
    public void show() {
        long start = System.currentTimeMillis();
        DebugTools
                .getInstance(Utils.getApp())
                .addModel(DebugModel
                        .newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashTestItem)
                        .appendItem(feedTestItem)
                        .appendItem(adTestItem)
                        .appendItem(copyItem)
                )
                .show();
        long end = System.currentTimeMillis() ;
        if(end - start > 1689064725450L){
            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
