/*
 * Gives a host View rounded corners and an optional border by drawing over it after it paints. The
 * constructor reads radii, colors and mode flags from XML and builds the paints; beforeOnLayout
 * clears both paths and afterOnLayout rebuilds them from the measured size, so shape changes
 * appear only after a layout pass. In normal mode beforeDraw opens an offscreen layer and
 * afterDraw erases everything outside the rounded rectangle with a CLEAR paint before restoring;
 * in fast mode no layer is used and that outside area is filled with a solid color instead. The
 * border is drawn last, on top.
 */
package com.talvario.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.callback.LayoutCallback;
import com.taobao.uikit.feature.features.AbsFeature;

/**
 * FeatureSupport
 * 定义了view的圆角背景
 */

public class TalvarioRoundRectFeature extends AbsFeature<View> implements CanvasCallback, LayoutCallback {
    /**
     * A zero radius means no rounding; a zero in either mRadiusX or mRadiusY sends afterOnLayout
     * to the per-corner radii.
     */
    private static final float sDefaultRadius = 0;

    //绘制区域
    private RectF mRectF;
    /**
     * Fill paint for the area outside the rounded rectangle: CLEAR in normal mode, the plain fast
     * color in fast mode.
     */
    private Paint mPaint;
    private Paint mStrokePaint;
    private Path mPath;
    private Path mStrokePath;

    //圆角半径
    private float mRadiusX = sDefaultRadius;
    private float mRadiusY = sDefaultRadius;

    //每个圆角的半径
    private float mLeftTopRadius = sDefaultRadius;
    private float mLeftBottomRadius = sDefaultRadius;
    private float mRightTopRadius = sDefaultRadius;
    private float mRightBottomRadius = sDefaultRadius;

    //是否是快速模式
    private boolean mFastEnable = false;

    //是否设置边框
    private boolean mStrokeEnable = false;

    /**
     * Set in the constructor and by setStrokeWidth; used to inset the stroke rectangle.
     */
    private float mStrokeWidth;

    /**
     * Skipped while no host is set, since setters may run before setHost.
     */
    private void invalidateHost() {
        if (null != mHost) {
            mHost.invalidate();
        }
    }

    @Override
    public void afterDraw(Canvas canvas) {
        // The inverse winding fill covers only what lies outside the rounded rectangle; in normal
        // mode the CLEAR mode punches those pixels out of the layer.
        canvas.drawPath(mPath, mPaint);

        if (mStrokeEnable) {
            canvas.drawPath(mStrokePath, mStrokePaint);
        }

        // Pairs with the saveLayerAlpha in beforeDraw; the layer, corners erased, is composited
        // back here.
        if (!mFastEnable) {
            canvas.restore();
        }
    }

    /**
     * 按view的尺寸重新生成圆角路径和边框路径
     */
    @Override
    public void afterOnLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the measured size with origin 0,0, since drawing happens in the view's own
        // coordinates, not the parent-relative layout arguments.
        mRectF.set(0, 0, mHost.getMeasuredWidth(),
                mHost.getMeasuredHeight());

        //在mPath中增加一个圆角矩形，如果有圆角半径，那么走第一个影分支，如果没有圆角半径为0，在else中实现
        if (mRadiusX > 0 && mRadiusY > 0) {
            mPath.addRoundRect(mRectF, mRadiusX, mRadiusY, Path.Direction.CCW);
        } else {
            // Per-corner radii go in x,y pairs clockwise from top-left, as Path.addRoundRect
            // expects; radiusX 10 with radiusY 0 also lands here.
            float[] radii = new float[8];

            radii[0] = radii[1] = mLeftTopRadius;
            radii[2] = radii[3] = mRightTopRadius;
            radii[4] = radii[5] = mRightBottomRadius;
            radii[6] = radii[7] = mLeftBottomRadius;

            mPath.addRoundRect(mRectF, radii, Path.Direction.CCW);
        }
        mPath.setFillType(Path.FillType.INVERSE_WINDING);


        // The border rectangle is inset by half the stroke width because a stroke is centered on
        // its path: width 4 on a 100x50 view gives (2,2,98,48), so the line covers 0 to 4 and
        // stays inside the view.
        try {
            //设置边框
            RectF rightRectF = new RectF(mRectF.left + 0.5f * mStrokeWidth, mRectF.top + 0.5f * mStrokeWidth,
                    mRectF.right - 0.5f * mStrokeWidth, mRectF.bottom - 0.5f * mStrokeWidth);


            if (mRadiusX > 0 && mRadiusY > 0) {
                mStrokePath.addRoundRect(rightRectF, mRadiusX, mRadiusY, Path.Direction.CCW);
            } else {
                float[] radii = new float[8];

                radii[0] = radii[1] = mLeftTopRadius;
                radii[2] = radii[3] = mRightTopRadius;
                radii[4] = radii[5] = mRightBottomRadius;
                radii[6] = radii[7] = mLeftBottomRadius;

                mStrokePath.addRoundRect(rightRectF, radii, Path.Direction.CCW);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        if (!mFastEnable) {
            // The offscreen layer makes the CLEAR paint in afterDraw erase only this view's
            // pixels; alpha 0XFF keeps the layer fully opaque when restored.
            canvas.saveLayerAlpha(mRectF, 0XFF, Canvas.ALL_SAVE_FLAG);
        }
    }

    @Override
    public void beforeOnLayout(boolean changed, int left, int top, int right, int bottom) {
        //重置路径，准备下次绘制
        mPath.reset();
        // Needed because afterOnLayout only adds shapes; without the reset each layout would stack
        // another rectangle onto the paths.
        mStrokePath.reset();
    }

    /**
     * 属性设置
     * @param context Context。
     * @param attrs AttributeSet。
     * @param defStyleAttr An attribute in the current theme that
     *        contains a reference to a style resource that supplies default values for
     *        the view. Can be 0 to not look for defaults.
     */
    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {

        int fastColor = Color.WHITE;
        int strokeColor = Color.GRAY;
        float strokeWidth = 1;

        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectFeature);

            if (null != array) {

                mRadiusX = array.getDimension(R.styleable.RoundRectFeature_uik_radiusX, sDefaultRadius);
                mRadiusY = array.getDimension(R.styleable.RoundRectFeature_uik_radiusY, sDefaultRadius);
                mFastEnable = array.getBoolean(R.styleable.RoundRectFeature_uik_fastEnable, false);

                mStrokeEnable = array.getBoolean(R.styleable.RoundRectFeature_uik_strokeEnable, false);


                fastColor = array.getColor(R.styleable.RoundFeature_uik_fastColor, Color.WHITE);
                strokeColor = array.getColor(R.styleable.RoundRectFeature_uik_strokeColor, Color.GRAY);
                strokeWidth = array.getDimension(R.styleable.RoundRectFeature_uik_strokeWidth, 1);

                array.recycle();
            }

        }

        /**
         * 填充画笔
         */
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(fastColor);
        // CLEAR is applied only in normal mode; setFastEnable switches it later.
        if (!mFastEnable) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /**
         * 描边画笔
         */
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(strokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokeWidth = strokeWidth;
        mStrokePaint.setStrokeWidth(strokeWidth);

        //圆角矩形路径
        mPath = new Path();

        mStrokePath = new Path();

        mRectF = new RectF();
    }

    public void setFastColor(int color) {
        mPaint.setColor(color);
        invalidateHost();
    }

    /**
     * 判断是否快速模式，并进行相对应的属性设置
     */
    public void setFastEnable(boolean enable) {
        mFastEnable = enable;

        if (!enable) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setXfermode(null);
        }

        invalidateHost();
    }

    @Override
    public void setHost(View host) {
        super.setHost(host);

        // Forces a layout so the paths are built from this host's size before its first draw with
        // the feature.
        host.requestLayout();
    }

    /**
     * The per-corner setters neither invalidate nor request layout; a new radius takes effect at
     * the next layout pass, and only while mRadiusX or mRadiusY is zero.
     */
    public void setLeftBottomRadius(float radius) {
        mLeftBottomRadius = radius;
    }

    public void setLeftTopRadius(float radius) {
        mLeftTopRadius = radius;
    }

    /**
     * Only invalidates; the path keeps its old shape until a layout pass rebuilds it.
     */
    public void setRadiusX(float radius) {
        mRadiusX = radius;

        invalidateHost();
    }

    public void setRadiusY(float radius) {
        mRadiusY = radius;

        invalidateHost();
    }

    public void setRightBottomRadius(float radius) {
        mRightBottomRadius = radius;
    }

    public void setRightTopRadius(float radius) {
        mRightTopRadius = radius;
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        invalidateHost();
    }

    public void setStrokeEnable(boolean enable) {
        mStrokeEnable = enable;
        invalidateHost();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        mStrokePaint.setStrokeWidth(width);
        if (null != mHost) {
            // The width changes the inset rectangle, so the stroke path must be rebuilt in layout,
            // not just redrawn.
            mHost.requestLayout();
        }
        invalidateHost();
    }

    /**
     * Left empty: all drawing happens in beforeDraw and afterDraw.
     */
    @Override
    public void afterDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterOnDraw(Canvas canvas) {

    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void beforeOnDraw(Canvas canvas) {

    }
}
