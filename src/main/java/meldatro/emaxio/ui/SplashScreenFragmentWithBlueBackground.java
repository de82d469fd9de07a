/*
 * Shows the splash image over a vertical gradient background. The image URL comes in through
 * newInstance's arguments under "splash_screen_url". onCreateView reads it back before the views
 * are set up, and the image is loaded through the image loader from ImageCacheManager. The
 * background is a GradientDrawable built in code and set on the root FrameLayout.
 */
package meldatro.emaxio.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;

public class SplashScreenFragmentWithBlueBackground extends BaseFragment {

    private String mSplashScreenUrl;

    /**
     * The URL is kept in arguments, which the system restores when it recreates the fragment,
     * unlike constructor parameters.
     */
    public static SplashScreenFragmentWithBlueBackground newInstance(String imageUrl) {

        Bundle args = new Bundle();
        args.putString("splash_screen_url",imageUrl);

        SplashScreenFragmentWithBlueBackground fragment = new SplashScreenFragmentWithBlueBackground();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View splashView = inflater.inflate(R.layout.fragment_splashscreen_with_background_layout, container, false);
        // Must run before initViews, which reads mSplashScreenUrl.
        extractArguments();
        initViews(splashView);
        return splashView;
    }

    private void initViews(View splashView) {

        FrameLayout frameLayout = (FrameLayout) splashView.findViewById(R.id.framelayout);
        NetworkImageView networkImageView = (NetworkImageView) splashView.findViewById(R.id.network_image_view);
        networkImageView.setImageUrl(mSplashScreenUrl,ImageCacheManager.getInstance(getContext()).getImageLoader());
        // The gradient runs from the first colour at the top to the second at the bottom.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor("#140C3E"), Color.parseColor("#160D44")});
        // A zero radius keeps the background corners square.
        gd.setCornerRadius(0f);
        frameLayout.setBackground(gd);

    }

    private void extractArguments() {

        Bundle bundle = getArguments();
        // With no arguments, mSplashScreenUrl stays null and is handed to setImageUrl as it is.
        if (bundle != null) {
            mSplashScreenUrl = bundle.getString("splash_screen_url");
        }

    }

    @Override
    public void refresh() {

    }
}
