/*
 * Creates a WebView in code, adds it to the base activity's fragment_container and loads the URL
 * from the intent's "url" extra, with the toolbar back button shown.
 */
package meldatro.eventconnectsdk.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

/**
 * Shows the page of the "url" extra.
 */
public class AboutUsActivity extends EcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
