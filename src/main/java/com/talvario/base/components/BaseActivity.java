/*
 * Routes back presses to fragments before the activity and sets up the status bar on creation.
 * onBackPressed walks the fragment manager's list from the end, asking each IBackPressable
 * fragment to intercept. The first one that returns true stops the walk and skips the default back
 * action.
 */
package com.talvario.base.components;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talvario.base.features.IBackPressable;
import com.talvario.utils.ImmersiveStatusBarUtils;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        boolean handled = false;

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            // Walks backwards so later entries in the list get the first chance to consume back.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof IBackPressable) {
                    handled = ((IBackPressable) f).interceptOnBackPressed();
                    if (handled) {
                        break;
                    }
                }
            }
        }

        if (!handled) {
            // Reached when no fragment consumed the press, including when there are none.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every subclass; override prepareStatusBar or lightStatusBar to change the bar.
        prepareStatusBar();
    }

    protected void prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(this);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), lightStatusBar());
    }

    /**
     * Passed to setLightStatusBar; subclasses return false for a dark bar style.
     */
    protected boolean lightStatusBar() {
        return true;
    }
}
