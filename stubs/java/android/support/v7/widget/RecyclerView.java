// Stand-in for android.support.v7.widget.RecyclerView: a LinearLayout that creates and binds one ViewHolder per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * As a plain LinearLayout this does not scroll by itself, unlike RecyclerView.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;

    public abstract static class LayoutManager {
        int mOrientation = LinearLayout.VERTICAL;
        int mSpanCount = 1;
        RecyclerView mRecyclerView;

        void requestRebuild() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mItemsChanged;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        rebuild();
    }

    /**
     * Every item gets its own holder, created and bound at once, and none is recycled, unlike the
     * library, which binds only the items on screen.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    /**
     * Only a sizing hint in the library; ignored here.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int orientation = mLayout != null ? mLayout.mOrientation : VERTICAL;
        int spans = mLayout != null ? mLayout.mSpanCount : 1;
        setOrientation(orientation);
        LinearLayout row = null;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            // There are no span sizes here: with 3 spans, items 0 to 2 share one row with equal
            // weight.
            if (spans <= 1) {
                addView(holder.itemView);
                continue;
            }
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(orientation == VERTICAL ? HORIZONTAL : VERTICAL);
                addView(row, orientation == VERTICAL ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            row.addView(holder.itemView, orientation == VERTICAL ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        mItemsChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mItemsChanged) {
            mItemsChanged = false;
            for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
                listener.onScrolled(this, 0, 0);
            }
        }
    }
}
