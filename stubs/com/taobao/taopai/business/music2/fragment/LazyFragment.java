/**
 * Stand-in for the video SDK's lazy page base (music picker): the page's layout is inflated and its
 * views set up with the fragment's view, and its data is loaded once, when the page first shows
 * (first resumed while not hidden, or first unhidden after that).
 */
package com.taobao.taopai.business.music2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {

    private boolean dataLoaded;

    protected abstract int getLayoutId();

    /** Loads the page's data; called once, when the page first shows. */
    protected abstract void initData();

    public abstract void lazyInitView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyInitView(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadOnce();
    }

    private void loadOnce() {
        if (!dataLoaded && !isHidden() && getView() != null) {
            dataLoaded = true;
            initData();
        }
    }
}
