/*
 * Serializable data for one tag marked on an image: its label, icon, position given as fractions
 * of the image size, optional jump link, display side and style map.
 */
package com.taobao.android.community.imageviewer.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 原图标签
 */
public class ImageTag implements Serializable {
    public String id;
    public String name;//标签名,不为空
    public String icon;//图标,支持背景色和图片,不为空
    public float posX; //x位置,为0.0到1.0之间比例值(上不为0), 标签图标位于原图上标记位置
    public float posY; //y位置,为0.0到1.0之间比例值(左上为0), 标签图标位于原图上标记位置
    public String actionUrl; //标签跳转页面,为空则不跳转
    public String orientation; // "left"代表在左边,"right"代表在右边, 标签文案显示在图标左侧或右侧
    public HashMap<String,String> styleModel;
}
