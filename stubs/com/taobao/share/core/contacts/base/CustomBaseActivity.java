/**
 * Stand-in for the share SDK's CustomBaseActivity: the contacts screens' AppCompat base, which keeps the page's
 * analytics name and offers each key press to the screen's panel key handler first.
 */
package com.taobao.share.core.contacts.base;

import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class CustomBaseActivity extends AppCompatActivity {
    private String utPageName;

    public void setUTPageName(String pageName) {
        this.utPageName = pageName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onPanelKeyDown(Window.FEATURE_OPTIONS_PANEL, event) || super.onKeyDown(keyCode, event);
    }

    /** A key press for the screen's panel; true when handled. */
    protected boolean onPanelKeyDown(int featureId, KeyEvent event) {
        return false;
    }
}
