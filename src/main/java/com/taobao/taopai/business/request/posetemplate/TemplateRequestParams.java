/*
 * Serializable request parameters env and bizVersion, plus the configKey, which the constructor
 * stores in params.
 */
package com.taobao.taopai.business.request.posetemplate;

import java.io.Serializable;

public class TemplateRequestParams implements Serializable {

    public TemplateRequestParams(int env, int bizVersion, String configKey) {
        this.env = env;
        this.bizVersion = bizVersion;
        this.params = configKey;
    }

    /**
     * The constructor never sets cspId, so it always starts as this fixed value.
     */
    public Long cspId = 1201002L;

    public int env;

    public int bizVersion;

    public String params;
}
