// Stand-in for an internal of the image loader that the slider library bundles: a weak
// reference to a request's target, which carries the request (action) for ReferenceCleanerThread.
package imageloader;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class RequestWeakReference extends WeakReference<Object> {
    public final Object action;

    public RequestWeakReference(Object action, Object target, ReferenceQueue<Object> queue) {
        super(target, queue);
        this.action = action;
    }
}
