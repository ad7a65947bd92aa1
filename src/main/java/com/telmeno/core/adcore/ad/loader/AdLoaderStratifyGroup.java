/*
 * Runs one request across an ad position's loaders and reports a single winner or a failure to the
 * Callback. addLoader sorts each loader into bidders or waterfall by its bidding mode. load starts
 * every bidder at once, and their answers come back through LoaderListener into onLoaderLoaded or
 * onLoaderFailed. When the last bidder has answered, settleBidding picks the highest eCPM among
 * those that loaded; if none loaded, the waterfall loaders are tried one at a time. The finished
 * flag and the answered set make the Callback fire once and count only each loader's first answer,
 * while timeOut can end the run early with a failure.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个广告位的全部广告源。
 * <p>
 * 竞价的广告源同时加载，加载成功的里价格最高的胜出，其余的收到竞价失败；
 * 没有竞价胜出时，其余广告源按配置的顺序逐个加载，失败就换下一个。
 */
public class AdLoaderStratifyGroup {

    /** 分层的结果 */
    public interface Callback {
        /**
         * Called once, from finish, with either the bidding winner or the first waterfall loader
         * that loaded.
         */
        void onLoaded(AdLoader winner);

        /**
         * Receives the last non-null fail message any loader reported, or null if none reported
         * one, as after an early timeout.
         */
        void onFailed(String message);
    }

    /**
     * bidders and waterfall keep the order of addLoader calls, and the waterfall is tried in
     * exactly this order.
     */
    private final List<AdLoader> bidders = new ArrayList<>();
    private final List<AdLoader> waterfall = new ArrayList<>();
    /**
     * Bidders that loaded, in the order their success arrived; settleBidding compares only these.
     */
    private final List<AdLoader> biddersLoaded = new ArrayList<>();
    /**
     * Holds each loader whose first answer was taken, so a second success or failure from the same
     * loader is ignored.
     */
    private final Set<AdLoader> answered = new HashSet<>();
    private final Callback callback;
    /**
     * Bidders still to answer; settleBidding runs when this reaches zero.
     */
    private int biddersPending;
    /**
     * -1 means the waterfall has not started; loadNextInWaterfall increments before use, so its
     * first call loads index 0.
     */
    private int waterfallIndex = -1;
    private boolean finished;
    private boolean timeOut;
    private String lastFailMessage;

    public AdLoaderStratifyGroup(Callback callback) {
        this.callback = callback;
    }

    /**
     * Must run before load, which reads bidders and waterfall as they stand; the parent link set
     * here is how LoaderListener finds this group.
     */
    public void addLoader(AdLoader loader, PositionConfigBean config, SceneAdRequest request) {
        loader.positionType = config.getAdPositionType();
        loader.bestWaiting = config.getBestWaiting();
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setSceneAdRequest(request);
        if (loader.isBiddingMode()) {
            bidders.add(loader);
        } else {
            waterfall.add(loader);
        }
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    /** 超时：还没有结果的广告源不再等待 */
    public void timeOut() {
        // Flags every loader, including those that already answered; finishing with null reports
        // failure, and later answers are dropped because finished is now set.
        timeOut = true;
        for (AdLoader loader : bidders) {
            loader.isTimeOut = true;
        }
        for (AdLoader loader : waterfall) {
            loader.isTimeOut = true;
        }
        if (!finished) {
            finish(null);
        }
    }

    public void load() {
        if (bidders.isEmpty()) {
            loadNextInWaterfall();
            return;
        }
        // Set before any load call, so a bidder that answers synchronously inside load() still
        // counts down from the full total.
        biddersPending = bidders.size();
        // Iterates a snapshot, so changes to bidders during a load() call don't change which
        // loaders this loop starts.
        for (AdLoader loader : new ArrayList<>(bidders)) {
            loader.load();
        }
    }

    /** 广告源加载成功 */
    void onLoaderLoaded(AdLoader loader) {
        if (finished || !answered.add(loader)) {
            return;
        }
        // The loader hears of its own success before the group decides anything.
        loader.onLoaded();
        if (bidders.contains(loader)) {
            biddersLoaded.add(loader);
            biddersPending--;
            if (biddersPending == 0) {
                settleBidding();
            }
        } else {
            // A waterfall success ends the run at once, with no comparison against other loaders.
            finish(loader);
        }
    }

    /** 广告源加载失败 */
    void onLoaderFailed(AdLoader loader) {
        if (finished || !answered.add(loader)) {
            return;
        }
        // Keeps the previous message when this loader has none, so the final failure carries the
        // latest non-null one.
        if (loader.getFailMessage() != null) {
            lastFailMessage = loader.getFailMessage();
        }
        if (bidders.contains(loader)) {
            biddersPending--;
            if (biddersPending == 0) {
                settleBidding();
            }
        } else if (waterfallIndex >= 0 && waterfallIndex < waterfall.size() && waterfall.get(waterfallIndex) == loader) {
            loadNextInWaterfall();
        }
    }

    /**
     * Strict > keeps the earlier-loaded bidder on a tie. Example: A=3.0, B=7.5, C=7.5, D=5.0
     * loaded in that order; B wins, the second loop ends on C (3.0, then 7.5, and 5.0 is not
     * higher), so B gets biddingECPMWin(C) and A, C and D each get biddingECPMLoss(B).
     */
    private void settleBidding() {
        AdLoader winner = null;
        for (AdLoader loader : biddersLoaded) {
            if (winner == null || loader.getEcpm() > winner.getEcpm()) {
                winner = loader;
            }
        }
        // Every bidder failed, so the run falls through to the waterfall.
        if (winner == null) {
            loadNextInWaterfall();
            return;
        }
        BidRecordManager.getInstance().recordWin(winner.getPositionType(), winner.getEcpm());
        AdLoader second = null;
        for (AdLoader loader : biddersLoaded) {
            // second stays null when only the winner loaded, and biddingECPMWin then receives
            // null.
            if (loader != winner && (second == null || loader.getEcpm() > second.getEcpm())) {
                second = loader;
            }
        }
        winner.biddingECPMWin(second);
        for (AdLoader loader : biddersLoaded) {
            if (loader != winner) {
                loader.biddingECPMLoss(winner);
            }
        }
        finish(winner);
    }

    private void loadNextInWaterfall() {
        waterfallIndex++;
        // Running past the end, including an empty waterfall, ends in failure with
        // lastFailMessage.
        if (waterfallIndex >= waterfall.size()) {
            finish(null);
            return;
        }
        waterfall.get(waterfallIndex).load();
    }

    private void finish(AdLoader winner) {
        // Set before the callback, so answers arriving during or after it are ignored.
        finished = true;
        if (winner != null) {
            callback.onLoaded(winner);
        } else {
            callback.onFailed(lastFailMessage);
        }
    }

    /**
     * 交给加载器的回调：加载结果交给分层，其余事件转给请求方
     */
    public static class LoaderListener implements IAdListener2 {
        private final IAdListener outer;
        private AdLoader loader;

        public LoaderListener(IAdListener outer) {
            this.outer = outer;
        }

        /**
         * Until bind is called, loader is null and load results and failures are dropped, though
         * display events still reach outer.
         */
        public void bind(AdLoader loader) {
            this.loader = loader;
        }

        private AdLoaderStratifyGroup group() {
            // Null until the bound loader has been added to a group through addLoader.
            return loader != null ? loader.getParentAdLoaderStratifyGroup() : null;
        }

        @Override
        public void onAdLoaded() {
            if (group() != null) {
                group().onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Records the failure and passes control to the loader's own loadNext rather than to
            // the group.
            if (loader != null) {
                loader.loadFailStat(msg);
                loader.loadNext();
            }
        }

        @Override
        public void onAdClicked() {
            if (loader != null) {
                // Counts the click against the loader's context and starts install tracking from
                // its statistics bean, then tells outer.
                com.telmeno.core.support.SdkConfigService.addAdClickTimes(loader.context);
                unnamed.AdInstallTracker.getInstance().track(unnamed.PendingInstall.create(loader.mStatisticsAdBean));
            }
            if (outer != null) {
                outer.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (loader != null) {
                // The loader sees the show before outer does.
                loader.onShowed();
            }
            if (outer != null) {
                outer.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (outer != null) {
                outer.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (outer != null) {
                outer.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (outer != null) {
                outer.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (outer != null) {
                outer.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (outer != null) {
                outer.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (outer != null) {
                outer.onRewardFinish();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (outer instanceof IAdListener2) {
                ((IAdListener2) outer).onAdShowFailed(errorInfo);
            } else {
                // Falls back to the no-argument callback when outer only implements IAdListener,
                // so the show failure still arrives, without its ErrorInfo.
                onAdShowFailed();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Dropped when outer only implements IAdListener; onAdExtraReward below behaves the
            // same way.
            if (outer instanceof IAdListener2) {
                ((IAdListener2) outer).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraReward extraReward) {
            if (outer instanceof IAdListener2) {
                ((IAdListener2) outer).onAdExtraReward(extraReward);
            }
        }
    }
}
