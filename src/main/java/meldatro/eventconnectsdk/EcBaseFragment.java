/*
 * Base for fragments that show a progress dialog and an OK alert dialog, and that restart into the
 * login screen as a new task. Subclasses must implement refresh. displayDialog always closes the
 * previous progress dialog before building a new one, and onDetach dismisses both dialogs.
 */
package meldatro.eventconnectsdk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import meldatro.eventconnectsdk.login.ui.UserInputActivity;

/**
 * Contains basic dialog, error handling related functionality and few common features
 */
public abstract class EcBaseFragment extends Fragment {

    private static final String TAG = EcBaseFragment.class.getSimpleName();

    //Progress bar dialog
    public MaterialDialog mMaterialDialog;

    // Alert Dialog
    public MaterialDialog mMaterialAlertDialog;


    /**
     * This method is to refresh the app with latest update
     */
    public abstract void refresh();

    /**
     * This displayes the dialog on the screen
     */
    public void displayDialog() {

        // Dismissing first keeps a repeated call from leaving the earlier dialog on screen with no
        // field still referring to it.
        dismissDialog();
        // Builds on getActivity(), so the fragment must be attached when this is called.
        mMaterialDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();

    }

    /**
     * This dismisses the dialog from the screen
     */

    public void dismissDialog() {
        // The dismiss is skipped whenever the fragment has no activity.
        if(getActivity()!=null) {
            if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                mMaterialDialog.dismiss();
            }
        }
    }


    /**
     * Each call overwrites mMaterialAlertDialog without dismissing an earlier alert. The OK button
     * opens the login screen only for one exact message. Any other non-empty message just
     * dismisses the alert.
     */
    public void displayAlertDialog(final String message, String dialogTitle){

        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback(){

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);


                        // For a null or empty message, the OK handler does nothing beyond the
                        // superclass call.
                        if(!TextUtils.isEmpty(message)){

                            // if account is already created
                            if("Account is already created. Please login".equals(message)){

                                Intent loginIntent = new Intent(getActivity(), UserInputActivity.class);
                                startActivitySafely(loginIntent);
                            }
                            else if ("Ticket not found. Please check email id".equals(message)){
                                dissmissAlertDialog();
                            }

                            else {

                                dissmissAlertDialog();
                            }


                        }

                    }
                }).show();
    }

    public void dissmissAlertDialog(){

        if(mMaterialAlertDialog!=null && mMaterialAlertDialog.isShowing()){
            mMaterialAlertDialog.dismiss();
        }

    }


    /**
     * Starts the new activity by shut off any animation effects
     *
     * @param intent
     */
    public void startActivitySafely(Intent intent) {
        // CLEAR_TASK together with NEW_TASK clears the existing activities from the task, so Back
        // cannot return to them. NO_ANIMATION and overridePendingTransition(0, 0) suppress the
        // transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        // Throws NullPointerException if the fragment is no longer attached to an activity.
        getActivity().overridePendingTransition(0, 0);

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Closes both dialogs when the fragment detaches.
        dismissDialog();
        dissmissAlertDialog();

    }
}
