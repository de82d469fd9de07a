/*
 * Shows a document in a WebView by wrapping the given URL in a Google Docs viewer address.
 * newInstance stores the URL in the arguments and onCreate reads it back. onCreateView inflates
 * and configures the WebView and its progress bar, and onActivityCreated starts loading once that
 * view exists. The progress bar is hidden when the WebViewClient reports a finished page.
 */
package meldatro.emaxio.ui;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;

public class BrochureFragment extends Fragment {

    WebView webView;
    private static final String URL_KEY = "url";

    private String url;
    private static final String TAG = BrochureFragment.class.getSimpleName();

    private ProgressBar mProgressBar;

    /**
     * Use this factory rather than the constructor: the URL travels in the arguments bundle, which
     * the system restores when it recreates the fragment.
     */
    public static BrochureFragment newInstance(String url) {
        BrochureFragment fragment = new BrochureFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url stays null.
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webscreeb, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.progress_bar_webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        // A wide viewport together with overview mode makes the page zoom out to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Built-in zoom stays enabled for pinch gestures; this only turns off the on-screen zoom
        // buttons.
        if (Utility.hasHoneycomb()) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        webView.setVerticalScrollBarEnabled(false);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressbar();
                super.onPageFinished(view, url);
            }

        });

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uri.encode percent-escapes the brochure URL so its own ?, & and / characters do not
        // split the outer query string; for example a&b becomes a%26b.
        String  brochureHtml =   "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
        webView.loadUrl(brochureHtml);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(brochureHtml, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d(TAG,""+s);
                }
            });
        } else {
            webView.loadUrl(brochureHtml);
        }
    }

    /**
     * The check covers findViewById having found no progress bar in the inflated layout.
     */
    private void hideProgressbar() {

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

    }
}
