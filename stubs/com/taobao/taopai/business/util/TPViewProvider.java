package com.taobao.taopai.business.util;

/** Stand-in for the video SDK's TPViewProvider: the host's own progress and loading views; this host supplies none, so the editor keeps its own. */
public class TPViewProvider {
    public ViewWrapper getProgressViewWrapper() {
        return null;
    }

    public ViewWrapper getLoadingViewWrapper() {
        return null;
    }
}
