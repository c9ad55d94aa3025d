// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import android.widget.ImageView;

public final class ImageTargetAction {
    public final ImageLoader loader;
    public final ImageView target;
    public final ImageRequest request;
    public final String key;

    public ImageTargetAction(ImageLoader loader, ImageView target, ImageRequest request, String key) {
        this.loader = loader;
        this.target = target;
        this.request = request;
        this.key = key;
    }
}
