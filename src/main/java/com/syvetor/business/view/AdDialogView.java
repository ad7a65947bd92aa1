/*
 * A full-screen dialog that places itself over an activity's content view and is filled from an
 * AdDialogBean, with an optional banner ad. A caller attaches it with attachTo and then calls
 * bind. bind passes each bean field to a setter, which hides the view when its value is empty or
 * not positive. bind then starts the background and tag animations, requests the banner, and sets
 * up the close control before making the dialog visible. Clicks on either button go to one
 * ButtonClickListener as the button's text. hide and handleBackPress share the canClose flag and
 * the countdown handler.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppLog;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private ImageView bgImageView;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout beanCashLayout;
    private TextView beanCashText;
    private TextView btnView;
    private TextView tagView;
    private TextView subBtnView;
    private ImageView titleLogoView;
    private TextView countdownView;
    private View closeView;
    private LinearLayout addBeanLayout;
    private TextView addBeanText;
    private ButtonClickListener listener;
    private AdDialogBean adBean;
    private final int initialType = 1;
    /**
     * True once the user may dismiss the dialog; configureClose or the end of the countdown sets
     * it, and handleBackPress only hides the dialog when it is set.
     */
    private boolean canClose = false;
    /**
     * Together with loadedSceneId, this lets loadBannerAd skip a scene whose banner is already
     * showing; hide resets both so the next request loads again.
     */
    private boolean bannerLoaded = false;
    private String loadedSceneId = "";
    /**
     * Set after load() is issued and cleared by the loaded, failed, showed or show-failed
     * callbacks; while it is set, every other banner request is dropped.
     */
    private boolean bannerLoading = false;
    /**
     * Holds one AdWorker per scene id, created on the first request for that scene and reused on
     * later ones.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private FrameLayout adContainer;
    private RotateAnimation rotateAnimation;

    public AdDialogView(Context context) {
        this(context, null);
    }

    public interface ButtonClickListener {
        void onButtonClick(String buttonText);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before bindViews, which looks up the children by id; the dialog
     * stays hidden until bind calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        setClickListeners();
        setVisibility(GONE);
    }

    /**
     * Each message 1 lowers countdownSeconds and posts itself again a second later; at zero the
     * countdown text gives way to the close button and closing is allowed. For example,
     * startCountdown(3) shows 3, then 2 and 1, and after the third tick the close button appears.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };
    private int countdownSeconds = 0;
    private ObjectAnimator scaleAnimator;
    private final Context context;

    /**
     * The close button is hidden while counting, and the first tick is posted a second out so the
     * starting number stays on screen for a full second.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void bindViews() {
        adContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImageView = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanCashText = findViewById(R.id.tv_bean_and_cash);
        btnView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subBtnView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }

    private void setClickListeners() {
        // Consumes clicks so they don't reach the views underneath
        setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Close hides the dialog first, then tells the listener with a fixed decoded label rather
        // than a view's text.
        closeView.setOnClickListener(v -> {
            hide();
            if(listener!=null){
                listener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both buttons report their current on-screen text, so a listener tells them apart by the
        // text bind set.
        btnView.setOnClickListener(v -> {
            if(listener!=null){
                listener.onButtonClick(btnView.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        subBtnView.setOnClickListener(v -> {
            if(listener!=null){
                listener.onButtonClick(subBtnView.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Dropping pending ticks means a hidden dialog is never made closable by a late countdown
     * message.
     */
    public void hide() {
        bannerLoaded = false;
        loadedSceneId = "";
        setVisibility(GONE);
        stopAnimations();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever the dialog is visible, so the back press is consumed even while
     * closing is not yet allowed; returns false when hidden so the caller handles it as usual.
     */
    public boolean handleBackPress() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (canClose) {
            hide();
        }
        return true;
    }

    private void stopAnimations() {
        // Each animation is cancelled only if it exists and is active, so this is a no-op before
        // the first animation is built.
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    public void attachTo(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        // The class name serves as the tag, so at most one dialog of this class stays in the
        // content view.
        String tag = AdDialogView.this.getClass().getName();

        if (contentView instanceof ViewGroup) {
            // Attaching is deferred to the content view's message queue; nothing happens if the
            // content view is not a ViewGroup.
            contentView.post(() -> attachToContainer(contentView, tag));
        }
    }

    private void attachToContainer(View contentView, String tag) {
        // If another dialog with this tag is present it is removed and replaced by this one; if
        // this view is already attached, the call does nothing.
        AdDialogView existingView = contentView.findViewWithTag(tag);

        if (existingView != null) {
            if (existingView == AdDialogView.this) {
                return;
            }
            ((ViewGroup) contentView).removeView(existingView);
        }
        setTag(tag);
        ((ViewGroup) contentView).addView(AdDialogView.this, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Keeps the dialog above views that were added to the content view earlier.
        AdDialogView.this.bringToFront();
    }

    public void loadBanner(String scene) {
        // Goes through the same skip rules as bind: legacy mode, a scene already loaded, or a load
        // in flight.
        loadBannerAd(scene);
    }

    /**
     * 绑定数据并显示Dialog
     */
    public void bind(AdDialogBean adDialog, ButtonClickListener clickListener) {
        // The bean must be non-null, but each setter copes with a null or empty field. The close
        // control and banner are set up before show makes the dialog visible.
        adBean = adDialog;
        listener = clickListener;
        setTitleLogo(adBean.getTitleLogo());
        setBgAnimationType(adBean.getTitleLogoAnim());
        setTitle(adBean.getTitle());
        setSubTitle(adBean.getSubTitle());
        setAddGold(adBean.getAddGold());
        setCurrentGold(adBean.getCurrentGold(), adBean.getCurrentGoldToMoney());
        setBtnText(adBean.getBtnTopText());
        setBtnBackground(adBean.getBtnTopColor());
        setBtnTagText(adBean.getBtnTopTagText());
        setSubBtnText(adBean.getBtnBottomText());
        loadBannerAd(adBean.getAdPosition());
        configureClose(adBean.getCanClose(), adBean.getDelayCloseSecond());
        show();
    }

    private void setTitleLogo(String titleLogo) {
        if (!TextUtils.isEmpty(titleLogo)) {
            MediaLoader.loadImage(context, titleLogoView, titleLogo);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * Only type 1 shows and spins the background image. Any other value hides it and drops the
     * rotation so the next type 1 builds a fresh one; stopAnimations there also cancels the tag's
     * scale animation.
     */
    private void setBgAnimationType(int type) {
        switch (type) {
            case 1:
                bgImageView.setVisibility(VISIBLE);
                startRotateAnimation(bgImageView);
                break;
            default:
                stopAnimations();
                if (rotateAnimation != null) {
                    bgImageView.clearAnimation();
                    rotateAnimation = null;
                }
                bgImageView.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    private void setAddGold(int addGold) {
        // Zero or negative amounts hide the row; a positive amount is appended after a decoded
        // prefix.
        if (addGold > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    private void setCurrentGold(int currentGold, String money) {
        // The text is the gold count, a decoded separator, then the money text with a decoded
        // suffix. Only that last part is coloured opaque yellow, by counting moneyText.length()
        // back from the end. For example, a 5-character moneyText in a 12-character string gives a
        // span from 7 to 12.
        if (currentGold > 0) {
            String moneyText = money + StringDecoder.decode(new byte[]{}, new byte[]{});
            String content = currentGold + StringDecoder.decode(new byte[]{}, new byte[]{}) + moneyText;
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFFEF00);
            spannableString.setSpan(foregroundColorSpan, content.length() - moneyText.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanCashText.setText(spannableString);
            beanCashLayout.setVisibility(VISIBLE);
        } else {
            beanCashLayout.setVisibility(GONE);
        }
    }

    private void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            btnView.setText(btnText);
            btnView.setVisibility(VISIBLE);
        } else {
            btnView.setVisibility(GONE);
        }
    }

    private void setBtnTagText(String btnTagText) {
        // The tag's scale animation starts whenever tag text is present.
        if (!TextUtils.isEmpty(btnTagText)) {
            tagView.setText(btnTagText);
            tagView.setVisibility(VISIBLE);
            startScaleAnimation(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    private void setBtnBackground(String btnBackground) {
        // An empty value keeps the button's current background. A value containing the decoded
        // marker is split into colour strings and drawn as a left-to-right gradient with 21dp
        // corners; any other value is parsed as one colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (TextUtils.isEmpty(btnBackground)) {
            return;
        }
        GradientDrawable gradientDrawable;
        if (btnBackground.contains(StringDecoder.decode(new byte[]{(byte) 0xD8}, new byte[]{}))) {
            String[] colors = btnBackground.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] gradientColors = new int[colors.length];
            for (int j = 0; j < colors.length; j++) {
                gradientColors[j] = Color.parseColor(colors[j]);
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            btnView.setBackground(gradientDrawable);
        } else {
            int color = Color.parseColor(btnBackground);
            btnView.setBackgroundColor(color);
        }
    }

    private void setSubBtnText(String subBtnText) {
        if (!TextUtils.isEmpty(subBtnText)) {
            subBtnView.setText(subBtnText);
            subBtnView.setVisibility(VISIBLE);
        } else {
            subBtnView.setVisibility(GONE);
        }
    }

    private void configureClose(int canClose, int delaySeconds) {
        // Closing is allowed only when canClose is 1; a positive delay holds it back and the
        // countdown grants it later. For example, (1, 5) hides the close button for five ticks,
        // (1, 0) shows it at once, and (0, any) neither shows it nor lets back close the dialog.
        this.canClose = canClose == 1;
        if (this.canClose && delaySeconds > 0) {
            this.canClose = false;
            startCountdown(delaySeconds);
        }
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * 加载广告
     */
    private void loadBannerAd(String scenePosition) {
        // Skipped in legacy mode, when this scene's banner is already loaded, or while another
        // load is in flight; an empty scene only hides the container.
        if (AppPrefs.getInstance().isLegacy()) {
            return;
        }
        if (bannerLoaded && loadedSceneId.equals(scenePosition)) {
            return;
        }
        if (bannerLoading) {
            return;
        }
        if(TextUtils.isEmpty(scenePosition)){
            adContainer.setVisibility(GONE);
            return;
        }
        adContainer.setVisibility(VISIBLE);
        // The container is cleared and its height set to 0 until onAdLoaded switches the same
        // captured layout params to wrap content.
        adContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();

        lp.height = 0;

        // The stored worker for the scene is reused; a new one is built only on the first request
        // for that scene.
        AdWorker adWorker = adWorkers.get(scenePosition);
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(scenePosition), adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the banner through the worker stored for this scene and records the
                    // scene as loaded, so a repeat request for it is skipped until hide.
                    if (adWorkers != null && adWorkers.get(scenePosition) != null) {
                        adWorkers.get(scenePosition).show((Activity) context);
                        bannerLoaded = true;
                        loadedSceneId = scenePosition;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerLoading = false;
                    }
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String errMsg) {
                    // Clearing the flag lets a later bind or loadBanner call try again.
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                }

                @Override
                public void onAdClicked() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    bannerLoading = false;
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (adWorkers != null) {
                adWorkers.put(scenePosition, adWorker);
            }
        }
        adWorker.load();
        // Marks a load in flight so that further requests are dropped until one of the callbacks
        // clears it.
        bannerLoading = true;
    }

    private void startRotateAnimation(View view) {
        // Built once: one full turn every 2000 ms around the view's centre, at linear speed,
        // repeating without end (-1) after a 10 ms start offset. Later calls only restart it if it
        // has not started or has ended.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            view.setAnimation(rotateAnimation);
        }
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    private void startScaleAnimation(View view) {
        // Created once for the first view passed in; later calls reuse that animator even if they
        // pass a different view. It repeats without end after a 100 ms delay.
        if (scaleAnimator == null) {
            scaleAnimator = createScaleAnimator(view);
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.setStartDelay(100);
        }
        if (!scaleAnimator.isStarted() || !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    private ObjectAnimator createScaleAnimator(View view) {
        // Each 1000 ms cycle keeps the view at full size for the first 300 ms, grows it to 1.15x
        // by 700 ms, and brings it back to 1x at the end.
        Keyframe scale1 = Keyframe.ofFloat(0f, 1f);
        Keyframe scale2 = Keyframe.ofFloat(0.3f, 1f);
        scale2.setInterpolator(new LinearInterpolator());
        Keyframe scale3 = Keyframe.ofFloat(0.7f, 1.15f);
        scale3.setInterpolator(new LinearInterpolator());
        Keyframe scale4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                scale1, scale2, scale3, scale4);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                scale1, scale2, scale3, scale4);
        Keyframe rotation1 = Keyframe.ofFloat(0f, 0f);
        Keyframe rotation2 = Keyframe.ofFloat(1f, 0f);
        // The rotation track stays at 0 throughout.
        PropertyValuesHolder ration = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotation1, rotation2);
        // With the pivot at the left edge and 20dp down, the view grows outward to the right.
        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, ration).setDuration(1000);
    }
}
