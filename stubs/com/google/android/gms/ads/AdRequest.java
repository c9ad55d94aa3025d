// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** The error code the SDK gives when the network has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Answers a load later on the main thread, as the SDK does, with a no-fill error. */
    static void answerNoFill(AdRequest request, final NoFillReceiver receiver) {
        new Handler(Looper.getMainLooper()).post(() ->
                receiver.onNoFill(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    interface NoFillReceiver {
        void onNoFill(LoadAdError error);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
