// Stand-in for a renamed internal of the image loader that the slider library bundles: the
// loader's main-thread handler, which ReferenceCleanerThread's image-loader constructor takes.
package u5;

import android.os.Handler;
import android.os.Looper;

public class u_2 extends Handler {
    public u_2() {
        super(Looper.getMainLooper());
    }
}
