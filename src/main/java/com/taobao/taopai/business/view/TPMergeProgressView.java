/*
 * Draws progress as a thick stroke running clockwise around the view's border from the top-left
 * corner. onSizeChanged builds the closed rectangle path and its measure, updateProgress cuts the
 * matching length from it, and draw strokes that piece over the view's own content in a color
 * taken from the theme.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.utils.TPViewUtil;

public class TPMergeProgressView extends View {

    private Path mPath; // 一个矩形Path
    private Path mPaintPath; // 截取进度的Path
    private Paint mDrawPaint; // 绘制的画笔
    private PathMeasure mPathMeasure; // 用于对比大小扣进度
    private int mPaintColor;

    public TPMergeProgressView(Context context) {
        super(context);
        init();
    }

    public TPMergeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TPMergeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintPath = new Path();
        mDrawPaint = new Paint();
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setStyle(Paint.Style.STROKE); // 设置路径样式
        mDrawPaint.setStrokeWidth(TPViewUtil.dip2px(getContext(), 10.0f));
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.custom_attr_color, typedValue, true);
        // Reads the color from the style the theme attribute points to; getColor falls back to the
        // yellow resource when that style gives no value.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId,
                new int[] { R.attr.custom_attr_color });
        mPaintColor = a.getColor(0, getResources().getColor(R.color.taopai_yellow_ffc700));
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 在这里绘制一个矩形路径，通过矩形路径来对比扣取经度
        mPath = new Path();
        // 将矩形按照顺时针移动的方向添加到Path当中
        mPath.moveTo(0, 0);
        mPath.lineTo(getWidth(), 0);
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.lineTo(0, 0);
        // 初始化mPathMeasure
        mPathMeasure = new PathMeasure(mPath, true); // mPath不能为空否则初始化不成功说明mPathMeasure不能为null
    }

    /**
     * 更新进度
     * 注意传递进来float数值，改进度是1.0 为100， 也就是前面如果要*100，这里就要除100
     *
     * @param progress
     */
    public void updateProgress(float progress) {
        // Calls made before the first size change are ignored, not stored.
        if (mPathMeasure != null) {
            mPaintPath.reset();
            mPaintPath.lineTo(0, 0); // 保证moveTo不会导致mPaintPath偏移，否则可能会出现突然截取长度过长然后澄变长度不正确的错误
            // 进度比较肯定是要从起始位置开始的
            mPathMeasure.getSegment(0, mPathMeasure.getLength() * progress, mPaintPath, true);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 在此时把截取好进度的 Path draw出来
        if (mPaintPath != null) {
            mDrawPaint.setColor(mPaintColor);
            canvas.drawPath(mPaintPath, mDrawPaint);
        }
    }
}
