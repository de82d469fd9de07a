/*
 * Hosts a ViewPager over either the configured media images or the tutorial walkthrough, depending
 * on its arguments. Callbacks run in order: onAttach takes the host as callback, and onCreateView
 * reads the arguments and wires the pager and skip text. onActivityCreated then attaches the
 * adapter and jumps to the starting page. On each page change, the host's action bar title follows
 * the selected entry. In tutorial mode, a skip/continue text forwards taps to the host, and it
 * reads "Continue" on the last walkthrough page.
 */
package meldatro.emaxio.media.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.eventconnectsdk.EcBaseFragment;

public class ImagesPreviewPagerFragment extends EcBaseFragment {

    public static final String TAG = ImagesPreviewPagerFragment.class.getSimpleName();
    private ImagesPreviewPagerAdapter mPreviewPagerAdapter;
    /**
     * Starting page; stays 0 when the fragment is built from a source tag.
     */
    private int mImagePosition;
    private ViewPager mViewPager;
    private FragmentCallback mFragmentCallback;
    /**
     * Null when built from a position, which selects media-image mode in both this fragment and
     * the adapter.
     */
    private String mSourcePage;

    public ImagesPreviewPagerFragment() {
    }

    /**
     * Only the position is stored, so the source stays null and the pager shows media images.
     */
    public static ImagesPreviewPagerFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ImagesPreviewPagerFragment iprFragment = new ImagesPreviewPagerFragment();
        iprFragment.setArguments(args);
        return iprFragment;
    }

    /**
     * Only the source is stored, so the pager starts at page 0.
     */
    public static ImagesPreviewPagerFragment newInstance(String sourcePage) {
        Bundle args = new Bundle();
        args.putString("source", sourcePage);
        ImagesPreviewPagerFragment iprFragment = new ImagesPreviewPagerFragment();
        iprFragment.setArguments(args);
        return iprFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_images_preview, container, false);
        // Must run before initViews, which reads mSourcePage to decide whether the skip text is
        // shown.
        extractArguments();
        initViews(view);
        return view;
    }

    @Override
    public void refresh() {

    }

    private void initViews(View view) {
        final TextView skipText = (TextView) view.findViewById(R.id.skip_text);
        mViewPager = (ViewPager) view.findViewById(R.id.container);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The cast requires the host to be an AppCompatActivity with a support action bar. The
            // title is taken from the same list the adapter pages through, so indexes match.
            @Override
            public void onPageSelected(int position) {
                // The tutorial pages are the walkthrough list, not the media images.
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("from_tutorial_screen".equals(mSourcePage)
                        ? ConfigManager.getInstance().configuration.walkthroughList.get(position).title
                        : ConfigManager.getInstance().configuration.media.imageIds.get(position).title);
                // Tested whenever walkthroughs exist, even in media mode, where the skip text is
                // hidden. E.g. with 4 walkthrough entries, page 3 shows "Continue" and pages 0 to
                // 2 show "Skip".
                if (ConfigManager.getInstance().configuration.walkthroughList != null && !ConfigManager.getInstance().configuration.walkthroughList.isEmpty()) {
                    if (position == ConfigManager.getInstance().configuration.walkthroughList.size() - 1)
                        skipText.setText("Continue");
                    else
                        skipText.setText("Skip");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The skip text is visible only in tutorial mode, and its click is handed to the host
        // activity.
        if ("from_tutorial_screen".equals(mSourcePage)) {
            skipText.setVisibility(View.VISIBLE);
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragmentCallback.onSkipTextClick();
                }
            });
        } else {
            skipText.setVisibility(View.GONE);
        }
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 and getString yields null for whichever key the chosen newInstance
            // did not set.
            mImagePosition = bundle.getInt("position");
            mSourcePage = bundle.getString("source");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after onCreateView has found mViewPager. The child fragment manager nests
        // the page fragments inside this fragment.
        mPreviewPagerAdapter = new ImagesPreviewPagerAdapter(getChildFragmentManager(), mSourcePage);
        mViewPager.setAdapter(mPreviewPagerAdapter);
        mViewPager.setCurrentItem(mImagePosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallback.
        mFragmentCallback = (FragmentCallback) context;
    }

    /**
     * Implemented by the host to react when the tutorial's skip/continue text is tapped.
     */
    public interface FragmentCallback {
        void onSkipTextClick();
    }
}
