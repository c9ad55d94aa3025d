/*
 * Splash screen: it slides the logo in and applies the amine_mod.ttf font at size 17 to three text
 * lines. It fills the rights text and a version line built from core.getAppVersion. It sizes the
 * rights text by screen width, then hands off to a DelayedTaskThread in mode 2.
 */
package com.lorvaria.query.yts;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.iqram.core;

import app.ads.DelayedTaskThread;

public class SplashActivity extends AppCompatActivity {

    public static final int initialState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Animation
        ImageView animImageView = findViewById(R.id.SplashScreenImage);
        animImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_slide));

        TextView txt_v1 = findViewById(R.id.txt_v1);
        core.applyFontThenSize(this, txt_v1, "amine_mod.ttf", 17.0f);

        TextView txt_v2 = findViewById(R.id.txt_v2);
        core.applyFontThenSize(this, txt_v2, "amine_mod.ttf", 17.0f);

        TextView txt_v3 = findViewById(R.id.txt_v3);
        core.applyFontThenSize(this, txt_v3, "amine_mod.ttf", 17.0f);

        TextView txt_rights = findViewById(R.id.txt_rights_info);
        TextView txt_version = findViewById(R.id.txt_version_info);

        String versionName = core.getAppVersion(this);

        txt_rights.setText("" + getResources().getString(R.string.lyt_rights_info));
        txt_version.setText(getResources().getString(R.string.lyt_Version_info) + " | " + versionName);

        // getSize reports the display width in pixels, and that width chooses the rights font size
        // below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // The version text gets a fixed size of 14 and keeps its default font.
        txt_version.setTextSize(14f);

        // Widths above 540 get size 15 and the rest get 14, so a 720 px screen gets 15 and a 540
        // px screen gets 14.
        if (width > 540) {
            core.applyFontThenSize(this, txt_rights, "amine_mod.ttf", 15.0f);
        } else {
            core.applyFontThenSize(this, txt_rights, "amine_mod.ttf", 14.0f);
        }

             DelayedTaskThread  delayThread = new DelayedTaskThread(SplashActivity.this, 2);
             delayThread.start();

    }
}
