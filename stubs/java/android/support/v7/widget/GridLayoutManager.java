// Stand-in for android.support.v7.widget.GridLayoutManager: the stand-in RecyclerView puts spanCount items per row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, unlike the library.
        super(context, orientation, reverseLayout);
        mSpanCount = spanCount;
    }
}
