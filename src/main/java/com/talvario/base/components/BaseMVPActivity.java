/*
 * Ties a presenter to the activity lifecycle: attached after super.onCreate, detached before
 * super.onDestroy.
 */
package com.talvario.base.components;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvario.base.BasePresenter;
import com.talvario.base.IBaseUI;

public abstract class BaseMVPActivity<P extends BasePresenter<U>, U extends IBaseUI> extends BaseActivity {

    /**
     * Runs during construction, before subclass field initializers and before onCreate, so
     * createPresenter cannot rely on either.
     */
    protected P presenter = createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachUi(getUi());
    }

    @Override
    protected void onDestroy() {
        presenter.detachUi(getUi());
        super.onDestroy();
    }

    public abstract P createPresenter();

    public abstract U getUi();

}
