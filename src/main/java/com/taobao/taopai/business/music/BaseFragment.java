/*
 * Base fragment for lazily loaded tabs. onCreateView inflates a FrameLayout that holds the
 * RecyclerView. When the fragment becomes visible, setUserVisibleHint schedules
 * bindingFragmentData for as long as isViewLoaded is false. Subclasses supply tabInfo through init
 * and implement the binding.
 */
package com.taobao.taopai.business.music;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;

import java.io.Serializable;

public abstract class BaseFragment<T extends Serializable> extends Fragment {
    public FrameLayout flContentParent;
    //init data
    protected T tabInfo;
    protected boolean isViewLoaded = false;
    protected RecyclerView recyclerView;

    protected void init(@NonNull T tabInfo) {
        this.tabInfo = tabInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        flContentParent = (FrameLayout) inflater.inflate(R.layout.tp_parent_fragment, container, false);
        recyclerView = (RecyclerView) flContentParent.findViewById(R.id.rv_music);
        return flContentParent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing in this class sets isViewLoaded to true, so each visible hint posts the binding
        // again unless a subclass sets it. The new Handler is bound to the calling thread's Looper
        // and runs the binding on a later loop pass.
        if (isVisibleToUser && !isViewLoaded) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    bindingFragmentData();
                }
            });
        }
    }

    protected abstract void bindingFragmentData();
}
