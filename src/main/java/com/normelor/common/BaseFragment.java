/*
 * Base for support fragments: subclasses supply refresh, and the base shows at most one modal
 * loading dialog at a time.
 */
package com.normelor.common;

import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Support fragment with a progress dialog.
 */
public abstract class BaseFragment extends Fragment {

    private MaterialDialog mMaterialDialog;

    /** Reloads the fragment's data. */
    public abstract void refresh();

    public void showMaterialDialog() {
        // Dismissing first replaces any dialog still showing, so repeated calls never stack
        // dialogs.
        dismissMaterialDialog();
        if (getActivity() == null) {
            return;
        }
        mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .title("Loading")
                .content("Please wait...")
                .progress(true, 0)
                .show();
    }

    public void dismissMaterialDialog() {
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
        // Cleared in every case, so the next show starts from nothing.
        mMaterialDialog = null;
    }
}
