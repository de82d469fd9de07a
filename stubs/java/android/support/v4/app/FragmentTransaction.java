// Stand-in for android.support.v4.app.FragmentTransaction: a list of ops run by the stand-in FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final List<Fragment> removed = new ArrayList<>();

        Op(int cmd, int containerId, Fragment fragment) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, 0, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    /**
     * Always returns 0 and allows commits after the host saved state; the support library returns
     * a back stack id or a negative number, and throws after state is saved.
     */
    public int commit() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return 0;
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (tag != null) {
            fragment.mTag = tag;
        }
        fragment.mContainerId = containerViewId;
        mOps.add(new Op(cmd, containerViewId, fragment));
        return this;
    }
}
