/*
 * Draws a sound-wave bitmap tiled across the view's width, centered vertically, and can tint a
 * horizontal span of it. onSizeChanged supplies the drawing area. onDraw repeats the bitmap as
 * many whole times as fit, then fills the leftover width with the bitmap's left part. When the
 * effect is on, drawing goes into an offscreen layer, where a colored rectangle between the left
 * and right bounds is composited with SRC_IN, so only the wave's own pixels in that span take the
 * color.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.ihomed.R;

/**
 * 自定义音乐展示效果
 */
public class MusicDrawView extends View {

    /**
     * Decoded in init and again on attach if detaching recycled it; WIDTH and HEIGHT are read from
     * it only once, in init.
     */
    private Bitmap bmp;
    private Rect src, dst;
    private int WIDTH, HEIGHT;
    // 绘图范围
    private int mTotalHeight;
    private int mTotalWidth;
    Paint mPaint;

    // 混合样式相关属性
    // 混合模式控制变量，控制混合模式下绘图的左右边界和混合区域的颜色
    boolean mShowXfermode = true;
    /**
     * Horizontal bounds of the tinted span in view pixels before the vertical scale; both start at
     * 0, so nothing is tinted until they are set.
     */
    float mXformodeLeft;
    float mXformodeRight;
    int mXformodeColor;

    /**
     * Layer depth returned by saveLayer, so the tint pass can return the canvas to its state
     * before the layer and the scale.
     */
    int saveCount;

    //用来提供给外面控制是否显示特效
    public void setmShowXfermode(boolean mShowXfermode) {
        // No invalidate follows here or in the color setter, so the change shows only on the next
        // redraw.
        this.mShowXfermode = mShowXfermode;
    }

    public void setmXformodeColor(int mXformodeColor) {
        this.mXformodeColor = mXformodeColor;
    }

    public void setXformodeLeft(float mXformodeLeft) {
        // postInvalidate lets the bounds be moved from any thread; the view redraws with the new
        // span.
        this.mXformodeLeft = mXformodeLeft;
        postInvalidate();
    }

    public void setXformodeRight(float mXformodeRight) {
        this.mXformodeRight = mXformodeRight;
        postInvalidate();
    }

    public MusicDrawView(Context context) {
        this(context, null);
    }

    public MusicDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicDrawView);
        // The tint color defaults to opaque white, and the effect defaults to off, replacing the
        // field's initial true.
        mXformodeColor = mTypedArray.getColor(R.styleable.MusicDrawView_xformodeColor, 0xffffffff);
        mShowXfermode = mTypedArray.getBoolean(R.styleable.MusicDrawView_showXformode, false);
        mTypedArray.recycle();
    }

    private void init() {
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tp_music_wave);
        WIDTH = bmp.getWidth();//一个条形的宽
        HEIGHT = bmp.getHeight();//一个波形的高
        src = new Rect();
        dst = new Rect();

        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    //以下这个可能有四舍五入法的弊端，如果波形条不够绘图窗口的话，可以试试 3不舍，8进一 取整的方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘图分两种
        //（1）窗口宽正好是波形条的整数倍
        //（2）窗口宽度不是波形条的整数倍，剩余部分截取波形条左边补齐
        //通过当前视图窗口的宽和波形条的宽来计算绘图次数

        double num = (1.0 * mTotalWidth / WIDTH * 10), end = 0;
        // The whole-bar count is the width-to-bar ratio rounded to one decimal, then truncated.
        // Width 1000 with a 300 px bar gives 33.33, then 3.3, then 3. Widths 885 to 899 round up
        // to 3.0 and draw three bars that reach past the right edge, so the remainder test below
        // fails.
        end = Math.round(num) / 10.0;
        int number = (int) end;

        // Centers the bar vertically; it is negative when the view is shorter than the bitmap.
        int topPadding = (mTotalHeight - HEIGHT) / 2;

        if (mShowXfermode) {
            // The offscreen layer makes SRC_IN below combine only with the wave pixels drawn here,
            // not with what lies behind the view.
            saveCount = canvas.saveLayer(0, 0, mTotalWidth, mTotalHeight, null, Canvas.ALL_SAVE_FLAG);
            // Stretches everything in the layer 1.3 times vertically, including topPadding and the
            // tint rectangle.
            canvas.scale(1, 1.3f);
            // Makes the wave partly transparent, at 175 of 255.
            mPaint.setAlpha(175);
        }
        for (int i = 0; i < number; i++) {
            canvas.drawBitmap(bmp, WIDTH * i, topPadding, mPaint);
        }
        //如果动态计算的条数比实际假设值小
        if (mTotalWidth - WIDTH * number > 0) {
            // Remainder fill: a strip from the bitmap's left edge, as wide as the leftover pixels,
            // is copied one-to-one after the last whole bar. With width 1000 and a 300 px bar,
            // this is a 100 px strip at x 900.
            src.left = 0;
            src.top = 0;
            src.right = src.left + mTotalWidth - WIDTH * number;
            src.bottom = src.top + HEIGHT;

            dst.left = WIDTH * number;
            dst.top = topPadding;
            dst.right = dst.left + (mTotalWidth - WIDTH * number);
            dst.bottom = dst.top + HEIGHT;
            canvas.drawBitmap(bmp, src, dst, mPaint);
        }

        if (mShowXfermode) {
            // SRC_IN keeps the rectangle's color only where the layer already has wave pixels,
            // weighted by their alpha, so the rest of the rectangle stays transparent.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            mPaint.setColor(mXformodeColor);
            canvas.drawRect(mXformodeLeft, 0, mXformodeRight, mTotalHeight, mPaint);
            // Clearing the mode keeps the next frame's bars from being drawn with SRC_IN.
            mPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw sizes everything from these values, which stay 0 until the first layout.
        mTotalHeight = h;
        mTotalWidth = w;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-decodes the bitmap that onDetachedFromWindow recycled, so a view attached again still
        // has something to draw.
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tp_music_wave);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }
}
