package com.talvario.designerdxc.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.dinamicx.view.DXNativeFrameLayout;

/**
 * Frame layout whose content may draw outside its own bounds, because clipping is turned off on
 * its parent and grandparent.
 */
public class TalvarioDXNativeFrameLayout extends DXNativeFrameLayout {

    public TalvarioDXNativeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TalvarioDXNativeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalvarioDXNativeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);

    }

    /**
     * 关闭父布局和祖父布局的裁剪，使内容可以绘制到自身边界之外
     *
     * @param w    Current width of this view.
     * @param h    Current height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Requires a parent and a grandparent that are both ViewGroups; the casts are unchecked.
        // This runs on every size change.
        ViewGroup parent = (ViewGroup) getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

        // Each ancestor clips the children it draws, so turning clipping off on the parent alone
        // would still cut content at the grandparent's bounds.
        ViewGroup grandPa = (ViewGroup) parent.getParent();
        grandPa.setClipChildren(false);
        grandPa.setClipToPadding(false);
    }
}
