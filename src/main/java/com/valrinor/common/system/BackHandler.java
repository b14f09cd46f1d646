/*
 * Handles the back button: pops the top fragment back-stack entry if there is one, otherwise
 * finishes the activity.
 */
package com.valrinor.common.system;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BackHandler {
    public static void backPress(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            activity.finish();
        }
    }
}
