/*
 * ConstraintLayout that makes room for the status bar: an XML flag adds the status bar height to
 * the top padding, and a positive minimum height or fixed layout height is grown by that same
 * amount. Every addition happens only on KitKat and later.
 */
package com.talvario.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.ihomed.ihomed_framework.R;

public class FitImmersiveLayout extends ConstraintLayout {

    public FitImmersiveLayout(@NonNull Context context) {
        this(context, null);
    }

    public FitImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitImmersiveLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FitImmersiveLayout);
        try {
            // The flag defaults to false, so padding is added only when the XML sets
            // fitImmersiveShow; the finally block recycles the array even if reading throws.
            boolean fitImmersiveShow = typedArray.getBoolean(R.styleable.FitImmersiveLayout_fitImmersiveShow, false);
            if (fitImmersiveShow) {
                fitSetPaddingTop();
            }
        } finally {
            typedArray.recycle();
        }
        // Example: a 56px minimum height with a 24px status bar becomes 80px; a zero minimum is
        // left alone.
        int height = ViewCompat.getMinimumHeight(this);
        if (height > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setMinimumHeight(height + getStatusBarHeight(getContext()));
            }
        }
    }

    private static int getStatusBarHeight(Context context) {
        return ImmersiveStatusBarUtils.getStatusBarHeight(context);
    }

    protected void fitSetPaddingTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(
                    getPaddingLeft(),
                    getPaddingTop() + getStatusBarHeight(getContext()),
                    getPaddingRight(),
                    getPaddingBottom()
            );
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            int height = params.height;
            // WRAP_CONTENT and MATCH_PARENT are negative constants and are clamped to 0 here, so
            // only a fixed height is enlarged; for example 200px plus a 24px bar is measured
            // EXACTLY at 224px.
            height = height > 0 ? height : 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (height > 0) {
                    height = height + getStatusBarHeight(getContext());
                }
            }
            if (height > 0) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                return;
            }
        }
        // Without layout params or a fixed height, the parent's spec is used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
