package com.normelor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Puts a fragment into a container of the activity through the support FragmentManager.
 */
public class FragmentHelper {

    /**
     * Not on the back stack, so back leaves the activity instead of returning to the previous
     * fragment.
     */
    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replaceContentFragment(activity, containerId, fragment, null);
    }

    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        // commit() runs later, not at once, and throws if the activity has already saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /** Replaces and adds the transaction to the back stack, so back returns to the previous fragment. */
    public static void replaceAndAddContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag)
                .addToBackStack(tag).commit();
    }
}
