package rates;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvaria.query.yts.nets.PointsActivity;

/**
 * mode selects how errors and link clicks are handled; page-finished is the same for every mode.
 */
public final class PointsWebViewClient extends WebViewClient {
    public final int mode;
    public final PointsActivity activity;

    public PointsWebViewClient(PointsActivity pointsActivity, int i) {
        this.mode = i;
        this.activity = pointsActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, str);
                break;
            default:
                super.onPageFinished(webView, str);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Mode 0 drops load errors without default handling; other modes pass them on.
        switch (this.mode) {
            case 0:
                break;
            default:
                super.onReceivedError(webView, i, str, str2);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.mode) {
            case 1:
                // Phone links open the dialer; everything else stays in the web view.
                if (str.startsWith("tel:")) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
                    this.activity.startActivity(intent);
                    // The page is reloaded after the dialer is opened.
                    webView.reload();
                } else {
                    webView.loadUrl(str);
                }
                // Returning true stops the WebView's own handling; the load above already takes
                // the URL into this view.
                return true;
            default:
                // Modes other than 1 keep the default link handling.
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
