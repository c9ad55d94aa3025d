/*
 * Reacts to a failed native ad load by logging it and starting a ten-second AdReloadTimer, which
 * calls initAds again when it runs out.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final AdLoaderInitListener loaderHolder;

    public NativeAdListener(AdLoaderInitListener holder) {
        this.loaderHolder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d("Native Ad", "Native Ad Failed To Load");
        AdReloadTimer timer = new AdReloadTimer(this);
        timer.start();
    }
}
