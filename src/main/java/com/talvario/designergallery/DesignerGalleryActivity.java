/*
 * Hosts the image gallery as a single fragment and passes the launching intent's parameters to it
 * as the fragment's arguments.
 */
package com.talvario.designergallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designergallery.fragment.DesignerGalleryFragment;
import com.talvario.utils.NavUtils;

public class DesignerGalleryActivity extends BaseFragmentActivity {


    @NonNull
    @Override
    protected Fragment createFragment() {
        // The intent is converted to a Bundle so that DesignerGalleryFragment can read its "index"
        // and "urlList" parameters from the arguments.
        return DesignerGalleryFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean lightStatusBar() {
        return false;
    }
}
