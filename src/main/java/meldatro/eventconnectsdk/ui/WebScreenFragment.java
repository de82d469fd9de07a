/*
 * Displays a web page inside a fragment. newInstance stores the URL in the arguments bundle;
 * onCreateView reads it back, enables JavaScript on the layout's WebView and hides the progress
 * view once the page has finished loading.
 */
package meldatro.eventconnectsdk.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import meldatro.eventconnectsdk.R;

/**
 * Shows the page at "url" in a WebView; the spinner goes when the page has loaded.
 */
public class WebScreenFragment extends Fragment {
    private static final String URL_KEY = "url";

    /**
     * Passing the URL through setArguments keeps it available when the system recreates the
     * fragment, because arguments are restored with it.
     */
    public static WebScreenFragment newInstance(String url) {
        WebScreenFragment fragment = new WebScreenFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webscreeb, container, false);
        final View progressBar = view.findViewById(R.id.progressbar);
        WebView webView = (WebView) view.findViewById(R.id.progress_bar_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished is the only place where the progress view is hidden.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getArguments().getString(URL_KEY));
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
