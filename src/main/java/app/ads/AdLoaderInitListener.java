/*
 * Starts native ad loading once the mobile ads SDK reports that initialization is done. It builds
 * an AdLoader whose loaded and failure callbacks both hold this listener, requests a batch of ads,
 * and parks the loader in the ConsentManager's consentInfo field, where the loaded callback later
 * reads it back.
 */
package app.ads;

import android.util.Log;

import com.lorvaria.query.yts.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoaderInitListener implements OnInitializationCompleteListener {
    public final MainActivity mainActivity;
    public final ConsentManager adHolder;

    public AdLoaderInitListener(MainActivity activity, ConsentManager holder) {
        this.mainActivity = activity;
        this.adHolder = holder;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Log.d("Native Ad", "Google SDK Initialized");

        AdLoader adLoader = new AdLoader.Builder(mainActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Asks for up to two native ads, and onNativeAdLoaded runs once for each ad delivered.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
        // NativeAdLoadedListener casts this field back to AdLoader to check isLoading.
        adHolder.consentInfo = adLoader;
    }
}
