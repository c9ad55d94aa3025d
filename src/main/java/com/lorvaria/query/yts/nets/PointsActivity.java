/*
 * Shows one text field from a single database row as right-to-left HTML in a WebView under a
 * coloured toolbar. The static selectedIndex and pageTitle must be set before the activity starts.
 * onCreate titles the toolbar with pageTitle and colours it through applyTheme. It then reads the
 * row with queryPoints, takes the entry at selectedIndex, turns it into markup with buildHtml, and
 * loads that through showPage and showHtml.
 */
package com.lorvaria.query.yts.nets;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import rates.PointsWebViewClient;
import rates.PointsClickListener;

public class PointsActivity extends AppCompatActivity {

    public core appCore;
    public static PointsActivity activity;
    public Toolbar toolbar;
    public TextView titleView;

    public WebView webView;
    public String pageHtml;
    public static int selectedIndex = 0;
    public static String pageTitle = "";


    // Entries are separated by "@"; an entry with "!!" holds a heading and its text.
    public final String buildHtml(String rows)
    {
        // rows must be non-null. For "A!!B@C" the first entry gives a centred red heading A over
        // black text B, and the second gives a right-aligned red heading C. Text after a second
        // "!!" in an entry is dropped.
        String[] rowsArray = rows.split("@");
        String form = "<form style=text-align:right>";
        for (String row : rowsArray){
            String[] cols = row.split("!!");
            if(cols.length > 1) {
                form += "<div style='color:#f1141b; text-align:center; height:12px;font-size:42;'><h4>" + cols[0] + "</h4></div>" +
                        "<div style='color:#000000; text-align:right; word-wrap:break-word;font-size:38;'><h5>" + cols[1] + "</h5></div>";
            }
            else {
                form += "<div style='color:#f1141b; text-align:right; height:12px;font-size:36;'><h4>" + cols[0] + "</h4></div>";
            }

        }
        // This runs on the assembled markup, so line breaks inside entry text show as breaks on
        // the page.
        form = form.replace("\n", "<br>");

        form = "<html dir=\"rtl\" lang=\"ar\"><head><title></title></head><body style='background:transparent;font-size:30;'>"
                +
                form;
        form += "</form></body></html>";
        return form;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.activity_points);
            activity = this;
            App app = (App) getApplicationContext();
            appCore = app.getCore();

            toolbar = findViewById(R.id.toolbar_points);
            titleView = toolbar.findViewById(R.id.title_text);

            titleView.setText(pageTitle);
            core.applyFontThenSize(activity,titleView,"amine_mod.ttf",17.0F);

            ImageButton btnHomeNavbar = toolbar.findViewById(R.id.action_bar_home);
            btnHomeNavbar.setOnClickListener(new PointsClickListener(this, 0));

            // applyTheme uses toolbar and titleView, so it must follow their lookups.
            applyTheme(selectedIndex);

            // A null result, from a failed query or no matching row, skips loading the page. An
            // index past the four columns throws into the catch below.
            String[] points = queryPoints();
            if(points != null) {
                pageHtml = buildHtml(points[selectedIndex]);
                showPage();
            }


            ((Button)findViewById(R.id.btm_settings)).setOnClickListener(new PointsClickListener(this, 1));
        }
        catch (Exception ex)
        {
            ErrorReporter.showError(ex, this.getBaseContext(), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Returns the four columns of row ItemId=1 as strings, or null when the query throws or finds
     * no row; any later exception is swallowed.
     */
    public final String[] queryPoints(){
        String[] rows = null;
        try {

            // The array order fixes what each index means: selectedIndex 2 reads you_point.
            String columnNames[] = {"ymb_point","ymb_point_f","you_point","sbf_point"};
            Cursor cursor = null;

            try {cursor = appCore.dataManager.dbHelper.getWritableDatabase().query("yme_points", columnNames,"ItemId=1", null, null, null, null);
                if(cursor != null)
                    cursor.moveToFirst();}
            catch (Exception e) {
                e.printStackTrace();}

            // Each row replaces rows, so if several rows match ItemId=1, the last one is returned.
            if (cursor != null && cursor.moveToFirst()){
                do{
                    rows = new String[cursor.getColumnCount()];
                    for(int i = 0; i < cursor.getColumnCount() ; i++)
                    {
                        rows[i] = cursor.getString(i);
                    }

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Closes the helper's database after each read, so the next call opens it again.
            appCore.dataManager.dbHelper.close();
        }
        catch (Exception ex){
        }

        return rows;
    }


    public final void showPage()
    {


        // Looks up the WebView on each call and clears its form data; pageHtml must already be
        // built.
        webView = (WebView) findViewById(R.id.iweb_view_ass);
        webView.setEnabled(false);
        webView.setEnabled(true);
        webView.restoreState(new Bundle(100));
        webView.clearFormData();
        showHtml(webView, pageHtml);

    }

    protected void showHtml(WebView webView, String html) {

        // Adds centring to inline styles containing "solid black; ". Markup from buildHtml has no
        // such text and passes through unchanged.
        String form = html.replace("solid black; ","solid black; text-align: center; ");

        // The client created with 0 is in place for the load; after the reload it is swapped for
        // one created with 1.
        webView.setWebViewClient(new PointsWebViewClient(this, 0));

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");



        webView.loadDataWithBaseURL(null, form, "text/html", "utf-8", null);

        webView.reload();
        webView.setWebViewClient(new PointsWebViewClient(this, 1));
    }

    public final void applyTheme(int index)
    {
        // Indexes 0 and 1 share one colour and 2 to 4 each have their own. Any other value,
        // negative included, falls back to colorPrimary, and the title turns white in every case.
        if(index ==0 || index == 1)
            toolbar.setBackgroundColor(getResources().getColor(R.color.red1_yem11));
        else if(index ==2 )
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_you3));
        else if(index ==3 )
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_sbf));
        else if(index ==4 )
            toolbar.setBackgroundColor(getResources().getColor(R.color.act_yyy));
        else
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        titleView.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * The lifecycle and menu overrides below only call the superclass.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }
    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
