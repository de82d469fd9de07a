// Stand-in for android.support.design.widget.TabLayout: a row of tab TextViews; one tab per ViewPager page.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final int mPosition;
        final TextView mView;

        Tab(int position, TextView view) {
            mPosition = position;
            mView = view;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        /**
         * Empty here, so the indicator does not follow a swipe, unlike the library, which moves it
         * with the page offset.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mTabLayout.selectTab(position, true);
        }

        /**
         * Empty, unlike the library, which tracks the pager's scroll state.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private Tab mSelected;
    private ColorStateList mTextColors;
    private boolean mScrollable;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;

    /**
     * Reads no tab attributes from XML, unlike the library, which takes mode, colours and
     * indicator from them; only the setters below change them.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts white, where the library's indicator defaults to the theme's accent colour.
        mIndicatorPaint.setColor(0xFFFFFFFF);
    }

    public void setTabTextColors(ColorStateList textColor) {
        mTextColors = textColor;
        for (Tab tab : mTabs) {
            tab.mView.setTextColor(textColor);
        }
    }

    public void setTabMode(int mode) {
        mScrollable = mode == MODE_SCROLLABLE;
        setFillViewport(!mScrollable);
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabParams());
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mViewPager = viewPager;
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = new TextView(getContext());
            view.setText(adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            if (mTextColors != null) {
                view.setTextColor(mTextColors);
            }
            final int position = i;
            view.setOnClickListener(v -> selectTab(position, false));
            mTabs.add(new Tab(i, view));
            mStrip.addView(view, tabParams());
        }
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        if (!mTabs.isEmpty()) {
            mSelected = mTabs.get(viewPager.getCurrentItem());
            mSelected.mView.setSelected(true);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mScrollable ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    private void selectTab(int position, boolean fromPager) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        Tab tab = mTabs.get(position);
        if (tab == mSelected) {
            if (!fromPager && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab old = mSelected;
        if (old != null) {
            old.mView.setSelected(false);
        }
        tab.mView.setSelected(true);
        mSelected = tab;
        invalidate();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if (mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelected != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(mSelected.mView.getLeft(), getHeight() - height, mSelected.mView.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
