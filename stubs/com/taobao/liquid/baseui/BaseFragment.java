/**
 * Stand-in for the liquid layout library's BaseFragment: a fragmentation SupportFragment that
 * makes its presenter once, hands the presenter its UI while the view lives, and passes the
 * lazy-init and visibility callbacks on to it.
 */
package com.taobao.liquid.baseui;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BasePresenter<U>, U extends IBaseUI> extends SupportFragment {

    private P presenter;

    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().onUiReady(getUi());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onUiDestroy(getUi());
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getPresenter().onUiLazyInit();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getPresenter().onUiVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        getPresenter().onUiInvisible();
    }

    public abstract P createPresenter();

    public abstract U getUi();
}
