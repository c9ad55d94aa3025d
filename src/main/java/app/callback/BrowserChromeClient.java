/*
 * Forwards WebView page-load progress to the Main_browser_web activity passed to the constructor.
 */
package app.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvaria.query.yts.ioffer.Main_browser_web;

public final class BrowserChromeClient extends WebChromeClient {
    public final Main_browser_web browser;

    public BrowserChromeClient(Main_browser_web activity) {
        this.browser = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // WebView reports progress from 0 to 100, so the value passed on runs from 0 to 10000; for
        // example, 45 becomes 4500.
        browser.setProgress(newProgress * 100);
    }
}
