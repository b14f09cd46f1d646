/*
 * Clips the drawn children of a RelativeLayout to a rounded rectangle and outlines it with a
 * stroke. init reads the corner mode, radius and stroke settings once. onLayout builds the mask
 * shape and stroke path at the current size, and dispatchDraw draws the children, composites the
 * mask over them and strokes the path. The mask exists only after a layout pass that reports a
 * change.
 */
package com.taobao.homeai.myhome.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;

public class MyHomeRoundRelativeLayout extends RelativeLayout {
    /**
     * Mode 2 rounds all four corners; onLayout treats any other value, including the 0 left when
     * no attributes are given, as top-only.
     */
    private static final int MODE_TOP = 1;
    private static final int MODE_ALL = 2;
    private int mRoundMode;
    private float mRadius = 0f;
    private float mStrokeWidth = 0f;
    private int mStrokeColor;
    private Shape mShape;
    private Path mRoundRectPath;
    private Paint mPaint;
    private Paint mStrokePaint;

    public MyHomeRoundRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public MyHomeRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyHomeRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and later the view draws into its own hardware layer, which the DST_IN
            // compositing in dispatchDraw works against.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.taobao.ihomed.ResourceIds.styleable.RoundLayout);
            // getDimension returns pixels, so the 5 and 0.6 defaults are raw pixels, not dp;
            // without attrs the mode, radius and stroke width all stay 0.
            mRoundMode = typedArray.getInt(com.taobao.ihomed.ResourceIds.styleable.RoundLayout_round_mode, MODE_ALL);
            mRadius = typedArray.getDimension(com.taobao.ihomed.ResourceIds.styleable.RoundLayout_round_radius, 5f);
            mStrokeColor = typedArray.getColor(com.taobao.ihomed.ResourceIds.styleable.RoundLayout_stroke_color, getResources().getColor(com.taobao.ihomed.ResourceIds.color.my_home_button_border));
            mStrokeWidth = typedArray.getDimension(com.taobao.ihomed.ResourceIds.styleable.RoundLayout_stroke_width, 0.6f);
            typedArray.recycle();

        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.BLACK);
        // DST_IN keeps the children already drawn, scaled by the source alpha where the shape is
        // drawn, so the black only serves as opaque coverage and its color never shows.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The shape is built only on the first changed layout and just resized afterwards, so
            // its radii are fixed at that point.
            if (mShape == null) {
                // Each corner takes an x and a y radius, so the top-only array rounds the first
                // two corners and leaves both bottom corners square.
                float[] radiusArray = new float[8];//左上 右上 右下 左下
                if (mRoundMode == MODE_ALL) {
                    Arrays.fill(radiusArray, mRadius);
                } else {
                    radiusArray = new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                }
                mShape = new RoundRectShape(radiusArray
                        , null, null);
            }
            mRoundRectPath = new Path();
            // The stroke path rounds all four corners with mRadius whatever the mode, and it is
            // rebuilt on each changed layout to match the new size.
            mRoundRectPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius,
                    Path.Direction.CW);
            mShape.resize(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask has pixels to cut; the stroke comes last so it
        // stays on top of the clipped edge.
        super.dispatchDraw(canvas);
        // 进行圆角处理
        if (mShape != null) {
            mShape.draw(canvas, mPaint);
        }
        mStrokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mRoundRectPath, mStrokePaint);
    }
}
