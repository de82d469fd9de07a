// Stand-in for android.support.v4.widget.DrawerLayout: a FrameLayout whose layout_gravity start/end children are drawers, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    public void openDrawer(View drawerView) {
        // Opening just makes the drawer visible and on top, with no slide, scrim or drawer
        // listener calls as in the support library.
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
    }

    public void closeDrawer(View drawerView) {
        drawerView.setVisibility(View.GONE);
    }

    public void setDrawerLockMode(int lockMode) {
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawers();
        }
    }

    private void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT)) {
                child.setVisibility(View.GONE);
            }
        }
    }
}
