// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
// Loads are handed on to Glide.
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import transform.DefaultRequestTransformer;

public final class ImageLoader {
    public static volatile ImageLoader singleton;

    public final Context context;
    public final LruCache<String, Bitmap> memoryCache = new LruCache<>(4 * 1024 * 1024);
    public final LoadStats stats = new LoadStats();
    public final Object requestTransformer = new DefaultRequestTransformer();
    public boolean loggingEnabled;
    public boolean indicatorsEnabled;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void cancelRequest(ImageView target) {
        Glide.clear(target);
    }

    /**
     * Hands loads straight to Glide, ignoring size, config and priority and bypassing memoryCache
     * and stats, which the bundled loader uses.
     */
    public void submit(ImageTargetAction action) {
        ImageRequest request = action.request;
        if (request.uri != null) {
            Glide.with(context).load(request.uri).into(action.target);
        } else {
            Glide.with(context).load(request.resourceId).into(action.target);
        }
    }
}
