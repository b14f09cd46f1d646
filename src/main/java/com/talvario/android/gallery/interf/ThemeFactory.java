/*
 * Builds theme-tinted UI pieces for the gallery from an IGalleryTheme, taking the accent color
 * from getPrimaryColor. Every method is static and returns a newly created drawable or view, so
 * separate callers never share one instance.
 */
package com.talvario.android.gallery.interf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.talvario.android.gallery.utils.Utils;

/**
 * 基于主题色创建相册UI元素的默认实现
 */
public final class ThemeFactory {

    /**
     * StateListDrawable uses the first entry whose states all match. The checked+enabled entry
     * must come before the enabled-only one, because a checked view also matches the enabled-only
     * entry. A disabled view matches neither entry and draws nothing.
     */
    public static Drawable createSelectorDrawable(IGalleryTheme iGalleryTheme) {
        StateListDrawable selected = new StateListDrawable();
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(iGalleryTheme.getPrimaryColor());
        GradientDrawable notCheck = new GradientDrawable();
        notCheck.setShape(GradientDrawable.OVAL);
        notCheck.setColor(0x4D33353B);
        notCheck.setStroke(Utils.dp2px(1), 0xFFE5E5E5);
        selected.addState(new int[]{android.R.attr.state_checked,android.R.attr.state_enabled}, checked);
        selected.addState(new int[]{android.R.attr.state_enabled}, notCheck);
        return selected;
    }

    public static Drawable createStrokeDrawable(IGalleryTheme iGalleryTheme,int radius, int border) {
        GradientDrawable drawable = new GradientDrawable();
        // 0xFFFFFF is an ARGB int with zero alpha, so the fill is fully transparent and only the
        // primary-colored stroke is visible.
        drawable.setColor(0xFFFFFF);
        drawable.setStroke(border, iGalleryTheme.getPrimaryColor());
        // The radius and border arguments are used directly as pixel values. GradientDrawable does
        // no dp conversion here.
        drawable.setCornerRadius(radius);
        return drawable;
    }


    public static View createLoadingView(IGalleryTheme iGalleryTheme,Context context){
        ProgressBar loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        // This wraps the single primary color in a ColorStateList so the spinner has that tint in
        // every state.
        loading.setIndeterminateTintList(ColorStateList.valueOf(iGalleryTheme.getPrimaryColor()));
        return loading;
    }

    public static Drawable createRoundedDrawable(IGalleryTheme iGalleryTheme,int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(iGalleryTheme.getPrimaryColor());
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
