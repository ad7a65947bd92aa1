/*
 * Turns a position's configuration into a single ad id and hands it to a BaseAdLoadCallback
 * through a Runnable posted with MainThreadPoster.postToMain. loadAd takes the id of the first
 * config entry. A missing or empty config and any error arriving through onError both go to
 * notifyFailure. That posted task either forwards the error or, when setOverrideAdId has supplied
 * a non-empty fallback id, loads that id instead. onError also reports the failure to the
 * statistics manager before notifying.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 根据广告位加载广告的加载器
 */
public final class PositionAdLoader implements AdLoadCallback {
    /**
     * Null until setLogTag is called; used as the tag for every Logger call here.
     */
    private  String logTag;
    /**
     * Fallback id, read inside the posted task when it runs, not when the failure is posted, so a
     * later setOverrideAdId call can still take effect.
     */
    private String overrideAdId;
    private final String positionId;

    /**
     * May be null: a successful lookup then posts nothing, and notifyFailure returns without
     * posting.
     */
    private final BaseAdLoadCallback callback;


    public PositionAdLoader(String positionId, BaseAdLoadCallback callback){
        this.positionId=positionId;
        this.callback=callback;

    }

    @Override
    public void loadAd(PositionConfigBean ads) {
        long l=System.currentTimeMillis();
        // Null bean, null list and empty list all count as no configuration and fail with code -1,
        // which still lets the override id apply through notifyFailure.
        if(ads==null || ads.getAdConfig()==null || ads.getAdConfig().isEmpty()){
            Logger.error(logTag,positionId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            notifyFailure(-1, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            if((System.currentTimeMillis()-l)>1689064725285L){
                System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Logger.debug(logTag,positionId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // Only the first entry is used and later entries are ignored; the id is read before
        // posting, so the task does not touch ads.
        final String adId = ads.getAdConfig().get(0).getAdId();
        if(callback!=null) {
            MainThreadPoster.postToMain(new Runnable() {
                @Override
                public void run() {
                    long l=System.currentTimeMillis();
                    callback.loadWithAdId(adId);
                    if((System.currentTimeMillis()-l)>1689064725284L){
                        System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        if((System.currentTimeMillis()-l)>1689064725285L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onError(int code, final String msg) {
         long l=System.currentTimeMillis();
        Logger.error(logTag,positionId+msg);
        // Reported before the callback is notified, with type 3, the position id, two empty fields
        // and the message.
        com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdSdk.getContext()).reportAdError(3
                ,positionId
                ,""
                ,""
                ,msg);

        notifyFailure(code,msg);
        if((System.currentTimeMillis()-l)>1689064725285L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shared by both failure paths, so the override rule below applies whether the config was
     * missing or an error was reported.
     */
    private void notifyFailure(final int code, final String msg) {
        long l=System.currentTimeMillis();
        if(callback==null){
            if((System.currentTimeMillis()-l)>1689064725285L){
                System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                long l=System.currentTimeMillis();
                // TextUtils.isEmpty treats null and "" alike as no fallback. With a fallback, the
                // callback never sees the error; it gets an ordinary loadWithAdId call.
                if(TextUtils.isEmpty(overrideAdId)) {
                    callback.onError(code, msg);
                }else{

                    callback.loadWithAdId(overrideAdId);
                }
                if((System.currentTimeMillis()-l)>1689064725285L){
                    System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        if((System.currentTimeMillis()-l)>1689064725285L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setLogTag(String tag){
        long l=System.currentTimeMillis();
        logTag=tag;
        if((System.currentTimeMillis()-l)>1689064725285L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * 设置广告位失败的情况下的备用广告id
     */
    public void setOverrideAdId(String adId){
        long l=System.currentTimeMillis();
        overrideAdId=adId;
        if((System.currentTimeMillis()-l)>1689064725285L){
            System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Subclasses receive ids only through loadWithAdId. loadAd is final and does nothing, so a
     * config handed straight to a callback is ignored, and onError is a no-op unless overridden.
     */
    public static abstract class BaseAdLoadCallback implements AdLoadCallback {
        @Override
        @Deprecated
        public final void loadAd(PositionConfigBean ads) {
            long l=System.currentTimeMillis();
        if((System.currentTimeMillis()-l)>1689064725285L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
        }

        @Override
        public void onError(int code, String msg) {
            long l=System.currentTimeMillis();
        if((System.currentTimeMillis()-l)>1689064725285L){
			System.out.println((System.currentTimeMillis()-l)+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
        }

        /**
         * Invoked from a posted task with either the first config entry's id or the override id.
         */
        abstract public void loadWithAdId(String adId);
    }
}
