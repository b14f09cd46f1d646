package com.alibaba.triver.kit.api.model;

import java.util.List;

/**
 * Stand-in for the mini-app container's subscription domain of an app (as its settings JSON
 * gives it): key, name, status ("accept" or not), tip label and its resources.
 */
public class SubscribeDomainItemModel {

    private String domainKey;
    private String domainName;
    private String status;
    private String tipLabel;
    private List<SubscribeResouceItemModel> resourceItems;

    public String getDomainKey() {
        return domainKey;
    }

    public void setDomainKey(String domainKey) {
        this.domainKey = domainKey;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTipLabel() {
        return tipLabel;
    }

    public void setTipLabel(String tipLabel) {
        this.tipLabel = tipLabel;
    }

    public List<SubscribeResouceItemModel> getResourceItems() {
        return resourceItems;
    }

    public void setResourceItems(List<SubscribeResouceItemModel> resourceItems) {
        this.resourceItems = resourceItems;
    }
}
