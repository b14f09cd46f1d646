package com.alibaba.ariver.app.activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.fragment.RVFragment;

/**
 * Stand-in for the mini-app runtime's default fragment manager: the app, the container its page
 * fragments go in and the activity; a page's fragment is a plain one.
 */
public class DefaultFragmentManager implements IFragmentManager {

    protected final App app;
    protected final int containerId;
    protected final FragmentActivity activity;

    public DefaultFragmentManager(App app, int containerId, FragmentActivity activity) {
        this.app = app;
        this.containerId = containerId;
        this.activity = activity;
    }

    @Override
    public RVFragment createFragment() {
        return new RVFragment();
    }
}
