// Stand-in for android.support.v7.app.ActionBar: wraps the platform android.app.ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar mActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        mActionBar.setTitle(title);
    }
}
