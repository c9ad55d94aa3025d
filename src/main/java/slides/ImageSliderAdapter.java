/*
 * Holds the caller's list itself rather than a copy, so getCount follows later additions or
 * removals; a null list makes getCount throw.
 */
package slides;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.slider.SliderAdapter;

/**
 * The home slider's pages, one per SliderItem, in list order.
 */
public final class ImageSliderAdapter extends SliderAdapter {
    public final Context context;
    public final List<SliderItem> items;

    public ImageSliderAdapter(Context context, ArrayList<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }
}
