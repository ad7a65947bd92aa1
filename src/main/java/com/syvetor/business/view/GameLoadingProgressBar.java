/*
 * A loading indicator that, once inflated from XML, runs three things: a looping stripe slide, a
 * one-shot mask slide whose length is read from MMKV, and text that cycles through four messages
 * every 500 ms on the main thread. hideLoading stops all three and stores the elapsed load time in
 * MMKV when it reached 2 seconds. Hiding or detaching the view also stops the message loop through
 * the shared running flag.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainThreadPoster;

public class GameLoadingProgressBar extends FrameLayout {
    private String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Mask duration in milliseconds, used when MMKV has no stored value or is unavailable.
     */
    private final long  defaultDuration= 10000;
    private View progressContent;
    private View progressMask;
    private TextView loadingText;
    private TranslateAnimation progressAnimation;
    private TranslateAnimation maskAnimation;
    private List<String> messages = new ArrayList<>();
    /**
     * Wraps to 0 in showNextMessage.
     */
    private int messageIndex = 0;
    private Runnable tickRunnable;
    /**
     * Cleared by every stop path; a tick already posted still runs once and then does not post
     * again.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set when the mask starts; while it is still 0, saveLoadingDuration saves nothing.
     */
    private long startTime;

    /**
     * Animations start only in onFinishInflate, which runs only when the view is inflated from
     * XML.
     */
    public GameLoadingProgressBar(@NonNull Context context,@Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 启动动画
        startProgressAnimation();

        startMaskAnimation();

        startMessageLoop();
    }

    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar,this);
        progressContent = view.findViewById(R.id.progress_content_v);
        progressMask = view.findViewById(R.id.progress_content_mask_v);
        loadingText =  view.findViewById(R.id.loading_tv);

        messages.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        messages.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void startMessageLoop(){
        if (tickRunnable == null){
            // Created once, so each restart posts the same instance.
            tickRunnable = () -> showNextMessage();
        }
        running.set(true);
        MainThreadPoster.postToMain(tickRunnable);
    }

    private void showNextMessage(){
        // Example: after the fourth message the index is 4, which resets to 0.
        if (messageIndex > messages.size()-1){
            messageIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        loadingText.setText(messages.get(messageIndex));
        ++messageIndex;

        // Reposting only while running ends the chain within one tick after a stop.
        if (running.get()){
            MainThreadPoster.postToMainDelayed(tickRunnable, 500);
        }
    }


    private void startProgressAnimation(){
        if(progressAnimation == null){
            // The stripe slides from 0 to half its own width every 2 seconds, and a repeat count
            // of -1 makes it repeat forever.
            progressAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            progressAnimation.setRepeatCount(-1);
            progressAnimation.setInterpolator(new LinearInterpolator());
            progressAnimation.setRepeatMode(Animation.RESTART);
            progressAnimation.setDuration(2000);
        }

        progressContent.startAnimation(progressAnimation);
    }

    private void startMaskAnimation(){
        if (maskAnimation == null){
            // The mask slides its full width once, and fillAfter holds it at the end position.
            maskAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0
            );
            maskAnimation.setRepeatCount(0);
            // 最后停滞时
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

            // The duration is read only when the animation is first created; later starts reuse
            // it.
            maskAnimation.setDuration(loadSavedDuration());
        }
        progressMask.startAnimation(maskAnimation);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView,int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding clears both animations and stops the loop; becoming visible again restarts
        // nothing here.
        if (visibility == View.GONE || visibility == View.INVISIBLE ){
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            stopMessageLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMessageLoop();
    }

    public void hideLoading(){
        LogUtils.log(logTag,StringDecoder.decode(new byte[]{},new byte[]{}));
        // The duration is saved before clearing, while startTime still holds the start.
        saveLoadingDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        stopMessageLoop();
    }

    private void stopMessageLoop(){
       running.set(false);
    }


    private void saveLoadingDuration(){
        long duration = System.currentTimeMillis() - startTime;

        // Example: a load lasting 3500 ms is saved; one lasting 1500 ms is skipped.
        if (duration < 2000 || startTime <= 0){
            return;
        }

        MMKV mmkv = MMKV.defaultMMKV();
        // defaultMMKV is checked for null before use, so a null result skips saving.
        if (mmkv != null){
            LogUtils.log(logTag,StringDecoder.decode(new byte[]{},new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{},new byte[]{}),duration);
        }
    }

    private long loadSavedDuration(){
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null){
            // A missing key falls back to the 10-second default.
            long duration =  mmkv.getLong(StringDecoder.decode(new byte[]{},new byte[]{}), defaultDuration);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
