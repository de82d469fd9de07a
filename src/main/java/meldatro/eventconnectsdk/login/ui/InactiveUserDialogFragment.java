/*
 * Shows a dialog with no title telling the user their account does not exist. The dialog names the
 * host application by the label it reads from the package manager.
 */
package meldatro.eventconnectsdk.login.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.eventconnectsdk.R;

public class InactiveUserDialogFragment extends DialogFragment {

    /**
     * Logcat tag
     */

    private static final String TAG = InactiveUserDialogFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceetState) {
        // The no-title feature is requested before the layout is inflated, because
        // Window.requestFeature must be called before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.inactive_user_layout, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        TextView textView = (TextView) view.findViewById(R.id.inactive_user_txt);
        String packageName = getActivity().getApplication().getPackageName();
        PackageManager packageManager = getActivity().getApplication().getPackageManager();
        ApplicationInfo applicationInformation = null;
        String applicationName = null;

        try {
            // Looks up the app's own package with GET_META_DATA and reads its display label. If
            // the lookup throws NameNotFoundException, the stack trace is printed and
            // applicationName stays null.
            applicationInformation = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            applicationName = (String) packageManager.getApplicationLabel(applicationInformation);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        textView.setText("Oops! Sorry, looks like your account does not exist with " + applicationName);

        Log.d(TAG,"Dialog");

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
