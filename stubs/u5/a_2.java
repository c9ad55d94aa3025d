// Stand-in for a renamed internal of the image loader that the slider library bundles: a weak
// reference to a request's target, which carries the request (a) for ReferenceCleanerThread.
package u5;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class a_2 extends WeakReference<Object> {
    public final Object a;

    public a_2(Object action, Object target, ReferenceQueue<Object> queue) {
        super(target, queue);
        this.a = action;
    }
}
