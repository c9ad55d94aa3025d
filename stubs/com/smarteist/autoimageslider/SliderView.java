// Stand-in for the AutoImageSlider library (com.github.smarteist:autoimageslider), which no registry here serves.
// Shows the pages of the app's slider adapter and moves on to the next page by itself.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.slider.SliderAdapter;
import app.slider.SliderPager;

public class SliderView extends FrameLayout {
    public static final long SCROLL_TIME_MS = 3000;

    public final SliderPager pager;
    private SliderAdapter adapter;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            postDelayed(this, SCROLL_TIME_MS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SliderPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        removeCallbacks(next);
        // Paging starts whenever an adapter is set, while in the library automatic cycling follows
        // the view's auto-cycle setting.
        postDelayed(next, SCROLL_TIME_MS);
    }

    public SliderAdapter getSliderAdapter() {
        return adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
