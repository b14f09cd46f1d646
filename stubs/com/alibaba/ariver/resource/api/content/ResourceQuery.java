package com.alibaba.ariver.resource.api.content;

/**
 * Stand-in for the mini-app runtime's resource query: the url of the file asked for.
 */
public class ResourceQuery {

    private final String url;

    public ResourceQuery(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
