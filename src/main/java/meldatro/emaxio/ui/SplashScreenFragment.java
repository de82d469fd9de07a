/*
 * Shows the configured splash image. The image URL and the scale type both come from
 * ConfigManager's configuration, so that configuration must be loaded before the view is created.
 * The image goes through the image loader that ImageCacheManager provides.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.util.CustomNetworkImageView;

public class SplashScreenFragment extends BaseFragment {

    public static final String TAG = SplashScreenFragment.class.getSimpleName();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that SplashScreenActivity uses, so it carries its own progress
        // bar, which initViews hides straight away.
        View splashView = inflater.inflate(R.layout.fragment_splash_screen_layout, container, false);
        initViews(splashView);
        return splashView;
    }

    private void initViews(View splashView) {
        CustomNetworkImageView splahImageView = (CustomNetworkImageView) splashView.findViewById(R.id.splash_img);
        ProgressBar progressBar = (ProgressBar) splashView.findViewById(R.id.progress_bar);
        splahImageView.setImageUrl(ConfigManager.getInstance().configuration.splashScreenImageUrl, ImageCacheManager.getInstance(getContext()).getImageLoader());
        handleImageScaleType(splahImageView);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * it will set the image based on the scale type which is send by the server in config.
     */
    private void handleImageScaleType(CustomNetworkImageView splahImageView) {
        // A switch on a null string throws NullPointerException, so the configuration must supply
        // a scale type. Names not listed fall back to centre crop; for example "matrix" gives
        // CENTER_CROP, the same as "centerCrop".
        String imageScaleType = ConfigManager.getInstance().configuration.imageScaleType;
        switch (imageScaleType) {
            case "center":
                splahImageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case "centerCrop":
                splahImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "fitCenter":
                splahImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case "fitStart":
                splahImageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case "fitEnd":
                splahImageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            case "fitXY":
                splahImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            default:
                splahImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    @Override
    public void refresh() {

    }
}
