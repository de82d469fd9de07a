package meldatro.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.eventconnectsdk.EcBaseActivity;
import meldatro.eventconnectsdk.R;

/**
 * Hosts VerificationMobileFragment full-screen with the toolbar hidden.
 */
public class VerificationMobileActivity extends EcBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();

        // The fragment is added on the first onCreate only; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new VerificationMobileFragment());
        }
    }
}
