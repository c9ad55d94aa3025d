/*
 * Robolectric tests for the information screens: about, contact, the in-app browser fallback and
 * the questions page. Each test builds its activity through the full lifecycle, then checks shown
 * text, WebView loads, started intents and whether the screen finishes. Contact and questions
 * screens take their title, colour index and URL from static fields, so the tests set those before
 * building the activity. Intents the screens start are queued on the shadow activity, and each
 * getNextStartedActivity call removes one, so every check reads only the start it just caused.
 */
package com.lorvaria.query.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvaria.query.yts.ioffer.Main_browser_web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Casts the view to TextView and converts its text to a String, so it compares equal to plain
     * literals even when the view holds styled text.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsDatabaseTextVersionAndRightsAndItsButtonCloses() {
        // setup() runs create, start and resume, so the layout is inflated and its text filled in
        // before the views are read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Expects three lines: a literal description taken from the bundled data, then the version
        // label joined to " | 1.0", then the rights label.
        assertEquals("تطبيق للاستعلام عن عروض وخدمات شركات الاتصالات.\n"
                + about.getString(R.string.lyt_Version_info) + " | 1.0\n"
                + about.getString(R.string.lyt_rights_info), text(about, R.id.txt_about));
        // The button's click must call finish(), which isFinishing() reports right away without
        // the activity being destroyed.
        about.findViewById(R.id.btn_about).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void contactPageFromDatabaseLinksAndButtons() {
        // Set before building, because the screen shows this static as its title when it is
        // created.
        ContactActivity.title = RuntimeEnvironment.getApplication().getString(R.string.title_contact);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals(ContactActivity.title, text(contact, R.id.title_text));
        WebView web = contact.findViewById(R.id.iweb_view_con);
        ShadowWebView shadowWeb = shadowOf(web);
        // getLastLoadDataWithBaseURL gives the HTML passed to loadDataWithBaseURL, which must hold
        // a phone heading and a tel: link built from the database row.
        String html = shadowWeb.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>الهاتف</h3>") && html.contains("<a href=\"tel:777000000\">"));

        // a tel: link reaches the dialer; another link stays in the page
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:777000000"));
        // Returning true above means the client handled the link itself, by queuing an ACTION_DIAL
        // intent whose scheme-specific part is the bare number.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("777000000", dial.getData().getSchemeSpecificPart());
        // Any other scheme is loaded into the same WebView, and the null check two lines down
        // shows that no activity was started for it.
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/");
        assertEquals("https://example.org/", shadowWeb.getLastLoadedUrl());
        assertEquals(null, shadowOf(contact).getNextStartedActivity());

        // The two arrays are paired by index: a click on each button must start exactly one
        // ACTION_VIEW carrying the matching link.
        int[] buttons = {R.id.btn_whats, R.id.btn_tgm, R.id.btn_face, R.id.btn_you};
        String[] links = {"http://wa.me/+10005550100", "https://t.me/example_channel",
                "https://www.vendor.example/", "https://www.youtube.com/channel/UCexampleChannel0000000000/"};
        for (int i = 0; i < buttons.length; i++) {
            contact.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
        // The home button in the custom toolbar closes the screen.
        contact.findViewById(R.id.action_bar_home).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void customTabWithoutBrowserFallsBackToInAppBrowserWhoseBackWalksHistory() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the external browser launch fails and the screen must fall back
        // to its own browser activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.btn_face).performClick();
        Intent fallback = shadowOf(contact).getNextStartedActivity();
        assertEquals(Main_browser_web.class.getName(), fallback.getComponent().getClassName());

        // Built with the fallback intent, so the browser reads the URL the contact screen put into
        // it.
        Main_browser_web browser = Robolectric.buildActivity(Main_browser_web.class, fallback).setup().get();
        ShadowWebView web = shadowOf(browser.MainWebView);
        assertEquals("https://www.vendor.example/", web.getLastLoadedUrl());
        assertTrue(browser.MainWebView.getSettings().getJavaScriptEnabled());
        // A link inside the in-app browser is loaded in place rather than handed to another app.
        web.getWebViewClient().shouldOverrideUrlLoading(browser.MainWebView, "https://www.vendor.example/b");
        assertEquals("https://www.vendor.example/b", web.getLastLoadedUrl());
        // ShadowWebView keeps no history of its own: record the two pages as a WebView would
        web.pushEntryToHistory("https://www.vendor.example/");
        web.pushEntryToHistory("https://www.vendor.example/b");
        // With two history entries, the first back press calls goBack once and the activity stays
        // open. After that only one entry is left, canGoBack is false, and the second press
        // finishes the activity.
        browser.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void questionsPageLoadsItsUrlUnderTheIndexedColourAndHomeCloses() {
        // The statics are read when the activity is created, so they have to be set before it is
        // built.
        ActivityQuestions.title = "عن يمن موبايل";
        ActivityQuestions.colorIndex = 1;
        ActivityQuestions.url = "file:///android_asset/page/about_ymb.html";
        ActivityQuestions page = Robolectric.buildActivity(ActivityQuestions.class).setup().get();
        // Runs tasks posted to the main looper during creation, so the toolbar colour and the page
        // load have happened before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("عن يمن موبايل", text(page, R.id.title_text));
        // Index 1 must select the red1_yem11 colour. The toolbar background is a plain
        // ColorDrawable of that colour.
        assertEquals(page.getColor(R.color.red1_yem11),
                ((ColorDrawable) page.findViewById(R.id.toolbar_questions).getBackground()).getColor());
        // The URL is passed to loadUrl unchanged, asset scheme included.
        assertEquals(ActivityQuestions.url, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.action_bar_home).performClick();
        assertTrue(page.isFinishing());
    }
}
