/*
 * Data for the business pop-up: the layout JSON, whether a close button appears, an explicit width
 * and height, and an aspect ratio used when they are not both positive.
 */
package com.talvario.popresource.buinesspop;

import com.alibaba.fastjson.JSONObject;
import com.talvario.popresource.pop.interfaces.IPopData;

/**
 * 商业弹窗对象
 */
public class BuinessPopEntry implements IPopData {

    // 业务传入的布局数据
    public JSONObject layoutData;

    public boolean closable;
    // 宽高比，未指定宽高时使用
    public float aspectRatio;

    public int height, width;

}
