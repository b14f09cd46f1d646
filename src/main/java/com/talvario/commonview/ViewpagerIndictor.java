/*
 * Draws a horizontal row of page indicators for a pager. Every page except the current one is a
 * filled circle, and the current page is a wider filled rounded bar. Colors, spacing and the two
 * widths come from styled attributes at construction. Measurement sizes the view to fit the row
 * plus padding. setUpViewPager copies the page count and current index from a pager and registers
 * a listener that updates the index on each page selection, then triggers a new layout and redraw;
 * nothing is drawn until it has set a page count above one.
 */
package com.talvario.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.uikit.component.LoopViewPager;

/**
 * ViewPager指示器
 */

public class ViewpagerIndictor extends View {

    /**
     * Circle radius, set to half the unselected width with integer division, so an odd width of 5
     * gives 2.
     */
    private int mRadius;
    private int indictorSpacing;
    /**
     * Index of the highlighted page, written by setUpViewPager and by its page-change listeners.
     */
    private int currentPosition;
    /**
     * Page count read from the pager adapter; it stays 0 until setUpViewPager runs.
     */
    private int mTotal;
    private int unSelectedWidth;
    private int selectedWidth;
    private int selectedColor;
    private int unSelectedColor;
    private Paint mPaint;

    public ViewpagerIndictor(Context context) {
        this(context,null);
    }


    public ViewpagerIndictor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewpagerIndictor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The two shorter constructors delegate here, so instances built through them also get the
        // antialiased paint and the styled attributes.
        getAttributes(context,attrs,defStyleAttr);
    }

    public ViewpagerIndictor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        getAttributes(context,attrs,defStyleAttr);
    }


    private void getAttributes(Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        // Falls back to the ViewpageIndicator style resource when neither the layout attributes
        // nor the theme attribute supply values.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ViewpagerIndictor,defStyleAttr,R.style.ViewpageIndicator);
        if (t!=null){
            selectedColor = t.getColor(R.styleable.ViewpagerIndictor_indicatorSelectedColor,getResources().getColor(R.color.white));
            unSelectedColor = t.getColor(R.styleable.ViewpagerIndictor_indicatorUnselectedColor,getResources().getColor(R.color.red));
            // The fallbacks 2, 4 and 6 are raw pixel values, not dp, because getDimensionPixelSize
            // returns its default unchanged.
            indictorSpacing = t.getDimensionPixelSize(R.styleable.ViewpagerIndictor_indicatorSpacing,2);
            unSelectedWidth = t.getDimensionPixelSize(R.styleable.ViewpagerIndictor_indicatorUnSelectedWidth,4);
            selectedWidth = t.getDimensionPixelSize(R.styleable.ViewpagerIndictor_indicatorSelectedWidth,6);
            mRadius = unSelectedWidth/2;
        }
        t.recycle();
    }

    private int getDesiredHeight() {
        // The row is one circle tall, and the selected bar shares that height.
        return unSelectedWidth + getPaddingTop() + getPaddingBottom();
    }

    private int getDesiredWidth(){
        // Each non-selected page takes its width plus one gap, and the selected bar adds its own
        // width. With 3 pages, spacing 2, widths 4 and 6 and no padding, this gives 2 * (2 + 4) +
        // 6 = 18.
        return (mTotal-1) * (indictorSpacing + unSelectedWidth)+ selectedWidth + getPaddingLeft() + getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Zero or one page draws nothing, so a single-page pager shows no indicator.
        if (mTotal>1){
            //绘制指示器
            int centerX = mRadius + getPaddingLeft();
            int centerY = mRadius + getPaddingTop();
            for (int i = 0; i < mTotal; i++) {
                if (i==currentPosition){
                    mPaint.setColor(selectedColor);
                    mPaint.setStyle(Paint.Style.FILL);
                    // The bar starts where a circle at index i would start and extends
                    // selectedWidth to the right, with the circle's height. With the default sizes
                    // and currentPosition 1, it spans x 6 to 12.
                    RectF rectF = new RectF(centerX+(unSelectedWidth+indictorSpacing)*i-mRadius,centerY-mRadius,centerX+(unSelectedWidth+indictorSpacing)*i+selectedWidth-mRadius,centerY+unSelectedWidth-mRadius);
                    canvas.drawRoundRect(rectF,mRadius,mRadius,mPaint);
                } else {
                    mPaint.setColor(unSelectedColor);
                    mPaint.setStyle(Paint.Style.FILL);
                    // Pages after the selected one move right by the bar's extra width: one
                    // circle-plus-gap slot fewer, then the bar and a gap. Continuing the example,
                    // page 2 centers at 2 + 6 + 6 + 2 = 16, so its edge lands at the measured
                    // width of 18.
                    if (i>currentPosition){
                        canvas.drawCircle(centerX+(unSelectedWidth+indictorSpacing)*(i-1)+selectedWidth+indictorSpacing,centerY,mRadius,mPaint);
                    } else {
                        // Pages before the selected one sit at their plain slot, centerX plus i
                        // times the circle width and gap.
                        canvas.drawCircle(centerX+(unSelectedWidth+indictorSpacing)*i,centerY,mRadius,mPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize;
        int heightSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(getDesiredWidth(), widthSize);
        } else {
            //Be whatever you want
            width = getDesiredWidth();
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = Math.max(getDesiredHeight(), heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(getDesiredHeight(), heightSize);
        } else {
            //Be whatever you want
            height = getDesiredHeight();
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    public void setUpViewPager(ViewPager viewPager){
        if (viewPager != null){
            PagerAdapter adapter = viewPager.getAdapter();
            currentPosition = viewPager.getCurrentItem();
            // The adapter must already be attached, since its count is read only here; the
            // measured width follows the count at this call.
            mTotal = adapter.getCount();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // requestLayout is paired with invalidate, so the view re-measures and then
                    // redraws with the new highlighted index.
                    currentPosition = position;
                    requestLayout();
                    invalidate();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Requests a new measurement because getDesiredWidth depends on the page count just
            // read.
            requestLayout();
            invalidate();
        }
    }


    public void setUpViewPager(LoopViewPager viewPager){
        if (viewPager != null){
            PagerAdapter adapter = viewPager.getAdapter();
            // Same setup as the ViewPager overload, but the listener is registered through
            // LoopViewPager's own setter and interface. The index passed to onPageSelected is used
            // as it arrives.
            currentPosition = viewPager.getCurrentItem();
            mTotal = adapter.getCount();
            viewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    requestLayout();
                    invalidate();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            requestLayout();
            invalidate();
        }
    }
}
