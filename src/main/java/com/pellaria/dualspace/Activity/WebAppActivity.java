package com.pellaria.dualspace.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellaria.dualspace.R;

/**
 * A service's web site, full screen inside the app. Links stay in the WebView, and Back goes back
 * through the page history before it leaves the screen.
 */
public abstract class WebAppActivity extends AppCompatActivity {

    WebView webView;

    /** The address the screen opens. */
    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_app);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Pages get JavaScript and DOM storage (localStorage), which many of these sites need to
        // run and keep a login.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps tapped links inside this WebView instead of handing them to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and leaves the screen only at the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
