// Stand-in for the AutoImageSlider library (com.github.smarteist:autoimageslider), which no registry here serves.
// The slider's pager: it shows one page of its adapter at a time.
package app.slider;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import pager.BasePagerAdapter;

public class SliderPager extends FrameLayout {
    public static final Interpolator scrollInterpolator = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };
    public static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

    private BasePagerAdapter adapter;
    private Object currentPage;
    private int currentItem;

    public SliderPager(Context context) {
        super(context);
    }

    public void setAdapter(BasePagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        dataSetChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        // Wraps by modulo, so item 5 of 3 pages shows page 2; the library's pager, like ViewPager,
        // clamps it to the last page instead.
        currentItem = item % adapter.getCount();
        currentPage = adapter.instantiateItem(this, currentItem);
        adapter.finishUpdate();
    }

    public void dataSetChanged() {
        setCurrentItem(currentItem);
    }
}
