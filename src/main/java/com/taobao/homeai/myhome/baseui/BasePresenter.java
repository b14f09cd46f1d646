package com.taobao.homeai.myhome.baseui;

/**
 * The logic side of a BaseFragment page. It holds its Ui between attachUi and detachUi, and
 * follows the fragment's lazy start and visibility.
 */
public abstract class BasePresenter<U extends BaseUi> {

    private U ui;

    public void attachUi(U ui) {
        this.ui = ui;
    }

    /** Detaches only the Ui that is attached. */
    public void detachUi(U ui) {
        if (this.ui == ui) {
            this.ui = null;
        }
    }

    public U getUi() {
        return ui;
    }

    public void onLazyInit() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
}
