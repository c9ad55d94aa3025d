// Stand-in for the image loader that the slider library bundles (internals that no registry serves).
// Counts memory-cache hits (message 0) and misses (message 1).
package imageloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LoadStats {
    public int cacheHits;
    public int cacheMisses;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                cacheHits++;
            } else {
                cacheMisses++;
            }
        }
    };
}
