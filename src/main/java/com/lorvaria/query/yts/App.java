/*
 * Holds app-wide state: a core object created on demand and shared through getCore, a static
 * instance set in onCreate, and the start of the Mobile Ads SDK. ContextHelper.attach runs both
 * when the base context is attached and again in onCreate. loadBanner is a static helper that
 * swaps a banner ad into a screen's container.
 */
package com.lorvaria.query.yts;

import startup.ContextHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.lorvaria.query.yts.iqram.core;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdInitListener;

public class App extends Application
{

    public core core;
    /**
     * Null until onCreate runs.
     */
    public static App instance;

    /**
     * Creates the core from the base context on the first call; later calls return that same
     * object.
     */
    public final core getCore() {

        if(core == null)
            core = new core(getBaseContext());

        return core;
    }

    @Override
    public final void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        ContextHelper.attach(App.this);
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        instance = this;
        ContextHelper.attach(App.this);

        String appTag = "MyApplication";
        Log.d(appTag, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(App.this, new AdInitListener());
    }

    /**
     * Puts a new banner into the container, in place of the given one, and starts its load. The
     * banner is returned so that the screen can pause, resume and destroy it.
     */
    public static AdView loadBanner(Activity activity, FrameLayout container, AdView old) {
        // A null old banner means there is none to destroy.
        if (old != null) {
            old.destroy();
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_banner));
        adView.setAdSize(AdSize.BANNER);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

}
