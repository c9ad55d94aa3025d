/*
 * Counts down ten seconds, logging each whole second left, then calls the main activity's initAds
 * to load ads again; it reaches the activity through the failure listener that started it.
 */
package app.ads;

import android.os.CountDownTimer;
import android.util.Log;

import com.lorvaria.query.yts.MainActivity;

public final class AdReloadTimer extends CountDownTimer {
    public final NativeAdListener owner;

    public AdReloadTimer(NativeAdListener owner) {
        super(10000L, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        Log.d("Native Ad", "Reloading NativeAd");
        MainActivity activity = owner.loaderHolder.mainActivity;
        activity.initAds();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Log.d("Native Ad", "Timer : " + millisUntilFinished / 1000);
    }
}
