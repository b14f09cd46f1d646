package com.alibaba.triver.kit.api.preload.tsr;

/**
 * Stand-in for the mini-app container's preloaded template-snapshot resource: the snapshot data
 * a preload job fetched for an app start (kept by the preload scheduler under the start token).
 */
public class TSRResource {

    private final String data;

    public TSRResource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
