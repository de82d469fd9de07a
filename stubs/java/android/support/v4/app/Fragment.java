// Stand-in for android.support.v4.app.Fragment: lifecycle driven by the stand-in FragmentManager.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    FragmentManager mChildFragmentManager;
    int mContainerId;
    ViewGroup mContainer;
    String mTag;
    View mView;
    SparseArray<Parcelable> mSavedViewState;
    private Bundle mArguments;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public View getView() {
        return mView;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.mState = mState;
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDetach() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void performCreate() {
        // onCreate always gets null here, even after recreation; the support library passes the
        // saved state.
        onCreate(null);
    }

    View performCreateView(ViewGroup container) {
        // onCreateView likewise always gets a null saved state.
        return onCreateView(LayoutInflater.from(mHost), container, null);
    }

    void performActivityCreated() {
        onActivityCreated(null);
        if (mView != null && mSavedViewState != null) {
            mView.restoreHierarchyState(mSavedViewState);
        }
    }

    /**
     * Starting calls no fragment callback here; the support library calls onStart, and onStop on
     * the way down.
     */
    void performStart() {
    }

    void performStop() {
    }

    void saveViewState() {
        if (mView != null) {
            mSavedViewState = new SparseArray<>();
            mView.saveHierarchyState(mSavedViewState);
        }
    }

    void performDestroyView() {
        saveViewState();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }
}
