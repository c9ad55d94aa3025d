/*
 * Receives interstitial load results and puts the loaded ad, or null on failure, into
 * AdManager.interstitialAd, where AdManager reads it.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("j2.d", loadAdError.getMessage());
        // With the slot null, AdManager skips the ad and starts the intent directly.
        AdManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        AdManager.interstitialAd = ad;
        Log.i("j2.d", "onAdLoaded");
    }
}
