/*
 * Caches slider_image once per page, so binding sets the picture without a layout search; the
 * field is null if the id is missing.
 */
package slides;

import android.view.View;
import android.widget.ImageView;

import com.lorvaria.query.yts.R;

import app.slider.PageHolder;

/**
 * A page of slider_itme: one image.
 */
public final class ImageSlideHolder extends PageHolder {
    public final ImageView imageView;

    public ImageSlideHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.slider_image);
    }
}
