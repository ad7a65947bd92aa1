/*
 * Groups static helpers for view motion. The create* methods only build view-animation
 * AnimationSets, and the caller starts them. playTextAnimation, animateHeight and shake start
 * their animations on the given view straight away. makeSharedElementBundle turns an optional
 * shared view into activity scene-transition options. Every playTextAnimation call uses the same
 * accelerate and overshoot interpolator fields, and the throwing constructor keeps the class
 * reachable only through its static methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator= new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots the target further than the default tension of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on construction, so no instance can be made and all use goes through the static
     * members.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in from 0 to full alpha over 100 ms while growing from 80% to full size over 150 ms.
     * The bounce interpolator set on the set is shared by both children, so the scale settles with
     * a bounce.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.0f);
        // RELATIVE_TO_SELF with 0.5 puts the pivot at the view's own centre, so the view grows
        // evenly from its middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Grows from half size to full size around the centre over 3000 ms with a bounce. Only the
     * scale is added to the set.
     */
    public static AnimationSet createScaleInAnimation(Context context){
        AnimationSet animationSet = new AnimationSet(context,null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,1.0f,0.5f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(3000);
        // fillAfter keeps the full-size end state once the animation ends, and fillBefore(false)
        // drops the start state before it begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }


    /**
     * Mirrors createEnterAnimation: fades out over 100 ms and shrinks to 80% over 150 ms around
     * the centre, with a shared overshoot interpolator.
     */
    public static AnimationSet createExitAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y offset runs from 1.0 of the view's own height to 0. For example, a 200 px tall
        // view starts 200 px lower and rises into place over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f,Animation.RELATIVE_TO_SELF, 0.f,Animation.RELATIVE_TO_SELF, 1.f,Animation.RELATIVE_TO_SELF, 0.f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Runs the Y offset from 0 to one full own height below. Nothing here sets fillAfter, so
        // the view shows at its layout position again after the 250 ms unless the caller hides it.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f,Animation.RELATIVE_TO_SELF, 0.f,Animation.RELATIVE_TO_SELF, 0.f,Animation.RELATIVE_TO_SELF, 1.f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * The animated property names are decoded at runtime. The listener is attached only to
     * scaleDownAnimator, so its callbacks follow the second phase.
     */
    public static void playTextAnimation(TextView view, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleUpAnimator.setDuration(250);
        scaleUpAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scaleDownAnimator.setDuration(250);
        scaleDownAnimator.setInterpolator(overshootInterpolator);
        scaleDownAnimator.addListener(listener);
        // The two scale animators start together once rotateAnimator finishes. Each phase lasts
        // 250 ms, so the whole sequence takes 500 ms.
        animatorSet.play(scaleUpAnimator).with(scaleDownAnimator).after(rotateAnimator);
        animatorSet.start();
    }

    /**
     * Returns scene-transition options as a Bundle for starting an activity.
     */
    public static Bundle makeSharedElementBundle(Activity activity,
                                                 View sharedElement,
                                                 String sharedElementName) {
        List<Pair<View, String>> shareElements = new ArrayList<>();
        // A null view leaves the pair array empty. The options are still built, just with no
        // shared element.
        if (sharedElement != null) {
            shareElements.add(Pair.create(sharedElement, sharedElementName));
        }
        ActivityOptionsCompat activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        shareElements.toArray(new Pair[shareElements.size()])
                );
        return activityOptions.toBundle();
    }

    /**
     * The ValueAnimator counts from 1 to 100, and each frame turns the count into a fraction with
     * IntEvaluator. For example, going from 0 to 300 px, a count of 50 gives 0.5 and a height of
     * 150. The first frame uses 0.01, not 0.
     */
    public static void animateHeight(View view, int endHeight, long duration, final Animator.AnimatorListener listener) {
        // Read once, when the method is called. The view should already be laid out, or getHeight
        // gives 0 and the growth starts from zero.
        final int startHeight = view.getHeight();
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当前动画执行因子
                float fraction = (Integer) animation.getAnimatedValue() / 100.f;
                // 估值器
                IntEvaluator intEvaluator = new IntEvaluator();
                // 获取当前高度
                int currentHeight = intEvaluator.evaluate(fraction, startHeight, endHeight);
                // The height is written into the existing layout params, so the view must already
                // have params. requestLayout then makes the new height take effect.
                view.getLayoutParams().height = currentHeight;
                // 重新设置当前高度
                view.requestLayout();
            }
        });
        if(listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Both offsets are absolute pixels, so the view moves 5 px to the left.
        TranslateAnimation mAnimation = new TranslateAnimation(0, -5, 0, 0);
        mAnimation.setInterpolator(new OvershootInterpolator());
        mAnimation.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms runs: left, back, left, back. The view
        // ends at its original place.
        mAnimation.setRepeatCount(3);
        mAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(mAnimation);
    }
}
