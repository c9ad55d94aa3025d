/*
 * Collects each native ad the loader delivers and, once the loader stops loading, rebuilds the
 * main list with an ad inserted. Ads that arrive after the main activity is destroyed are released
 * at once instead of kept.
 */
package app.ads;

import android.util.Log;

import com.lorvaria.query.yts.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import items.OfferAdapter;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoaderInitListener loaderHolder;

    public NativeAdLoadedListener(AdLoaderInitListener holder) {
        this.loaderHolder = holder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Log.d("Native Ad", "Native Ad Loaded");

        if (loaderHolder.mainActivity.isDestroyed()) {
            nativeAd.destroy();
            Log.d("Native Ad", "Native Ad Destroyed");
            return;
        }

        loaderHolder.mainActivity.tertiaryItems.add(nativeAd);

        // The loader is read back from the field where AdLoaderInitListener stored it. While it is
        // still loading, ads only pile up in tertiaryItems.
        if (!((AdLoader) loaderHolder.adHolder.consentInfo).isLoading()) {
            // Add nav items to secondary list
            for (int i = 0; i < loaderHolder.mainActivity.navItems.size(); i++) {
                loaderHolder.mainActivity.secondaryItems.add(loaderHolder.mainActivity.navItems.get(i));
                if (i == 2) {
                    // The first ad goes right after the third item, at index 3; with fewer than
                    // three nav items no ad is inserted.
                    loaderHolder.mainActivity.secondaryItems.add(loaderHolder.mainActivity.tertiaryItems.get(0));
                }
            }

            // Update adapter
            OfferAdapter adapter = loaderHolder.mainActivity.adapter;
            ArrayList secondaryItems = loaderHolder.mainActivity.secondaryItems;
            ArrayList adapterItems = adapter.items;
            // The adapter's own list is cleared and refilled in place, so the adapter keeps the
            // same list object, and then refresh is called.
            adapterItems.clear();
            adapterItems.addAll(secondaryItems);
            adapter.refresh();
        }
    }
}
