// Stand-in for android.support.v4.app.FragmentActivity: an Activity that drives the stand-in FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final FragmentManager mFragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mFragments.restoreState(savedInstanceState.getParcelableArrayList(FRAGMENTS));
        }
        mFragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS, mFragments.saveState());
    }

    /** A layout's <fragment android:name=...> tag: a container that the named fragment is added into. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String ns = "http://schemas.android.com/apk/res/android";
        // The support library puts the fragment's own view in place of the tag and creates it at
        // once. Here a FrameLayout built from the tag's attributes is returned, and the fragment's
        // view is added into it only when pending transactions run.
        FrameLayout container = new FrameLayout(context, attrs);
        try {
            Fragment fragment = (Fragment) Class.forName(attrs.getAttributeValue(ns, "name")).newInstance();
            mFragments.beginTransaction().add(container.getId(), fragment, attrs.getAttributeValue(ns, "tag")).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.execPending();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.execPending();
        mFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStack()) {
            super.onBackPressed();
        }
    }
}
