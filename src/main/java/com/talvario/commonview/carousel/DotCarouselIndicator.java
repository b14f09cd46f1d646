/*
 * Draws one filled circle per item, using the selected color for the dot at the current position
 * and the unselected color for the others. The constructor reads colors, dot diameter, gap and
 * orientation from XML attributes. setup and onPageSelected then change the count or the
 * highlighted position and request a redraw. onMeasure sizes the view to fit the dots exactly, and
 * onDraw places them along the same axis, so both must agree on which axis the orientation picks.
 */
package com.talvario.commonview.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.taobao.ihomed.ihomed_framework.R;

/**
 * 圆点切换的指示器实现
 */
public class DotCarouselIndicator extends View implements CarouselIndicator {
    public int orientation = LinearLayout.HORIZONTAL;
    @ColorInt
    public int unSelectColor = 0xffd8d8d8;
    @ColorInt
    public int selectedColor = 0xff373737;
    /**
     * Dot diameter and spacing in pixels; the XML defaults match these field values.
     */
    public int dotSize = 18;
    public int dotGap = 18;

    /**
     * Number of dots; zero or a negative value makes the view measure to 0x0 and draw nothing.
     */
    public int total;
    /**
     * Index of the highlighted dot; a value outside 0..total-1 leaves every dot unselected.
     */
    public int currentPosition;
    public Paint paint;

    public DotCarouselIndicator(Context context) {
        this(context, null);
    }

    public DotCarouselIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotCarouselIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);
    }

    public final void initView() {
    }

    public final void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotCarouselIndicator);
        orientation = typedArray.getInt(R.styleable.DotCarouselIndicator_dotOrientation, LinearLayout.HORIZONTAL);
        unSelectColor = typedArray.getColor(R.styleable.DotCarouselIndicator_unselectColor, 0xffd8d8d8);
        selectedColor = typedArray.getColor(R.styleable.DotCarouselIndicator_selectedColor, 0xff373737);
        dotSize = typedArray.getDimensionPixelSize(R.styleable.DotCarouselIndicator_dotSize, 18);
        dotGap = typedArray.getDimensionPixelSize(R.styleable.DotCarouselIndicator_dotGap, 18);
        // The TypedArray must be recycled once read, and nothing reads from it after this point.
        typedArray.recycle();
        // 初始化画笔
        ensurePaint();
    }

    /**
     * onDraw uses paint without a null check, so this must run during construction.
     */
    public final void ensurePaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (total <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int w, h;
        // With orientation HORIZONTAL the dots run down the height; any other value runs them
        // across the width. Example: 3 dots with size 18 and gap 18 give 3*18 + 2*18 = 90 along
        // the run and 18 across it.
        h = orientation == LinearLayout.HORIZONTAL ? (dotSize * total + (total - 1) * dotGap) : dotSize;
        w = orientation == LinearLayout.HORIZONTAL ? dotSize : (dotSize * total + ((total - 1) * dotGap));
        setMeasuredDimension(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        if (total > 0) {
            for (int i = 0; i < total; i++) {
                float cx, cy;
                if (orientation == LinearLayout.HORIZONTAL) {
                    cx = w / 2.0f;
                    // Centers sit one diameter plus one gap apart, offset by a radius: dot 2 with
                    // size 18 and gap 18 is at 2*18 + 2*18 + 9 = 81.
                    cy = i * dotSize + i * dotGap + dotSize / 2.0f;
                    if (i == currentPosition) {
                        paint.setColor(selectedColor);
                    } else {
                        paint.setColor(unSelectColor);
                    }
                    canvas.drawCircle(cx, cy, dotSize / 2.0f, paint);
                } else {
                    cy = h / 2.0f;
                    cx = i * dotSize + i * dotGap + dotSize / 2.0f;

                    if (i == currentPosition) {
                        paint.setColor(selectedColor);
                    } else {
                        paint.setColor(unSelectColor);
                    }
                    canvas.drawCircle(cx, cy, dotSize / 2.0f, paint);
                }

            }
        }
    }

    @Override
    public void setup(int total, int currentPosition) {
        this.total = total;
        this.currentPosition = currentPosition;
        invalidate();
    }

    /**
     * Dots change only when a page is selected, so scroll progress is ignored here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
