/*
 * Opens the URL from the intent extra "y" in a WebView with JavaScript, DOM storage, zoom controls
 * and wide viewport enabled. Back walks the page history before closing the screen. Page events go
 * to WebClient and chrome events to BrowserChromeClient.
 */
package com.lorvaria.query.yts.ioffer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.ErrorReporter;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.ads.WebClient;

import app.callback.BrowserChromeClient;

public class Main_browser_web
extends AppCompatActivity {
    public WebView MainWebView;
    public FrameLayout adContainer;
    public String mUrlLink;

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView history while there is any. Only at the first page does
        // the activity close.
        if (this.MainWebView.canGoBack()) {
            this.MainWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.main_browser_web);
            // A missing network only shows an alert; setup and loading still go ahead.
            if (!core.isNetworkAvailable(this)) {
                core.showAlertDialog(this, this.getResources().getString(R.string.TryAgain1), this.getResources().getString(R.string.alert_txt));
            }
            this.MainWebView = (WebView)this.findViewById(R.id.main_webview);
            this.adContainer = (FrameLayout)this.findViewById(R.id.ad_bnaarwebView);
            this.MainWebView.getSettings().setDomStorageEnabled(true);
            Intent intent = this.getIntent();
            // getExtras() returns null when the intent has no extras. The resulting exception is
            // caught below and reported as a short message.
            this.mUrlLink = intent.getExtras().getString("y");
            this.MainWebView.getSettings().setJavaScriptEnabled(true);
            this.MainWebView.getSettings().setBuiltInZoomControls(true);
            this.MainWebView.getSettings().setLoadWithOverviewMode(true);
            this.MainWebView.getSettings().setUseWideViewPort(true);
            this.MainWebView.loadUrl(this.mUrlLink);
            this.MainWebView.setWebChromeClient(new BrowserChromeClient(this));
            this.MainWebView.setWebViewClient(new WebClient(this));
        }
        catch (Exception exception) {
            ErrorReporter.showError(exception, this.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

}
