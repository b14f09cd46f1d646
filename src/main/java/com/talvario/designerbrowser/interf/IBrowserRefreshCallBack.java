package com.talvario.designerbrowser.interf;

/**
 * Told whether pull-to-refresh may start, from where the touch lands in the page.
 */
public interface IBrowserRefreshCallBack {

    void enableRefresh(boolean enable);
}
