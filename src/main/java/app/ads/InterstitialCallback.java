/*
 * Reacts to full-screen interstitial events in one of two modes fixed by the constructor. Kind 0
 * keeps a MainActivity and a pending Intent: showing the ad clears AdManager.interstitialAd so the
 * same ad is not shown twice, and dismissal or a failure to show starts the intent. Kind 1 keeps a
 * mediation adapter and listener and forwards open and close events to them. The target and
 * listener fields hold different types per kind and are cast in each callback.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object listener;
    /**
     * For kind 0 this is the activity used as Context; for kind 1 it is the AbstractAdViewAdapter.
     */
    public final Object target;

    public InterstitialCallback(AbstractAdViewAdapter adAdapter, MediationInterstitialListener listener) {
        super();
        kind = 1;
        target = adAdapter;
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                Context context = (Context) target;
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading the next ad refills the slot that showing cleared, and AdLoadCallback
                // stores the result once it arrives.
                InterstitialAd.load(context, context.getString(R.string.ad_interstitial), adRequest, new AdLoadCallback());
                context.startActivity((Intent) listener);
                Log.d("TAG", "The ad was dismissed.");
                return;
            default:
                AbstractAdViewAdapter adAdapter = (AbstractAdViewAdapter) target;
                ((MediationInterstitialListener) listener).onAdClosed(adAdapter);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                Log.d("TAG", "The ad failed to show.");
                // The pending activity still starts.
                ((Context) target).startActivity((Intent) listener);
                return;
            default:
                // For kind 1, a show failure goes only to the base class and the mediation
                // listener hears nothing.
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                AdManager.interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
                return;
            default:
                AbstractAdViewAdapter adAdapter = (AbstractAdViewAdapter) target;
                ((MediationInterstitialListener) listener).onAdOpened(adAdapter);
                return;
        }
    }

    public InterstitialCallback(MainActivity mainActivity, Intent intent) {
        super();
        kind = 0;
        target = mainActivity;
        listener = intent;
    }
}
