package com.alibaba.ariver.resource.api.content;

import com.alibaba.ariver.engine.api.resources.Resource;

/**
 * Stand-in for the mini-app runtime's resource held in memory: a url and its bytes.
 */
public class OfflineResource implements Resource {

    private final String url;
    private final byte[] bytes;

    public OfflineResource(String url, byte[] bytes) {
        this.url = url;
        this.bytes = bytes;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
