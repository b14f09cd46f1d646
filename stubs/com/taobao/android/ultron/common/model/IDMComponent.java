/** Stand-in for the Ultron data model's IDMComponent: one component of a parsed page response. */
package com.taobao.android.ultron.common.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface IDMComponent {
    JSONObject getData();

    String getKey();

    String getTag();

    String getType();

    String getContainerType();

    String getLayoutType();

    JSONObject getLayoutStyle();

    JSONObject getContainerInfo();

    List<IDMComponent> getChildren();
}
