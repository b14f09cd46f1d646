package com.taobao.taopai.business.beautyfilter;

/** Stand-in for the video editor's callback when a panel window (filters, stickers) closes. */
public interface WindowDismissListener {
    void windowDismiss();
}
