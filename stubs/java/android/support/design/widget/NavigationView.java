// Stand-in for android.support.design.widget.NavigationView: a plain FrameLayout used as a drawer.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Inflates no menu or header, unlike the real NavigationView.
 */
public class NavigationView extends FrameLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
