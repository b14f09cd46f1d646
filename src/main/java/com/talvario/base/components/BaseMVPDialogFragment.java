/*
 * The presenter is created once in the constructor and attached in onViewCreated and detached in
 * onDestroyView, so it outlives each view and reattaches when the view is recreated.
 */
package com.talvario.base.components;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;

public abstract class BaseMVPDialogFragment<T extends BasePresenter<U>, U extends IBaseUI> extends DialogFragment {

    private final T presenter;

    protected BaseMVPDialogFragment() {
        // Called before subclass fields are initialized, so createPresenter must not depend on
        // them.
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
