/*
 * Plain data holder with public fields describing a business entry: type, id, text, icon, allowed
 * domains and menus.
 */
package com.alibaba.triver.kit.api.model;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class BusinessInfoModel {
    public String bizType;
    public String bizId;
    public String desc;
    public String title;
    public List<String> domains;
    public String icon;
    public JSONArray menus;
}
