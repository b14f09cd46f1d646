package com.talvario.android.designerbusiness.popresource.entry;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One pop of the pop resource queue: where and how often it may show, whether its content has been
 * fetched, and the content itself (data) that the dialogs render.
 */
public class CustomPopEntry implements Serializable {

    /** "backflow" pops go to their own queue; any other type is a page pop. */
    public String type;

    /** Page the pop belongs to; an empty one means "main". */
    public String pageName;

    public String alertId;

    public String popId;

    public String configId;

    public String dxcPageName;

    public String pageLimit;

    /** Width of the dialog as a share of the screen width, "0.8" when empty. */
    public String ratio;

    /** Higher levels are shown first. */
    public int level;

    public int clickShowCount;

    public int noClickShowCount;

    public int maxShowCount;

    public int maxShowCountAfterClose;

    /** Set once the content request has answered, with data or without. */
    public boolean loaded;

    /** The pop's content; null until loaded, and a pop without it is not shown. */
    public JSONObject data;
}
