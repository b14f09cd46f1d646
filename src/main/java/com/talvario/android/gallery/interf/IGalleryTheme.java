/*
 * Theme contract where an implementation must only supply a primary color. The default methods
 * pass the theme to ThemeFactory, which builds the selector, border, loading and rounded elements
 * from that color.
 */
package com.talvario.android.gallery.interf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 使用方需要实现相关相册UI主题的接口,该接口用户对相册主题色进行改变
 */
public interface IGalleryTheme {

    /**
     * Each default factory method below reads this color through ThemeFactory.
     */
    int getPrimaryColor();

    /**
     * @return item选中状态
     */
    default Drawable createSelectorDrawable() { return ThemeFactory.createSelectorDrawable(this); }


    /**
     * 创建带边框的Drawable
     */
    default Drawable createStrokeDrawable(int radius, int border) { return ThemeFactory.createStrokeDrawable(this, radius, border); }


    /**
     * 创建异步加载时的UI
     */
    default View createLoadingView(Context context) { return ThemeFactory.createLoadingView(this, context); }


    default Drawable createRoundedDrawable(int radius) { return ThemeFactory.createRoundedDrawable(this, radius); }

}
