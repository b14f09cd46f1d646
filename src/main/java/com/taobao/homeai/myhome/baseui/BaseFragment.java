/*
 * Base fragment that builds its presenter once and forwards lifecycle events to it. The UI is
 * attached after the activity is created and detached when the view is destroyed. Lazy-init and
 * visibility callbacks from the fragmentation library each reach the matching presenter method,
 * always after the superclass has handled the event.
 */
package com.taobao.homeai.myhome.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<T extends BasePresenter<U>, U extends BaseUi> extends SupportFragment {

    private T presenter;

    protected BaseFragment() {
        // createPresenter runs inside the base constructor, before subclass field initialisers
        // run, so an implementation must not rely on its own instance fields.
        presenter = this.createPresenter();
    }

    public T getPresenter() {
        return this.presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.presenter.attachUi(this.getUi());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachUi(this.getUi());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        this.presenter.onLazyInit();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        this.presenter.onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        this.presenter.onInvisible();
    }

    public abstract T createPresenter();

    public abstract U getUi();

}
