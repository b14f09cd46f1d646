/*
 * Base fragment that reports a page view each time its view is created. After the superclass's
 * onViewCreated runs, it passes itself, getTrackPageName() and getSPM() to PageTrackHelper, so
 * subclasses only supply those two values.
 */
package com.allemex.businessimpl.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.utils.PageTrackHelper;

public abstract class HSTrackFragment extends BaseFragment {

    public abstract String getSPM();

    public abstract String getTrackPageName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageTrackHelper.trackFragmentPage(this, getTrackPageName(), getSPM());
    }

}
