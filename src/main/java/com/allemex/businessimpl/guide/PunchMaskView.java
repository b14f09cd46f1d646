/*
 * Draws a translucent dark mask over its whole area and erases a rounded rectangle from it, so the
 * target region underneath stays visible. The hole's position is pushed in through setTargetArea,
 * which redraws the view.
 */
package com.allemex.businessimpl.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talvario.utils.DimensionUtil;

public class PunchMaskView extends View {

    public Rect targetArea;
    public Paint paint;

    public PunchMaskView(Context context) {
        this(context, null);
    }

    public PunchMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // The CLEAR transfer mode makes anything drawn with this paint erase pixels rather than
        // paint them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha 0xB3 is 179 of 255, about 70% opaque black.
        canvas.drawColor(0xB3000000);
        if (targetArea != null) {
            // The hole's corners have a 12dp radius and use the rect's coordinates exactly as
            // given.
            canvas.drawRoundRect(targetArea.left, targetArea.top,
                    targetArea.right, targetArea.bottom,
                    DimensionUtil.dip2px(12), DimensionUtil.dip2px(12), paint);
        }
    }

    /**
     * Passing null removes the hole, leaving the full mask.
     */
    public void setTargetArea(Rect targetArea) {
        this.targetArea = targetArea;
        invalidate();
    }
}
