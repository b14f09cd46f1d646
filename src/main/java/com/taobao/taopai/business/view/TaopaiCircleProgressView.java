/*
 * A round countdown button drawn on the canvas. It shows a grey ring, a white arc for
 * mProgress/mMaxProgress, a red disc and the remaining seconds. When less than 500 units remain, a
 * white overlay fades in over 500 ms and a checkmark is then traced over 300 ms. The ring
 * rectangle and tick path come from a runnable posted in the constructor, which runs once the view
 * has a size. Until then the rectangle is empty and no tick is drawn. Each setProgress redraws,
 * starts the finish animations near the end, and resets them at zero.
 */
package com.taobao.taopai.business.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.taobao.ihomed.R;

public class TaopaiCircleProgressView extends View{

    private static final String TAG = "CircleProgressBar";
    private float mMaxProgress = 100;
    private float mProgress = 0;
    private String mTime = "00:00";
    /**
     * Raw pixels, not scaled by density. It is used both as the ring width and to inset the disc.
     */
    private int mCircleLineStrokeWidth = 8;
    private final int mTxtStrokeWidth = 2;
    private final RectF mRectF;

    private final Paint mPaint;
    private final Context mContext;
    ValueAnimator mAlphaAnimator;
    ValueAnimator tickvalueAnimator;

    /**
     * Alpha of the finish overlay, 0–255. tickPrecent is the drawn share of the tick, 0–100.
     */
    int mFinishCircleAlpha = 0;
    float tickPrecent = 0;
    public TaopaiCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        post(new Runnable() {
            @Override
            public void run() {
                int width1;
                int height1;
                width1 = getWidth();
                height1 =getHeight();
                // Squares the ring to the smaller side. Example: 200x160 gives 160x160.
                if(width1!=height1){
                    int min = Math.min(width1,height1);
                    width1 = min;
                    height1 = min;
                }
                Path path = new Path();
                // The tick is built from getWidth alone. For width 160 its points are (50,80),
                // (70,100) and (110,60).
                path.moveTo(getWidth()*5/16,getWidth()/2);
                path.lineTo(getWidth()*7/16,getWidth()*5/8);
                path.lineTo(getWidth()*11/16,getWidth()*3/8);
                tickPathMeasure = new PathMeasure(path,false);

                // The rectangle is inset by half the stroke so the ring stays inside the view.
                // Stroke 8 on a 160 view gives a rectangle from 4 to 156.
                mRectF.left = mCircleLineStrokeWidth / 2;//圆环的左边
                mRectF.top = mCircleLineStrokeWidth / 2;//圆环的上边
                mRectF.right = width1 - mCircleLineStrokeWidth / 2;//圆环的右边
                mRectF.bottom = height1 - mCircleLineStrokeWidth / 2;//圆环的下边
            }
        });

    }

    private PathMeasure tickPathMeasure;
    public void setColor(int color){
        if(mPaint!=null){
            mPaint.setColor(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画进度圆环底部
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xff888888);
        canvas.drawArc(mRectF, -90, 360, false, mPaint);//绘制圆弧，后面是角度
        //画进度圆环
        mPaint.setColor(0xffffffff);
        // The sweep is proportional to progress. Example: 3000 of 10000 gives 108 degrees
        // clockwise from the top.
        canvas.drawArc(mRectF, -90, 360 * (mProgress / mMaxProgress), false, mPaint);
        //画红色填充区域
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(mContext,R.color.taopai_android_FF80000));
        int half = Math.min(getWidth(), getHeight()) / 2;
        // Radius is half minus twice the stroke. Example: 80 - 16 = 64, leaving a gap inside the
        // ring.
        canvas.drawCircle(half, half, half - 2 * mCircleLineStrokeWidth, mPaint);
        mPaint.setStrokeWidth(mTxtStrokeWidth);

        //画剩余时间
        int textHeight = getHeight() / 5;
        mPaint.setTextSize(textHeight);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xffffffff);
        // Rebuilt on every draw from the remaining units, read as milliseconds, which replaces any
        // setTime value. Example: max 15000 and progress 3000 leave 12 s, giving "00:12".
        // Remaining 4500 gives "00:04".
        mTime = "00:" + ((int) ((mMaxProgress - mProgress) / 1000) / 10 > 0 ? (int) ((mMaxProgress - mProgress) / 1000) : "0" + (int) ((mMaxProgress - mProgress) / 1000));
        int baseX = (int) (getWidth() / 2 - mPaint.measureText(mTime) / 2);
        // Subtracting half of descent plus ascent centres the glyphs vertically on the view's
        // midline.
        canvas.drawText(mTime, baseX, (int) (getHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2), mPaint);


        //画白色透明区域
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFFFFF);
        // Must follow setColor, because setColor also sets alpha, and the next setColor restores
        // full alpha.
        mPaint.setAlpha(mFinishCircleAlpha);
        canvas.drawCircle(half, half, half, mPaint);

        //画结束时的对勾
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(mContext,R.color.taopai_android_FF80000));
        mPaint.setStrokeWidth(3*getDensity(mContext));
        if (tickPathMeasure!=null) {
            Path dst = new Path();
            // Extracts the first tickPrecent percent of the path length. The zero-length rLineTo
            // keeps the segment drawable on hardware-accelerated canvases of older Android
            // versions.
            tickPathMeasure.getSegment(0,tickPrecent/100*tickPathMeasure.getLength(),dst,true);
            dst.rLineTo(0,0);
            canvas.drawPath(dst,mPaint);
        }
    }


    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 显示的时间
     *
     * @param time
     */
    public void setTime(String time) {
        // Overwritten by the next onDraw, so it has no lasting effect on what is shown.
        mTime = time;
    }

    /**
     * 进度条进度
     *
     * @param progress
     */
    public void setProgress(float progress) {
        mProgress = progress;

        // Zero clears the overlay and tick, and nulls mAlphaAnimator so the next run can start the
        // animations again. Running animators are not cancelled.
        if(progress==0){
            mFinishCircleAlpha = 0;
            tickPrecent = 0;
            mAlphaAnimator = null;
        }
        // Starts once per run. Example: with max 15000 it triggers when progress passes 14500. The
        // null check keeps later updates from restarting the animation.
        if((mMaxProgress-mProgress)<500&&mAlphaAnimator==null){
            initAnim();
        }
        invalidate();
    }

    private void initAnim(){
        // The fade's updates do not invalidate. Its frames appear through setProgress calls and
        // the tick animator's redraws.
        mAlphaAnimator = ValueAnimator.ofInt(0,255);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFinishCircleAlpha = (Integer) animation.getAnimatedValue();
            }
        });
        mAlphaAnimator.setDuration(500);//设置时长
        mAlphaAnimator.setInterpolator(new LinearInterpolator());//设置插值器
        mAlphaAnimator.start();//启动动画

        tickvalueAnimator = ValueAnimator.ofInt(0,100);
        tickvalueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tickPrecent = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        tickvalueAnimator.setDuration(300);//设置时长
        // Delayed by the fade's 500 ms so the tick begins when the overlay is opaque.
        tickvalueAnimator.setStartDelay(500);
        tickvalueAnimator.setInterpolator(new LinearInterpolator());
        tickvalueAnimator.start();//启动动画

    }




    /**
     * 最大进度条
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        // Does not redraw; the new maximum shows at the next setProgress.
        mMaxProgress = maxProgress;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width ;
        int height ;
        // Without an exact size, the view measures to its padding only, so wrap_content yields a
        // padding-sized view.
        if (specModeWidth == MeasureSpec.EXACTLY) {
            width = specSizeWidth;
        } else {
            width = getPaddingLeft() + getPaddingRight();
            if (specModeWidth == MeasureSpec.AT_MOST) {
                width = Math.min(width, specSizeWidth);
            }
        }
        if (specModeHeight == MeasureSpec.EXACTLY) {
            height = specSizeHeight;
        } else {
            height = getPaddingTop() + getPaddingBottom();
            if (specModeHeight == MeasureSpec.AT_MOST) {
                height = Math.min(height, specSizeHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mAlphaAnimator!=null){
            // Pausing and dropping the listeners stops further invalidation. Nulling
            // mAlphaAnimator lets setProgress start a fresh run later.
            mAlphaAnimator.pause();
            mAlphaAnimator.removeAllUpdateListeners();
            mAlphaAnimator = null;

        }
        if(tickvalueAnimator!=null){
            tickvalueAnimator.pause();
            tickvalueAnimator.removeAllUpdateListeners();
            tickvalueAnimator = null;

        }
    }
}
