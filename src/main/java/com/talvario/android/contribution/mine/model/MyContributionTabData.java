package com.talvario.android.contribution.mine.model;

import com.alibaba.fastjson.JSONObject;

/**
 * One tab of my contributions: its title and the request params of its list.
 */
public class MyContributionTabData {

    private String name;
    private JSONObject params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
