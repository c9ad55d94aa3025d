// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import android.content.Context;

public final class ImageLoaderBuilder {
    private final Context context;

    public ImageLoaderBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public ImageLoader build() {
        return new ImageLoader(context);
    }
}
