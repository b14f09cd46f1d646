/*
 * Abstract custom view base that caches its size for subclasses. On every size change it records
 * the width, height, smaller side and center point, so drawing code can lay out relative to them.
 * These fields stay zero or null until the first size change arrives from layout.
 */
package com.talvario.designersearch.imgsearch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseView extends View {
    protected int mWidth;
    protected int mHeight;
    protected Point centerPoint;
    protected int minWH;

    public  BaseView(Context context){
        super(context);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        minWH = Math.min(w,h);
        // Integer division is used here, so a 301 by 200 view gives center (150, 100) and minWH
        // 200.
        centerPoint = new Point(mWidth/2, mHeight/2);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
