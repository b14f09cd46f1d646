/*
 * Serializable pair of type and commentJson; the constructor overwrites both empty-string
 * defaults, so a null argument leaves that field null.
 */
package com.taobao.taopai.business.request.ihome;

import java.io.Serializable;

public class IHomePublishRequestParams implements Serializable {
    public IHomePublishRequestParams(String type, String commentJson) {
        this.type = type;
        this.commentJson = commentJson;
    }

    public String type = "";
    public String commentJson = "";
}
