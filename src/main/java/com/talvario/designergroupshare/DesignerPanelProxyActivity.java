/*
 * Shows the dialog fragment that DesignerPanel.show() stored in DesignerPanel.tmpFragment, and
 * finishes when told of a dialog dismissal.
 */
package com.talvario.designergroupshare;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ut.mini.UTAnalytics;

public class DesignerPanelProxyActivity extends FragmentActivity implements DialogInterface.OnDismissListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        DialogFragment fragment = DesignerPanel.tmpFragment;
        // With no stored fragment the activity stays open with nothing shown.
        if (fragment != null) {
            fragment.show(getSupportFragmentManager(), "DesignerPanelDialogFragment");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skips finish() when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
