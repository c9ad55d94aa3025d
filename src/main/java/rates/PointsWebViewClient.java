/*
 * Customises a WebView for PointsActivity, with mode choosing how load errors and link taps are
 * handled.
 */
package rates;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvaria.query.yts.nets.PointsActivity;

public final class PointsWebViewClient extends WebViewClient {
    public final int mode;
    public final PointsActivity activity;

    public PointsWebViewClient(PointsActivity pointsActivity, int mode) {
        this.mode = mode;
        this.activity = pointsActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Both branches only call super, so mode has no effect when a page finishes.
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                break;
            default:
                super.onPageFinished(webView, url);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0:
                // Mode 0 drops load errors silently; other modes pass them to the default handler.
                break;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Only mode 1 intercepts links; other modes keep the default WebViewClient behaviour.
        switch (this.mode) {
            case 1:
                // Phone links open the dialer; everything else stays in the web view.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    this.activity.startActivity(intent);
                    webView.reload();
                } else {
                    webView.loadUrl(url);
                }
                // Returning true tells the WebView the URL was handled here, which is why
                // non-phone links are loaded explicitly above.
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
