/*
 * Builds reusable view animations of two kinds. The create methods return new view AnimationSets
 * for fade-and-scale and slide effects that the caller starts. The other methods start property
 * animators or tweens on a given view right away: a rotate-then-scale pop on a TextView, a layout
 * height change, and a short horizontal shake. makeSceneTransitionBundle packs an optional shared
 * element into activity transition options. All members are static and the constructor throws, so
 * the class is never instantiated; the interpolator fields are shared across calls.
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

/**
 * Some reusable animation
 */


public class ViewAnimations {
    /**
     * Shared instances are reused by every call, so their settings must not be changed per
     * animation.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots past the target value further than the default tension of 2 before
     * settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on any attempt to create an instance, so the class works only through its static
     * methods.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Generates the fade in animation.
     *
     * @param context the application context
     * @return animation
     */
    public static AnimationSet createFadeScaleIn(final Context context) {
        long startTime = System.currentTimeMillis();

        // Each call builds a new set, so callers can start several of them without sharing state.
        AnimationSet fadeScaleInAnimationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Scales from 80% to full size around the view's center, since both pivots are 0.5
        // relative to the view itself.
        ScaleAnimation scaleInAnimation = new ScaleAnimation(.8f, 1, .8f, 1, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        // The fade finishes after 100 ms while the scale runs to 150 ms; the set has no duration
        // of its own, so each child keeps its own.
        alphaAnimation.setDuration(100);
        scaleInAnimation.setDuration(150);

        fadeScaleInAnimationSet.addAnimation(alphaAnimation);
        fadeScaleInAnimationSet.addAnimation(scaleInAnimation);
        fadeScaleInAnimationSet.setInterpolator(new BounceInterpolator());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fadeScaleInAnimationSet;
    }

    /**
     * Generates the scale in animation.
     *
     * @param context the application context
     * @return animation
     */
    public static AnimationSet createScaleBounceIn(final Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleInAnimation = new ScaleAnimation(.5f, 1, .5f, 1, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);

        // A 3000 ms scale from half size to full size around the center, bouncing as it lands.
        scaleInAnimation.setDuration(3000);
        // fillAfter keeps the full-size end state after the animation ends, and fillBefore false
        // keeps the half-size start from being applied before the animation starts.
        scaleInAnimation.setFillAfter(true);
        scaleInAnimation.setFillBefore(false);

        scaleInAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleInAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Generates the fade out animation.
     *
     * @param context the application context
     * @return animation
     */
    public static AnimationSet createFadeScaleOut(final Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet fadeScaleOutAnimationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Mirrors createFadeScaleIn: shrinks from full size to 80% around the center while the
        // alpha goes from 1 to 0.
        ScaleAnimation scaleOutAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleOutAnimation.setDuration(150);

        fadeScaleOutAnimationSet.addAnimation(alphaAnimation);
        fadeScaleOutAnimationSet.addAnimation(scaleOutAnimation);
        // The overshoot interpolator lets the scale briefly pass below 80% before settling at it.
        fadeScaleOutAnimationSet.setInterpolator(new OvershootInterpolator());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fadeScaleOutAnimationSet;
    }

    /**
     * Generates the slide up in animation.
     *
     * @param context the application context
     * @return animation
     */
    public static AnimationSet createSlideUpIn(final Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet slideUpAnimationSet = new AnimationSet(context, null);

        // The Y offset goes from 1 to 0 view heights, so a view 200 px tall starts 200 px below
        // its place and slides up into it over 250 ms.
        TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

        slideInAnimation.setDuration(250);

        slideUpAnimationSet.addAnimation(slideInAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideUpAnimationSet;
    }

    /**
     * Generates the slide down out animation.
     *
     * @param context the application context
     * @return animation
     */
    public static AnimationSet createSlideDownOut(final Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet slideDownOutAnimationSet = new AnimationSet(context, null);

        // The reverse of createSlideUpIn: the Y offset goes from 0 to 1 view heights, ending one
        // full height below the view's own position.
        TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

        slideOutAnimation.setDuration(250);

        slideDownOutAnimationSet.addAnimation(slideOutAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideDownOutAnimationSet;
    }

    public static void playRotateAndScale(final TextView tv, AnimatorListenerAdapter listener){
        long startTime = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the property named by the decoded string from 0 to 360 over 250 ms, speeding up
        // as it goes.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(tv,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(accelerateInterpolator);

        // Both scale animators run from 0.2 to 1 with the shared overshoot interpolator, so the
        // text grows past full size before settling.
        ObjectAnimator scaleWidthAnim = ObjectAnimator.ofFloat(tv,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f,1.f);
        scaleWidthAnim.setDuration(250);
        scaleWidthAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator scaleHehgihtAnim = ObjectAnimator.ofFloat(tv,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f,1.f);
        scaleHehgihtAnim.setDuration(250);
        scaleHehgihtAnim.setInterpolator(overshootInterpolator);
        // The listener is attached only to scaleHehgihtAnim, so it hears that animator's events
        // and not those of the rotation.
        scaleHehgihtAnim.addListener(listener);
        // The rotation runs first; once it ends, both scale animators start together, so the whole
        // sequence takes about 500 ms.
        animatorSet.play(scaleWidthAnim).with(scaleHehgihtAnim).after(rotateAnim);
        animatorSet.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Bundle makeSceneTransitionBundle(Activity act, View sharedView, String sharedElementName) {
        long startTime = System.currentTimeMillis();

        List<Pair<View,String>> pairs = new ArrayList<>();
        // A null sharedView gives an empty pair list, and transition options are still built with
        // no shared elements.
        if (sharedView != null) {
            Pair<View, String> btnPair = Pair.create(sharedView, sharedElementName);
            pairs.add(btnPair);
        }

        ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(act, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = transitionOptions.toBundle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }


    /**
     * The start height is read once when the call is made, so a view not yet laid out reports 0
     * and grows from there. The view must already have layout params.
     */
    public static void animateHeight(final View view, final int targetHeight, final long duration, Animator.AnimatorListener listener) {
        long startTime = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        // Runs from 1 to 100 over the given duration; each value divided by 100 becomes the
        // progress fraction, so the first step is 0.01 rather than 0.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStart = System.currentTimeMillis();
                float progress = ((int)animation.getAnimatedValue())/100.f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator gives start plus fraction times the difference: from 100 to 300 at
                // a value of 50, the progress is 0.5 and the height is 100 + 0.5 × 200 = 200.
                view.getLayoutParams().height = evaluator.evaluate(progress, startHeight, targetHeight);
                // Changing the layout params height has no visible effect until a new layout pass,
                // which this requests on every frame.
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStart;
                if (updateElapsed > 1689064725019L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A null listener is skipped, so the height animation still runs without callbacks.
        if (listener != null)
            animator.addListener(listener);
        animator.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void shake(View v){
        long startTime = System.currentTimeMillis();
        // Moves the view from 0 to 5 px left along X, with no vertical movement.
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        // Three repeats in reverse mode make four 100 ms passes (left, back, left, back), about
        // 400 ms in all, ending at the starting position.
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        v.startAnimation(shake);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725019L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
