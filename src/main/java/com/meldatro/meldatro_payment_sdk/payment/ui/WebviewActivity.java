/*
 * Shows a title from the "blog_name" extra above a WebView that loads the "url" extra.
 */
package com.meldatro.meldatro_payment_sdk.payment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.normelor.R;

/**
 * A web page ("url") under its title ("blog_name").
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        ((TextView) findViewById(R.id.payment_webview_title)).setText(getIntent().getStringExtra("blog_name"));
        WebView webView = (WebView) findViewById(R.id.payment_webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
