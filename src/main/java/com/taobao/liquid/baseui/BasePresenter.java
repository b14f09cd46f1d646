/*
 * Tracks one UI object from its ready callback to its destroy callback, plus a visibility flag
 * that the visible and invisible callbacks toggle, for subclasses that override the empty hooks.
 */
package com.taobao.liquid.baseui;

public abstract class BasePresenter<U extends IBaseUI> {
    // Not null only between onUiReady and onUiDestroy
    private U ui;
    protected boolean isFragmentVisible = false;

    public void onUiReady(U ui) {
        this.ui = ui;
    }

    /**
     * 占位函数
     */
    public void onUiLazyInit() {

    }

    public void onUiVisible() {
        isFragmentVisible = true;
    }

    public void onUiInvisible() {
        isFragmentVisible = false;
    }

    /**
     * Final, so onUiUnready runs while getUi still returns the UI, and only then is the reference
     * cleared.
     */
    final public void onUiDestroy(U ui) {
        this.onUiUnready(ui);
        this.ui = null;
    }

    public void onUiUnready(U ui) {

    }

    public U getUi() {
        return ui;
    }
}
