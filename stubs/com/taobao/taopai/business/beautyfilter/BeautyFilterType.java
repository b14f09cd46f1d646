package com.taobao.taopai.business.beautyfilter;

/** Stand-in for the video SDK's BeautyFilterType: one tab of the beauty panel, its title and its kind ("filter", "beauty", "face"). */
public class BeautyFilterType {
    public String name;
    public String type;
}
