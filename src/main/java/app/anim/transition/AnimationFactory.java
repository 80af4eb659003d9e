/*
 * Builds Android view animations, each wrapped in its own AnimationSet with fill-after turned on
 * so the view keeps its final opacity or scale when the animation ends. Fades take a duration from
 * the caller. Scales use a fixed duration and report start, end and repeat to a listener the
 * caller passes in. Each call returns a new set, so results are not shared between views.
 */
package app.anim.transition;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimationFactory {
    /**
     * Sets the fixed length of both scale animations; each is 300 ms.
     */
    private static final int defaultDuration = 300;
    /**
     * Replaces a non-positive fade duration; for example, a duration of -5 gives 300 ms.
     */
    private static final int fallbackDuration = 300;

    public static Animation fadeIn(Context context, int duration)
    {
        AnimationSet aSet = new AnimationSet(context, null);
        // Without fill-after, the view would jump back to its starting alpha when the fade
        // finished.
        aSet.setFillAfter(true);
        AlphaAnimation aFadeIn = new AlphaAnimation(0.0f, 1.0f);
        // A duration of zero or less falls back to fallbackDuration, so fadeIn(context, 0) runs
        // 300 ms.
        if (duration > 0) {
            aFadeIn.setDuration(duration);
        }
        else {
            aFadeIn.setDuration(fallbackDuration);
        }
        aSet.addAnimation(aFadeIn);
        return aSet;
    }

    public static Animation fadeOut(Context context, int duration)
    {
        AnimationSet aSet = new AnimationSet(context, null);
        aSet.setFillAfter(true);
        AlphaAnimation aFadeOut = new AlphaAnimation(1.0f, 0.0f);
        // Follows the same fallback rule as fadeIn, so 0 or a negative value gives
        // fallbackDuration.
        if (duration > 0) {
            aFadeOut.setDuration(duration);
        }
        else {
            aFadeOut.setDuration(fallbackDuration);
        }
        aSet.addAnimation(aFadeOut);
        return aSet;
    }

    public static Animation scaleIn(Context context, Animation.AnimationListener onCompleteListener)
    {
        AnimationSet aSet = new AnimationSet(context, null);
        aSet.setFillAfter(true);
        // Grows both axes from 0 to 1 around the view's centre, since 0.5 is relative to the
        // view's own size.
        ScaleAnimation aScaleIn = new ScaleAnimation(0.0f,
                                                     1.0f,
                                                     0.0f,
                                                     1.0f,
                                                     Animation.RELATIVE_TO_SELF,
                                                     0.5f,
                                                     Animation.RELATIVE_TO_SELF,
                                                     0.5f);

        // The listener goes on the set, not the child, so its callbacks follow the set as a whole.
        aScaleIn.setDuration(defaultDuration);
        //register the completion listener
        aSet.setAnimationListener(onCompleteListener);
        aSet.addAnimation(aScaleIn);
        return aSet;
    }

    public static Animation scaleOut(Context context, Animation.AnimationListener onCompleteListener)
    {
        AnimationSet aSet = new AnimationSet(context, null);
        aSet.setFillAfter(true);
        //register the completion listener
        aSet.setAnimationListener(onCompleteListener);
        // Reverses scaleIn. Because of fill-after, the view stays at zero scale, and so unseen,
        // once this ends.
        ScaleAnimation aScaleOut = new ScaleAnimation(1.0f,
                                                      0.0f,
                                                      1.0f,
                                                      0.0f,
                                                      Animation.RELATIVE_TO_SELF,
                                                      0.5f,
                                                      Animation.RELATIVE_TO_SELF,
                                                      0.5f);

        aScaleOut.setDuration(defaultDuration);
        aSet.addAnimation(aScaleOut);
        return aSet;
    }
}
