/*
 * Sets up a screen with a titled toolbar, a table view and a banner area. onCreate inflates the
 * layout, styles the title from the static title field, wires the home button to a close listener,
 * starts Mobile Ads with a test device list, tags and colours the views, starts a
 * DelayedTaskThread and queues banner loading on the container. The lifecycle overrides forward
 * pause, resume and destroy to adView once it has been assigned. Back press and key handling end
 * in finish() or the default behaviour.
 */
package com.lorvaria.query.yts.nets;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.CloseScreenListener;
import androidx.appcompat.app.CardTableHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.ads.DelayedTaskThread;
import app.ads.OfferClickListener;
import app.callback.AdsInitListener;

import java.util.Arrays;

public class ActivityAdenNet extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Static, so every instance shares it and it must be set before the activity is created,
     * because onCreate copies it into the toolbar once.
     */
    public static String title = "";
    public TableLayout tableView;

    /**
     * Built when the activity object is constructed, before onCreate runs, so at that point the
     * activity has no layout yet.
     */
    public final CardTableHandler handler = new CardTableHandler(this, 12);

    // Tags the card with its index and attaches its click handler.
    public static void bindCard(ActivityAdenNet net, int index, CardView card, String value) {
        card.setTag(Integer.valueOf(index));
        // Each card gets its own listener that holds that card and its value, so cards do not
        // share state.
        card.setOnClickListener(new OfferClickListener(net, card, value, 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception in setup is caught and reported instead of crashing, so the fields
        // assigned after the failing step stay null.
        try {
            setContentView(R.layout.activity_aden_net);

            toolbar = findViewById(R.id.toolbar_aden_net);
            titleView = toolbar.findViewById(R.id.title_text);
            core.applyFontThenSize(this, titleView, "amine_mod.ttf", 17.0f);
            titleView.setText(title);
            ((ImageButton) toolbar.findViewById(R.id.action_bar_home)).setOnClickListener(
                    new CloseScreenListener(this, 17));
            // Initialization runs asynchronously and reports to the listener, so the ad setup
            // below does not wait for it.
            MobileAds.initialize(this, new AdsInitListener(9));
            // Requests from devices in this list are treated as test devices by the ads library.
            RequestConfiguration configuration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                    .build();
            MobileAds.setRequestConfiguration(configuration);
            bannerContainer = findViewById(R.id.banner_container_admob_aden_net);

            tableView = findViewById(R.id.table_view_manager_aden_net);
            // The tag is the String "1", not an Integer, so any code that reads it back must
            // compare it as text.
            tableView.setTag("1");

            toolbar.setBackgroundColor(getResources().getColor(R.color.act_aden_net));
            titleView.setTextColor(getResources().getColor(R.color.white));

            // A new thread is started on every onCreate, so recreating the activity starts another
            // one.
            DelayedTaskThread networkThread = new DelayedTaskThread(this, 12);
            networkThread.start();

            // The banner loader is posted to the container's queue, so it runs after onCreate has
            // returned and the views are in place.
            bannerContainer.post(new androidx.activity.BannerLoader(this,  21));

        } catch (Exception e) {
            android.support.v4.media.ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }


    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        // Null-checked because adView is not assigned in onCreate. Until a banner is set, pause,
        // resume and destroy only call through to super.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Calls finish() directly without super.onBackPressed(), so the default back dispatch is
        // skipped.
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // These branches only log. Every key, including these two, still goes to super, so default
        // handling is unchanged.
        if (keyCode== KeyEvent.KEYCODE_MENU) {
            Log.d("Test", "Back button pressed!");
        }
        else if(keyCode==KeyEvent.KEYCODE_HOME) {
            Log.d("Test", "Home button pressed!");
        }
        return super.onKeyDown(keyCode, event);
    }



}
