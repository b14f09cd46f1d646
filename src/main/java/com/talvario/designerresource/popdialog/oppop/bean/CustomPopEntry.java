package com.talvario.designerresource.popdialog.oppop.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One configured operation pop of a page: its config (from NormalConfigDataEntry) and, once the
 * detail request answered, the dxc layout data it shows.
 */
public class CustomPopEntry implements Serializable {
    public String alertId;
    public int level;
    public int clickShowCount;// 点击后的最多展示次数
    public int noClickShowCount;// 未点击的最多展示次数
    public String pageLimit;
    public String ratio;
    public String dxcDataSourceId;
    public String dxcPageName;
    /**
     * True once the detail request answered, with or without layout data.
     */
    public boolean configLoaded;
    public JSONObject layoutData;
}
