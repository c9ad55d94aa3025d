// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.ImageView;

public final class ImageDrawable {
    public static final Paint debugPaint = new Paint();

    public static void setBitmap(ImageView target, Context context, Bitmap bitmap, LoadedFrom loadedFrom,
                                 boolean noFade, boolean debugging) {
        target.setImageBitmap(bitmap);
    }
}
