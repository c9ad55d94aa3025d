package app.slider;

import android.content.Context;
import android.widget.Scroller;

/**
 * A {@link Scroller} which sets the duration of the scroller to a fixed value.
 */
public final class FixedDurationScroller extends Scroller {
    public final int duration;

    public FixedDurationScroller(Context context) {
        super(context, SliderPager.scrollInterpolator);
        // Default duration of 250 ms.
        this.duration = 250;
    }

    public FixedDurationScroller(Context context, int duration) {
        super(context, SliderPager.scrollInterpolator);
        this.duration = duration;
    }

    /**
     * Ignores the requested duration, so every scroll takes the fixed value set at construction.
     */
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
