package app.slider;

import android.view.View;

/**
 * Transformer class for SliderPager transitions.
 */
public interface PageTransformer {
    /**
     * Called with each page view and a float position.
     */
    void transformPage(View view, float position);
}
