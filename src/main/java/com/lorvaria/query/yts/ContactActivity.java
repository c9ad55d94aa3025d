/*
 * Contact screen. onCreate runs the sql_contact query through the shared core's data manager, with
 * its XXXX placeholder set to 3. It renders the first returned ItemText as right-to-left HTML:
 * buildHtml makes the markup into the html field, and showHtml sets up the WebView and loads it.
 * The toolbar home button and four contact buttons share ContactClickListener, told apart by codes
 * 0 to 4. Any setup exception goes to ErrorReporter.showError, leaving the later steps undone.
 */
package com.lorvaria.query.yts;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorvaria.query.yts.iqram.core;

import app.ads.WebClient;
import app.ads.ContactClickListener;

public class ContactActivity extends AppCompatActivity
{
    /**
     * Static, set by the opening screen before launch; MainActivity puts the title_contact string
     * here.
     */
    public static String title = "";
    public WebView webView;
    public TextView titleText;
    public Toolbar toolbar;
    /**
     * Written from buildHtml's result in onCreate and read by showHtml, which must run after it.
     */
    public String html;

    /**
     * lastItems and items end up referring to the same array that loadItems fills.
     */
    public String[] lastItems;
    public String [] items;
    public core appCore;

    /**
     * Turns "heading!!body" entries joined by "#" into centred headings with right-aligned bodies,
     * e.g. "A!!x#B!!y" gives heading A with body x, then heading B with body y. Each entry must
     * contain "!!", or reading parts[1] throws.
     */
    public final String buildHtml(String message)
    {
        String rtlOne = "<html dir=\"rtl\" lang=\"ar\"><head><title></title></head>";
        String bgStl = "<body style='background:transparent;font-size:18;'>";
        String divOneStl = "<div style='color:#8F001F; " +
                "text-align:center; height:12px;font-size:32;'><h3>";
        String divOneStlEnd = "</h3></div>";
        String divTwoStl = "<div style='color:#000000; " +
                "text-align:right; word-wrap:break-word;font-size:38;'><h5>";
        String divTwoStlEnd = "</h5></div>";

        String  formTag = "<form style=text-align:right>";
        String html_end = "</form></body></html>";
        // Line breaks become <br> before splitting, so they appear inside headings and bodies
        // alike.
        message = message.replace("\n", "<br>");
        String entriesHtml ="";
        String [] entries = message.split("#");
        String [] parts;
        for(int i=0;i<entries.length;i++)
        {
            parts = entries[i].split("!!");
            entriesHtml += divOneStl + parts[0] + divOneStlEnd + divTwoStl + parts[1] + divTwoStlEnd;
        }
        // The += chain only concatenates head, body style, form start, entries and closing tags,
        // in that order.
        return (rtlOne += bgStl += formTag += entriesHtml += html_end);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_contact);

            // Must be set before loadItems, which reads appCore.dataManager.
            appCore =  ((App) this.getApplicationContext()).getCore();

            toolbar = findViewById(R.id.toolbar_contact);
            titleText = toolbar.findViewById(R.id.title_text);

            core.applyFontThenSize(this, titleText, "amine_mod.ttf", 17);

            titleText.setText(title);

            ImageButton homeBtn = toolbar.findViewById(R.id.action_bar_home);
            homeBtn.setOnClickListener(new ContactClickListener(this, 0));

            String[] loadedItems = loadItems();

            // Null when the query fails before the array is made, or, on this first call, when it
            // gives no rows; then nothing is rendered.
            if(loadedItems != null) {
                // Only the first slot is rendered.
                html = buildHtml(loadedItems[0]);
                showHtml();
            }

            ImageButton btnWhats = findViewById(R.id.btn_whats);
            btnWhats.setOnClickListener(new ContactClickListener(this, 1));
            ImageButton btnTgm = findViewById(R.id.btn_tgm);
            btnTgm.setOnClickListener(new ContactClickListener(this, 2));
            ImageButton btnFace = findViewById(R.id.btn_face);
            btnFace.setOnClickListener(new ContactClickListener(this, 3));
            ImageButton btnYou = findViewById(R.id.btn_you);
            btnYou.setOnClickListener(new ContactClickListener(this, 4));

        } catch (Exception e) {
            ErrorReporter.showError(e, getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    public final String[] loadItems()
    {
        String query;
        query = getResources().getString(R.string.sql_contact);
        // Every XXXX in the resource query becomes 3.
        query = query.replace("XXXX", "3");

        Cursor cursor = null;
        try
        {
            cursor = appCore.dataManager.queryFirst(query);
            if (cursor != null && cursor.getCount() > 0)
            {
                // One slot per row counted in the result.
                String [] loaded = new String[cursor.getCount()];
                int i = 0;
                // ends once the array is full; the filled array is then returned from the catch
                while (true)
                {
                    items = loaded;
                    lastItems = loaded;
                    // Example: with a count of 2, the passes write loaded[0] and loaded[1]; the
                    // third pass writes loaded[2], which throws ArrayIndexOutOfBoundsException
                    // into the catch below.
                    if (!cursor.moveToFirst()) {
                        break;
                    }
                    lastItems = loaded;
                    int index = cursor.getColumnIndexOrThrow("ItemText");
                    loaded[i] = cursor.getString(index);
                    i += 1;
                }
            }
        } catch (Exception e) {
            // lastItems is the filled array at this point.
            return lastItems;
        } finally {
            // Closed on every exit, the loop's ending exception included.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only when the cursor is null or has no rows, so items is returned as it was
        // before the call.
        return items;
    }
    public final void showHtml() {

        webView = findViewById(R.id.iweb_view_con);

        webView.setEnabled(false);
        webView.setEnabled(true);

        Bundle bundle = new Bundle(100);
        webView.restoreState(bundle);
        webView.clearFormData();

        String shownHtml = html;
        shownHtml = shownHtml.replace("solid black; ", "solid black; text-align: center; ");

        // The load is issued while the WebClient built with 0 is attached; the one built with 1
        // replaces it after the load call.
        webView.setWebViewClient(new WebClient(this, 0));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Null base URL; the HTML is passed as a UTF-8 string with type text/html.
        webView.loadDataWithBaseURL(null, shownHtml, "text/html", "utf-8", null);
        webView.reload();

        webView.setWebViewClient(new WebClient(this, 1));
        // Transparent, like the page's body background, so the layout shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public final void onStart() {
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
