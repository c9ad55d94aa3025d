// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import android.graphics.Bitmap;
import android.net.Uri;

public final class RequestData {
    public Uri uri;
    public int resourceId;
    public int priority;
    public Bitmap.Config config;

    public RequestData(Uri uri, int resourceId) {
        this.uri = uri;
        this.resourceId = resourceId;
    }
}
