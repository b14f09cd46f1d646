/*
 * A DinamicX native frame layout that, on every size change, turns off child clipping and padding
 * clipping on its parent and on that parent's parent, so drawing outside its own bounds is not cut
 * by either enclosing layout. The constructors and attachViewToParent only hand off to the
 * superclass.
 */
package com.talvario.dxcext.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.dinamicx.view.DXNativeFrameLayout;

/**
 * 自定义DXNativeFrameLayout
 * 尺寸变化时关闭父布局和上一级布局的裁剪。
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


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both casts require the view to sit in a ViewGroup that itself has a ViewGroup parent; a
        // null or non-ViewGroup parent throws here.
        ViewGroup parent = (ViewGroup) getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);

        ViewGroup parent2 = (ViewGroup) parent.getParent();
        parent2.setClipChildren(false);
        parent2.setClipToPadding(false);
    }

}
