/*
 * A SwipeRefreshLayout subclass with only the two-argument constructor used when inflating from
 * XML layouts.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The SDK's pull-down-to-refresh container.
 */
public class PullDownToRefreshLayout extends SwipeRefreshLayout {

    public PullDownToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
