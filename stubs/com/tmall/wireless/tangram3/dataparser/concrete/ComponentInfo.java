/** Stand-in for the Tangram layout engine's ComponentInfo: a component's id, name, type (the render service that draws it), version and template address. */
package com.tmall.wireless.tangram3.dataparser.concrete;

import com.alibaba.fastjson.JSONObject;

public class ComponentInfo {
    private String id;
    private String name;
    private String type;
    private long version;
    private String url;

    public ComponentInfo() {
    }

    public ComponentInfo(JSONObject data) {
        if (data != null) {
            name = data.getString("name");
            id = data.containsKey("id") ? data.getString("id") : name;
            type = data.getString("type");
            version = data.getLongValue("version");
            url = data.getString("url");
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
