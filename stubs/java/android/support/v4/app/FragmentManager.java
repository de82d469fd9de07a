// Stand-in for android.support.v4.app.FragmentManager: commit() posts to the main handler; host onStart/onResume and back press run pending ones first.
package android.support.v4.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    FragmentActivity mHost;
    final Fragment mParent;
    int mState = Fragment.INITIALIZING;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<Fragment> mActive = new ArrayList<>();
    private final List<FragmentTransaction> mBackStack = new ArrayList<>();
    private final List<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecPending = this::execPending;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecPending);
        mHandler.post(mExecPending);
    }

    void execPending() {
        mHandler.removeCallbacks(mExecPending);
        while (!mPending.isEmpty()) {
            run(mPending.remove(0));
        }
    }

    private void run(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            if (op.cmd == FragmentTransaction.OP_REPLACE) {
                for (Fragment old : new ArrayList<>(mAdded)) {
                    if (old != op.fragment && old.mContainerId == op.containerId) {
                        op.removed.add(old);
                        removeFragment(old, t.mAddToBackStack);
                    }
                }
            }
            if (op.cmd == FragmentTransaction.OP_REMOVE) {
                removeFragment(op.fragment, t.mAddToBackStack);
            } else {
                addFragment(op.fragment);
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    /**
     * Runs the pop at once and reports whether there was an entry to pop, as popBackStackImmediate
     * does in the support library, whose popBackStack is asynchronous and returns nothing.
     */
    boolean popBackStack() {
        execPending();
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            if (op.cmd == FragmentTransaction.OP_REMOVE) {
                addFragment(op.fragment);
            } else {
                removeFragment(op.fragment, false);
                for (Fragment old : op.removed) {
                    addFragment(old);
                }
            }
        }
        return true;
    }

    /** The fragments added into a container by id, with their arguments and view state, as a recreated host gets them back. */
    ArrayList<Bundle> saveState() {
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment f : mAdded) {
            // Only fragments added by container id are saved. The support library also saves
            // fragments with no container id, child fragments and the back stack, none of which
            // survive recreation here.
            if (f.mContainer == null && f.mContainerId != 0) {
                f.saveViewState();
                Bundle state = new Bundle();
                state.putString("class", f.getClass().getName());
                state.putInt("id", f.mContainerId);
                state.putString("tag", f.mTag);
                state.putBundle("args", f.getArguments());
                state.putSparseParcelableArray("views", f.mSavedViewState);
                states.add(state);
            }
        }
        return states;
    }

    void restoreState(ArrayList<Bundle> states) {
        for (Bundle state : states) {
            try {
                Fragment f = (Fragment) Class.forName(state.getString("class")).newInstance();
                f.mContainerId = state.getInt("id");
                f.mTag = state.getString("tag");
                f.setArguments(state.getBundle("args"));
                f.mSavedViewState = state.getSparseParcelableArray("views");
                addFragment(f);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void addInto(ViewGroup container, Fragment f, String tag) {
        f.mContainer = container;
        f.mContainerId = container.getId();
        if (tag != null) {
            f.mTag = tag;
        }
        addFragment(f);
    }

    void detach(Fragment f) {
        mAdded.remove(f);
        moveToState(f, Math.min(mState, Fragment.CREATED));
    }

    void addFragment(Fragment f) {
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        moveToState(f, mState);
    }

    void removeFragment(Fragment f, boolean keep) {
        mAdded.remove(f);
        if (keep) {
            moveToState(f, Math.min(mState, Fragment.CREATED));
        } else {
            mActive.remove(f);
            moveToState(f, Fragment.INITIALIZING);
        }
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f, mAdded.contains(f) ? state : Math.min(state, Fragment.CREATED));
        }
        if (state == Fragment.INITIALIZING) {
            mAdded.clear();
            mActive.clear();
            mBackStack.clear();
        }
    }

    private void moveToState(Fragment f, int state) {
        if (f.mState < Fragment.CREATED && state >= Fragment.CREATED) {
            f.mHost = mHost;
            f.mFragmentManager = this;
            f.mParentFragment = mParent;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.mHost = mHost;
            }
            f.onAttach(mHost);
            f.performCreate();
            f.mState = Fragment.CREATED;
            dispatchChild(f);
        }
        if (f.mState < Fragment.ACTIVITY_CREATED && state >= Fragment.ACTIVITY_CREATED) {
            ViewGroup container = f.mContainer;
            if (container == null && f.mContainerId != 0) {
                View v = mParent == null ? mHost.findViewById(f.mContainerId)
                        : mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId);
                if (!(v instanceof ViewGroup)) {
                    throw new IllegalArgumentException("No view found for id 0x"
                            + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                }
                container = (ViewGroup) v;
            }
            f.mView = f.performCreateView(container);
            if (f.mView != null && container != null) {
                container.addView(f.mView);
                // A fragment added by id keeps its own view state (saveState), so the host's leaves it out.
                f.mView.setSaveFromParentEnabled(f.mContainer != null || mParent != null);
            }
            f.performActivityCreated();
            f.mState = Fragment.ACTIVITY_CREATED;
            dispatchChild(f);
        }
        if (f.mState < Fragment.STARTED && state >= Fragment.STARTED) {
            f.performStart();
            f.mState = Fragment.STARTED;
            dispatchChild(f);
        }
        if (f.mState < Fragment.RESUMED && state >= Fragment.RESUMED) {
            f.onResume();
            f.mState = Fragment.RESUMED;
            dispatchChild(f);
        }
        // Leaving RESUMED calls no onPause here; the support library calls it.
        if (f.mState > Fragment.STARTED && state <= Fragment.STARTED) {
            f.mState = Fragment.STARTED;
            dispatchChild(f);
        }
        if (f.mState > Fragment.ACTIVITY_CREATED && state <= Fragment.ACTIVITY_CREATED) {
            f.mState = Fragment.ACTIVITY_CREATED;
            dispatchChild(f);
            f.performStop();
        }
        if (f.mState > Fragment.CREATED && state <= Fragment.CREATED) {
            f.mState = Fragment.CREATED;
            dispatchChild(f);
            f.performDestroyView();
        }
        // Leaving CREATED calls no onDestroy here; the support library calls it before onDetach.
        if (f.mState > Fragment.INITIALIZING && state <= Fragment.INITIALIZING) {
            f.mState = Fragment.INITIALIZING;
            dispatchChild(f);
            f.onDetach();
            f.mHost = null;
            f.mFragmentManager = null;
            f.mParentFragment = null;
        }
    }

    private void dispatchChild(Fragment f) {
        if (f.mChildFragmentManager != null) {
            f.mChildFragmentManager.dispatch(f.mState);
        }
    }
}
