/*
 * Turns the intent extras into a bundle, shows RenderImageSelectFragment from it as a dialog once,
 * and finishes the activity when a dismiss is reported to it.
 */
package com.talvario.designermywork;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvario.designermywork.fragment.RenderImageSelectFragment;
import com.talvario.utils.NavUtils;

/**
 * Description:渲染图片选择
 */
public class RenderImageSelectActivity extends FragmentActivity implements DialogInterface.OnDismissListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = NavUtils.bundleFromIntent(getIntent());
        // After recreation the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            RenderImageSelectFragment.newInstance(bundle).show(getSupportFragmentManager(),"renderImageSelect_fragment");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Avoids calling finish again while the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }
}
