/*
 * Singleton theme that returns one fixed ARGB primary color. Each builder override routes to
 * ThemeFactory, just as the interface defaults would, so every generated element follows that
 * single color.
 */
package com.talvario.android.gallery.interf.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvario.android.gallery.interf.IGalleryTheme;
import com.talvario.android.gallery.interf.ThemeFactory;

/**
 * 提供相册的默认主题
 */

public class DefaultGalleryTheme implements IGalleryTheme {

    /**
     * The holder class delays creating the instance until getInstance first runs. JVM class
     * initialization then guarantees it is created once, even across threads.
     */
    private static class InstanceHolder {
        static final DefaultGalleryTheme instance = new DefaultGalleryTheme();
    }

    public static DefaultGalleryTheme getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Private, so getInstance is the only way to obtain the theme.
     */
    private DefaultGalleryTheme(){

    }

    @Override
    public Drawable createStrokeDrawable(int radius, int border) {
        return ThemeFactory.createStrokeDrawable(this,radius,border);
    }

    @Override
    public View createLoadingView(Context context) {
        return ThemeFactory.createLoadingView(this, context);
    }

    @Override
    public Drawable createSelectorDrawable() {
        return ThemeFactory.createSelectorDrawable(this);
    }

    @Override
    public int getPrimaryColor() {
        return 0xFF0575F5;
    }

    @Override
    public Drawable createRoundedDrawable(int radius) {
        return ThemeFactory.createRoundedDrawable(this,radius);
    }
}
