// Stand-in for android.support.v4.app.DialogFragment: shows onCreateView's view in a platform Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    private Dialog mDialog;
    private boolean mDismissed;

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(0, this, tag).commit();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mFragmentManager != null) {
            mFragmentManager.beginTransaction().remove(this).commit();
        }
    }

    @Override
    void performCreate() {
        super.performCreate();
        // Always a plain platform Dialog, whereas the support library builds it through the
        // overridable onCreateDialog.
        mDialog = new Dialog(getActivity());
        mDialog.setOnDismissListener(d -> dismiss());
    }

    @Override
    View performCreateView(ViewGroup container) {
        View view = onCreateView(LayoutInflater.from(mDialog.getContext()), null, null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        return view;
    }

    @Override
    void performStart() {
        mDialog.show();
    }

    @Override
    void performStop() {
        mDialog.hide();
    }

    @Override
    void performDestroyView() {
        mDismissed = true;
        mDialog.dismiss();
        mView = null;
    }
}
