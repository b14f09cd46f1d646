package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's subscription resource of a domain: key, name and status.
 */
public class SubscribeResouceItemModel {

    private String resourceKey;
    private String name;
    private String status;

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
