/*
 * Starts an activity, sometimes showing an interstitial first, and shares the loaded ad and a show
 * counter as static state.
 */
package app.ads;

import android.content.Intent;

import com.lorvaria.query.yts.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManager {
    public static int showCounter = 1;
    public static InterstitialAd interstitialAd;

    public static void showAdThenStart(MainActivity activity, Intent intent) {
        // An ad is tried only when the counter equals exactly 5, and the counter is reset to 1
        // first.
        if (showCounter == 5) {
            showCounter = 1;
            InterstitialAd ad = AdManager.interstitialAd;
            if (ad != null) {
                // The callback is set before show so that closing the ad starts the intent.
                ad.setFullScreenContentCallback(new InterstitialCallback(activity, intent));
            }
            if (ad != null) {
                ad.show(activity);
                return;
            } else {
                activity.startActivity(intent);
                return;
            }
        }
        activity.startActivity(intent);
    }
}
