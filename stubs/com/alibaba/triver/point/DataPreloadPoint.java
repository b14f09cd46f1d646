package com.alibaba.triver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stand-in for the mini-app container's data-preload extension point: asked, while an app is
 * prepared, to start the data requests its configuration lists (the app, when its preparing
 * began, the requests); true when it took them.
 */
public interface DataPreloadPoint extends Extension {

    boolean onPreload(String appId, long prePrepareAppTime, List<JSONObject> initURLs);
}
