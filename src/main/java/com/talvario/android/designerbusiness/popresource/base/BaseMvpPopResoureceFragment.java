/*
 * Binds a presenter to the fragment's view lifecycle: the presenter is created once during
 * construction, attached to getUi() after the view is created, and detached after the view is
 * destroyed.
 */
package com.talvario.android.designerbusiness.popresource.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;

/**
 * mvp 支持
 */
public abstract class BaseMvpPopResoureceFragment<T extends BasePresenter<U>, U extends IBaseUI>
      extends BasePopResourceFragment {

    private final T presenter;

    /**
     * createPresenter is called from this base constructor, so it runs before any subclass field
     * initializers and must not depend on them.
     */
    protected BaseMvpPopResoureceFragment() {
        presenter = createPresenter();
    }

    public abstract T createPresenter();

    public abstract U getUi();

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachUi(getUi());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachUi(getUi());
    }
}
