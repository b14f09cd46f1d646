/*
 * Full-screen page that hosts the model detail fragment, built from the launch intent's extras
 * turned into a bundle. Opening fades the page in and closing fades it out, and the window gets a
 * white background with a transparent status bar.
 */
package com.talvario.designerwork;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designerwork.fragment.ModelDetailFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.WindowUtils;

public class ModelDetailActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return ModelDetailFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the fade-out exit animation replaces the default one.
        overridePendingTransition(0, R.anim.anim_alpha_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_modelDetail", "a2157c.b37554891");
        // Sets only the enter animation here; the exit side is set in finish.
        overridePendingTransition(R.anim.anim_alpha_enter, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowUtils.setTransparentStatus(this, true);
    }
}
