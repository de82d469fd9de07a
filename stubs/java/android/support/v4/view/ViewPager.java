// Stand-in for android.support.v4.view.ViewPager: shows the adapter's current page only (no swiping).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null && mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        mCurObject = null;
        mAdapter = adapter;
        mCurItem = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mCurObject != null) {
            return;
        }
        if (mCurObject != null) {
            mAdapter.destroyItem(this, mCurItem, mCurObject);
        }
        mCurObject = null;
        mCurItem = item;
        populate();
        // Only onPageSelected fires; the support library also reports scrolling and scroll-state
        // changes.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void clearOnPageChangeListeners() {
        mListeners.clear();
    }

    private void populate() {
        if (mAdapter != null && mCurItem < mAdapter.getCount()) {
            // Only the current page is instantiated; by default the support library also keeps one
            // page on each side.
            mCurObject = mAdapter.instantiateItem(this, mCurItem);
        }
    }
}
