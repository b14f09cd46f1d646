package com.alibaba.triver.resource.debug;

import java.io.Serializable;

/**
 * Stand-in for the mini-app container's local-debug information that a debug launch carries in its
 * scene parameters: where the package under debug is downloaded from.
 */
public class DebugInfo implements Serializable {

    private final String mDownloadUrl;

    public DebugInfo(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }
}
