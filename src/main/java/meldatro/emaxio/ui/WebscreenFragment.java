/*
 * Shows one image full screen in a WebView. The URL from the arguments becomes the src of an img
 * tag in an HTML page that is built in code and loaded with loadDataWithBaseURL. The image sits
 * inside a link to a marker address. The WebViewClient drops any navigation whose URL contains
 * "hideorshow" and loads every other URL inside the same WebView. Setup follows the
 * BrochureFragment order: arguments in onCreate, views in onCreateView, content in
 * onActivityCreated, with the progress bar hidden when a page finishes.
 */
package meldatro.emaxio.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.normelor.utils.Utility;

import meldatro.emaxio.R;

public class WebscreenFragment extends Fragment {

    WebView webView;
    private static final String URL_KEY = "url";
    private static final String HIDE_OR_SHOW = "http://hideorshow/";

    private String url;
    private static final String TAG = WebscreenFragment.class.getSimpleName();

    private ProgressBar mProgressBar;

    /**
     * The URL is kept in the arguments bundle so it survives recreation of the fragment.
     */
    public static WebscreenFragment newInstance(String url) {
        WebscreenFragment fragment = new WebscreenFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_webscreeb, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.progress_bar_webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page defines a setImage(src) script that replaces the image's src, and that script
        // runs only with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Pinch zoom stays on; only the on-screen zoom buttons are hidden.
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating by itself. A tap on the image
                // hits the marker link and is dropped, so nothing happens; any other URL is loaded
                // by hand into this same view.
                if (!url.contains("hideorshow")) {
                    view.loadUrl(url);
                }
                return true;
            }

        });

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The viewport allows zooming from 1x to 5x. An img has no children, so img.ri:empty
        // always matches, and because it is more specific its 50% offsets and translate centre the
        // image, overriding the 10% offsets. htmlEncode turns a quote in the URL into &quot; so it
        // cannot end the src attribute, and String.valueOf turns a null url into the text "null".
        String htmlString = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "<meta name= \"viewport\" content =\"width=device-width,initial-scale = 1.0, user-scalable = yes, minimum-scale=1.0, maximum-scale=5.0\">\n" +
                "<title>image</title>\n" +
                "\t<style type=\"text/css\">\t  \n" +
                "\t\tbody\n" +
                "\t\t{\n" +
                "\t\t\tfont-family: sans-serif;\n" +
                "\t\t\tfont-size: 100%;\n" +
                "\t\t\tmargin: 5px;\n" +
                "\t\t\tcolor: #ddd;\n" +
                "\t\t\tbackground-color: #000;\n" +
                "\t\t\t-webkit-tap-highlight-color: rgba(0,0,0,0);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\ta { color: #fff; }\n" +
                "\t\t\n" +
                "\t\timg.ri\n" +
                "\t\t{\n" +
                "\t\t\tposition: absolute;\n" +
                "\t\t\tmax-width: 100%;\n" +
                "\t\t\ttop: 10%;\n" +
                "\t\t\tleft: 10%;\n" +
                "\t\t\tborder-radius: 0px;\n" +
                "\t\t\tbox-shadow: 0 3px 6px rgba(0,0,0,0.9);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t\n" +
                "\t\timg.ri:empty\n" +
                "\t\t{\n" +
                "\t\t\ttop: 50%;\n" +
                "\t\t\tleft: 50%;\n" +
                "\t\t\t-webkit-transform: translate(-50%, -50%);\n" +
                "\t\t\t-moz-transform: translate(-50%, -50%);\n" +
                "\t\t\t-ms-transform: translate(-50%, -50%);\n" +
                "\t\t\t-o-transform: translate(-50%, -50%);\n" +
                "\t\t\ttransform: translate(-50%, -50%);\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t@media screen and (orientation: portrait) {\n" +
                "\t\t  img.ri {\n" +
                "\t\t\t  max-width: 100%;\n" +
                "\t\t\t  max-height: 100%;\n" +
                "\t\t  }\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\t@media screen and (orientation: landscape) {\n" +
                "\t\t  img.ri {\n" +
                "\t\t\t  max-height: 100%;\n" +
                "\t\t\t  max-width: 100%;\n" +
                "\t\t  }\n" +
                "\t\t}\n" +
                "\t</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                " <a href=\"http://hideorshow/\">\n" +
                "\t<img id=\"image\"  class=\"ri\"  src = \"" + TextUtils.htmlEncode(String.valueOf(url)) + "\"/>\n" +
                "\t</a>\n" +
                "\t<script type='text/javascript'>\n" +
                "\t\tfunction setImage(temp){var img = document.getElementById(\"image\");img.setAttribute(\"src\", temp);}\n" +
                "\t</script>\n" +
                "</body>\n" +
                "</html>";
        // With a null base URL the page's address defaults to about:blank.
        webView.loadDataWithBaseURL(null, htmlString, "text/html","UTF-8", null);

    }


    /**
     * Relies on initViews having found R.id.progressbar in the layout.
     */
    private void hideProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
