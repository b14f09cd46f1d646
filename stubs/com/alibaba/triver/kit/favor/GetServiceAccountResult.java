package com.alibaba.triver.kit.favor;

/**
 * Stand-in for the mini-app container's service account answer: the account's name and user id.
 */
public class GetServiceAccountResult {

    private String name;
    private String tbUserId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTbUserId() {
        return tbUserId;
    }

    public void setTbUserId(String tbUserId) {
        this.tbUserId = tbUserId;
    }
}
