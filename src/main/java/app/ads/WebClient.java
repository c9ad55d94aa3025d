/*
 * Controls WebView navigation by mode. Mode 1 sends tel: links to a dial intent on ContactActivity
 * and loads every other URL in the same view. Mode 2 loads every URL in place, and any other mode
 * leaves the choice to the default client. Mode 0 also skips the default error handling.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.ContactActivity;
import com.lorvaria.query.yts.ioffer.Main_browser_web;

public final class WebClient extends WebViewClient {
    public int mode;
    public final AppCompatActivity activity;

    public WebClient(Main_browser_web main_browser_web) {
        // Browser screens get mode 2, which keeps every link inside the view.
        this(main_browser_web, 2);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Both branches call the default, so mode has no effect on page-finished handling.
        switch (mode) {
            case 0:
                super.onPageFinished(webView, url);
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 0:
                break;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (mode) {
            case 1:
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    ((ContactActivity) activity).startActivity(intent);
                    webView.reload();
                    // Returning true marks the URL as handled, so the WebView does not try to load
                    // the tel: link itself.
                    return true;
                }
                webView.loadUrl(url);
                return true;
            case 2:
                webView.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * For mode 1, activity must be a ContactActivity because the tel: branch casts it.
     */
    public WebClient(AppCompatActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

}
