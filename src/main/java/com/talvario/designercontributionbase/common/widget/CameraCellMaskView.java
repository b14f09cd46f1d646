/*
 * Paints a mask over the whole view. The rounded rectangle inset by a 6dp corner radius gets only
 * the background paint, and the corner areas outside it also get the edge paint. onMeasure
 * rebuilds the shared rectangle and path from the measured size, so onDraw relies on a measure
 * pass having run first.
 */
package com.talvario.designercontributionbase.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.utils.DimensionUtil;

public class CameraCellMaskView extends View {


    private RectF mBGRect = new RectF();
    private Path mMaskPath = new Path();

    private Paint mBGPaint;
    private Paint mEdgePaint;

    public CameraCellMaskView(Context context) {
        super(context);
        init();
    }

    public CameraCellMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraCellMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBGPaint = new Paint();
        mBGPaint.setColor(Color.parseColor("#D9000000"));
        mBGPaint.setAntiAlias(true);


        mEdgePaint = new Paint();
        mEdgePaint.setColor(Color.parseColor("#1C1C1C"));
        mEdgePaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full background goes down before clipping, so it covers the rounded area as well as
        // the corners.
        canvas.drawRect(mBGRect, mBGPaint);

        // DIFFERENCE keeps everything except the rounded rectangle, so the next draw reaches only
        // the four corner slivers.
        canvas.clipPath(mMaskPath, Region.Op.DIFFERENCE);

        canvas.drawRect(mBGRect, mEdgePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When only the width is fixed, the view tries to be square. For example, an exact width
        // of 300 with AT_MOST 200 gives 300x200, and with an UNSPECIFIED height it gives 300x300.
        // Any other mode combination uses the default View measurement.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int width = widthSize;
            int height;
            if (heightMode == MeasureSpec.AT_MOST) {
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                height = Math.min(widthSize, heightSize);//取宽度和高度中最小的
            } else {
                height = widthSize;//高度不受限时直接使用宽度
            }
            setMeasuredDimension(width, height);
        }else{
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);      }
         int measuredHeight = getMeasuredHeight();
         int measuredWidth = getMeasuredWidth();
        int r = DimensionUtil.dpToPx(6);

        // Rebuilt on every measure so the mask always matches the current measured size.
        mBGRect.set(0, 0, measuredWidth, measuredHeight);
        mMaskPath.reset();
        mMaskPath.addRoundRect(mBGRect, r, r, Path.Direction.CW);

    }
}
