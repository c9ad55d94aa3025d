// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
package imageloader;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCreator {
    public static final AtomicInteger nextId = new AtomicInteger();

    public final ImageLoader loader;
    public final RequestData data;

    public RequestCreator(ImageLoader loader, int resourceId) {
        this.loader = loader;
        this.data = new RequestData(null, resourceId);
    }
}
