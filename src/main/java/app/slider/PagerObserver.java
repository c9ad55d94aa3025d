/*
 * Forwards both data-set changes and invalidations from the adapter to the same pager refresh.
 */
package app.slider;

import android.database.DataSetObserver;

public final class PagerObserver extends DataSetObserver {
    public final SliderPager pager;

    public PagerObserver(SliderPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
