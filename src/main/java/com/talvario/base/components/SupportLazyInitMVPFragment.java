/*
 * Adds deferred initialization to the MVP fragment. Each lifecycle and visibility override calls
 * super and forwards the same event to a LazyInitHelper built around this fragment. The fragment
 * is handed to the helper as its ILazyInit, supplying lazyInitType and onLazyInit. Visibility
 * reaches the helper from show and hide transactions, resume, and pager visibility hints.
 */
package com.talvario.base.components;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;
import com.talvario.base.features.ILazyInit;
import com.talvario.base.features.LazyInitType;
import com.talvario.utils.LazyInitHelper;

public abstract class SupportLazyInitMVPFragment<T extends BasePresenter<U>, U extends IBaseUI>
        extends BaseMVPFragment<T, U> implements ILazyInit {

    /**
     * Built at construction with this fragment.
     */
    private final LazyInitHelper mLazyInitHelper = new LazyInitHelper(this);

    @NonNull
    @Override
    public abstract LazyInitType lazyInitType();

    @Override
    public abstract void onLazyInit();

    /**
     * ==================
     * Fragment Lifecycle
     * ==================
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLazyInitHelper.onAttach();
    }

    @Override
    public void onDestroyView() {
        // Forwarded before super, unlike the other callbacks, so the helper sees teardown while
        // the presenter is still attached.
        mLazyInitHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Forwarded after super, once the fragment is detached from its host.
        mLazyInitHelper.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mLazyInitHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLazyInitHelper.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLazyInitHelper.onViewCreated();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLazyInitHelper.setUserVisibleHint(isVisibleToUser);
    }
}
