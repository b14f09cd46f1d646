/*
 * Serializable pair of bizType and feedJson; the constructor overwrites both empty-string
 * defaults, so a null argument leaves that field null.
 */
package com.taobao.taopai.business.request.onionpublish;

import java.io.Serializable;

public class OnionPublishRequestParams implements Serializable {
    public OnionPublishRequestParams(String bizType, String feedJson) {
        this.bizType = bizType;
        this.feedJson = feedJson;
    }

    public String bizType = "";
    public String feedJson = "";
}
