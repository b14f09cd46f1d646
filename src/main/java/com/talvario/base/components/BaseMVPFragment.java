/*
 * The presenter is created once in the constructor, attached after the view exists and detached
 * when it is torn down, so one presenter spans every view the fragment recreates.
 */
package com.talvario.base.components;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;

public abstract class BaseMVPFragment<T extends BasePresenter<U>, U extends IBaseUI> extends BaseFragment {

    private final T presenter;

    protected BaseMVPFragment() {
        // Called before subclass fields are initialized, so createPresenter must not read them.
        this.presenter = createPresenter();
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
