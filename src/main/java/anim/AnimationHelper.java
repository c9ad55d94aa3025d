/*
 * Builds the scale animation used when a card is pressed. All animations share one static
 * interpolator, which shapes the return to full size.
 */
package anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import app.ui.DampedCosineInterpolator;

/**
 * The press animation of the cards: the card springs back to full size.
 */
public final class AnimationHelper {
    /**
     * A single instance shared by every animation that createAnimation builds.
     */
    public static final Interpolator interpolator = new DampedCosineInterpolator();

    /**
     * Each call gives a new animation that already uses the shared interpolator.
     */
    public static Animation createAnimation(Context context) {
        // Scales both axes from 80% to 100% about the view's centre, given as 0.5 of its own width
        // and height.
        Animation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The duration is in milliseconds, so 0.8 seconds.
        animation.setDuration(800);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
