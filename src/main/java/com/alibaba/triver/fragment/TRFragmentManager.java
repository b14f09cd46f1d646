/*
 * Keeps DefaultFragmentManager's fragment handling for the given app, container id and activity,
 * and overrides only fragment creation.
 */
package com.alibaba.triver.fragment;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.activity.DefaultFragmentManager;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.fragment.RVFragment;

/**
 * Replace default fragment with TRFragment.
 */
public class TRFragmentManager extends DefaultFragmentManager {

    public TRFragmentManager(App app, int containerId, FragmentActivity activity) {
        super(app, containerId, activity);
    }

    /**
     * Builds a new TRFragment on every call and caches nothing.
     */
    @Override
    public RVFragment createFragment() {
        return new TRFragment();
    }
}
