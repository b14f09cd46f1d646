/*
 * Keeps one UI reference from attachUi until detachUi, which runs the onDetachUi hook before
 * clearing it.
 */
package com.talvario.base;

public abstract class BasePresenter<U extends IBaseUI> {

    private U ui;

    public U getUi() {
        return ui;
    }

    public final void detachUi(U ui) {
        onDetachUi(ui);
        this.ui = null;
    }

    public void attachUi(U ui) {
        this.ui = ui;
    }

    public void onDetachUi(U ui) {
    }

}
