/*
 * Layout parameters for slider children. The no-argument form uses MATCH_PARENT in both
 * dimensions. The XML form reads gravity from the first entry of SliderPager.LAYOUT_ATTRS,
 * defaulting to 48 when the attribute is absent.
 */
package app.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout parameters that should be supplied for views added to the slider.
 */
public final class SliderLayoutParams extends ViewGroup.LayoutParams {
    public int childIndex;
    public int gravity;
    public boolean isDecor;

    public boolean needsMeasure;
    public int position;

    public float weight;

    public SliderLayoutParams() {
        super(-1, -1);
        this.weight = 0.0f;
    }

    public SliderLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.weight = 0.0f;
        TypedArray array = context.obtainStyledAttributes(attrs, SliderPager.LAYOUT_ATTRS);
        this.gravity = array.getInteger(0, 48);
        // The array is recycled only after gravity is read, since a recycled TypedArray must not
        // be used again.
        array.recycle();
    }
}
