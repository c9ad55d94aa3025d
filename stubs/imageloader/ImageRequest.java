// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageRequest {
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;
    public final Bitmap.Config config;
    public final int priority;
    public int id;
    public long startNanos;

    public ImageRequest(Uri uri, int resourceId, int targetWidth, int targetHeight, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.config = config;
        this.priority = priority;
    }

    /**
     * Gives only the id, such as "[R7]"; the bundled loader's request also appends the time
     * elapsed since startNanos.
     */
    public String logId() {
        return "[R" + id + "]";
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    @Override
    public String toString() {
        return "Request{" + (uri != null ? uri : resourceId) + "}";
    }
}
