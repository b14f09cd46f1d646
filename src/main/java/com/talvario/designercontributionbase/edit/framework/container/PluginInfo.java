/*
 * One plugin entry from the container's JSON config: name keys it inside the container,
 * pluginClass selects what a factory builds, and params is passed to initParams.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PluginInfo implements Serializable {
    public String icon;
    public String name;
    public String pluginBundle;
    public String pluginClass;
    public JSONObject params;
}
