/*
 * Public static fields holding the image, navigation and login adapters shared across the program.
 */
package com.taobao.taopai.common;

public class TPAdapterInstance {
    /**
     * 图片加载适配器
     */
    public static ITPImageAdapter mImageAdapter;
    /**
     * 页面跳转适配器
     */
    public static ITPNavAdapter mNavAdapter;
    /**
     * 登录适配器
     */
    public static ITPLoginAdapter mLoginAdapter;
}
