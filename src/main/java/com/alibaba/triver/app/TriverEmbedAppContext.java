/*
 * Hosts an embedded app inside a host FragmentActivity by extending EmbedAppContext. It keeps the
 * app, the host activity and a container view id from construction. It builds a TRFragmentManager
 * that places the app's pages into that container, and supplies view specs through
 * ViewSpecProviderImpl over a TriverAppWrapper of the app.
 */
package com.alibaba.triver.app;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.triver.content.ViewSpecProviderImpl;
import com.alibaba.triver.fragment.TRFragmentManager;

public abstract class TriverEmbedAppContext extends EmbedAppContext {
    private Activity mActivity;
    private App mApp;
    /**
     * The view id that the fragment manager uses as the place to put page fragments.
     */
    private int mContainerId;

    public TriverEmbedAppContext(App app, FragmentActivity hostActivity, @IdRes int containerId) {
        super(app, hostActivity);
        this.mActivity = hostActivity;
        this.mApp = app;
        this.mContainerId = containerId;
    }

    @Override
    protected IFragmentManager createFragmentManager() {
        return new TRFragmentManager(getApp(), mContainerId, getActivity());
    }

    @Override
    public ViewSpecProvider getViewSpecProvider() {
        // Each call builds a new provider and wrapper instead of reusing one.
        return new ViewSpecProviderImpl(mActivity, new TriverAppWrapper(mApp));
    }
}
