/*
 * Shows a web page under a coloured toolbar. Callers set the static title, colorIndex and url
 * before starting the screen. onCreate reads each of them once: it fills the toolbar title,
 * colours the toolbar through setToolbarColor and loads the page into the WebView. The toolbar's
 * home button gets a FinishClickListener.
 */
package com.lorvaria.query.yts;

import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorvaria.query.yts.iqram.core;

import app.ads.FinishClickListener;

public class ActivityQuestions extends AppCompatActivity
{

    /**
     * Static fields are shared by every instance and keep their last value, so a launch that does
     * not set them reuses the previous screen's values.
     */
    public static String title = "";
    /**
     * 1 to 7 select fixed toolbar colours; any other value, the default 0 included, gives
     * colorPrimary.
     */
    public static int colorIndex = 0;
    public static String url = "";
    public WebView webView;
    public TextView titleText;
    public Toolbar toolbar;

    /**
     * Needs toolbar and titleText already found, as onCreate does before calling it. Example:
     * index 3 sets act_aorag and index 9 falls to colorPrimary; the title text turns white in
     * every case.
     */
    public final void setToolbarColor(int index)
    {
        int colorResId;

        if (index == 1) {
            colorResId = R.color.red1_yem11;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 2) {
            colorResId = R.color.act_yem_net;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 3) {
            colorResId = R.color.act_aorag;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 4) {
            colorResId = R.color.act_aumn3;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 5) {
            colorResId = R.color.act_egwe;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 6) {
            colorResId = R.color.act_szain;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else if (index == 7) {
            colorResId = R.color.act_sbf;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }
        else {
            colorResId = R.color.colorPrimary;
            toolbar.setBackgroundColor(getResources().getColor(colorResId));
        }

        titleText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_questions);

            toolbar = findViewById(R.id.toolbar_questions);
            titleText = toolbar.findViewById(R.id.title_text);
            // An unset title shows as empty text.
            titleText.setText(title);

            core.applyFontThenSize(this, titleText, "amine_mod.ttf", 17);

            ImageButton homeBtn = toolbar.findViewById(R.id.action_bar_home);
            homeBtn.setOnClickListener(new FinishClickListener(this, 0));

            // we set color for toolbar
            setToolbarColor(colorIndex);

            webView = findViewById(R.id.wViewQues);
            // url comes from the static field, so it must be set before this screen is started.
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            // Any setup failure, such as a missing view, goes to ErrorReporter.showError instead of ending onCreate
            // with an exception; views assigned after the failing step stay null.
            ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onStart() {
        // These lifecycle overrides only forward to the superclass.
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
