/*
 * Draws a scanner overlay: a background outside a centred rounded rectangle, white corner
 * brackets, a hint text below it, and a scan-line bitmap sliding down inside. onMeasure derives
 * the rectangle from the view size, then rebuilds the mask path, the corner paths and the
 * animator's range. onDraw recomputes the same geometry and translates the canvas to the
 * rectangle's top-left, so the corner paths and scan line use coordinates local to the rectangle.
 * The animator stores the line offset and invalidates on each update until it is cancelled on
 * detach.
 */
package com.taobao.taopai.business.pose.barcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.taobao.ihomed.R;

public class ScanMaskView extends View {

    private RectF mMaskRect = new RectF();

    private Rect mBackgroundRect = new Rect();

    private Path mMaskPath = new Path();

    /**
     * Fraction of the view width taken by the scan rectangle.
     */
    private float mMaskWidthRatio = 0.75f;

    /**
     * Width-to-height ratio of the scan rectangle.
     */
    private float mMaskRatio = 1.8f;

    /**
     * Diameter of the corner arcs; the rounded mask and the brackets use half of it as the radius.
     */
    private float mMaskRound = 40;

    private Paint mTextPaint;

    private String mHint = "请对准要识别的条形码";

    private int mWidth;

    private int mHeight;

    private Paint mBackgroundPaint;

    private Paint mRoundPaint;

    private Path roundLeftTop = new Path();

    private Path roundRightTop = new Path();

    private Path roundLeftBottom = new Path();

    private Path roundRightBottom = new Path();

    private ValueAnimator mScanAnimatior;

    private Bitmap mScanLine;

    private Paint mScanLinePaint;

    private Rect mScanLineSourceRect;

    private Rect mScanLineRect;

    private int mScanLineHeight;

    public ScanMaskView(Context context) {
        super(context);
        init();
    }

    public ScanMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();

        mBackgroundRect.set(0, 0, mWidth, mHeight);

        // 尺寸比例，居中
        float scanWidth = mWidth * mMaskWidthRatio;
        // E.g. a 1080x1920 view gives scanWidth 810, scanHeight 450, l 135 and t 735.
        float scanHeight = scanWidth / mMaskRatio;
        float l = mWidth * (1 - mMaskWidthRatio) / 2;
        float t = (mHeight - scanHeight) / 2;

        mMaskRect.set(l, t, l + scanWidth, t + scanHeight);

        mMaskPath.reset();
        mMaskPath.addRoundRect(mMaskRect, mMaskRound / 2, mMaskRound / 2, Path.Direction.CW);

        // Each bracket is a quarter arc plus two 16dp segments starting where the arc meets each
        // edge, in coordinates whose origin is the rectangle's top-left.
        float cornerLen = dp2Px(16);
        roundLeftTop.reset();
        // Sweeping 90 degrees from 180 in the 0..40 box draws the quarter circle from the left
        // edge to the top edge.
        roundLeftTop.addArc(new RectF(0, 0, mMaskRound, mMaskRound), 180, 90);
        roundLeftTop.moveTo(mMaskRound / 2, 0);
        roundLeftTop.lineTo(mMaskRound / 2 + cornerLen, 0);
        roundLeftTop.moveTo(0, mMaskRound / 2);
        roundLeftTop.lineTo(0, mMaskRound / 2 + cornerLen);

        roundRightTop.reset();
        roundRightTop.addArc(new RectF(scanWidth - mMaskRound, 0, scanWidth, mMaskRound), -90, 90);
        roundRightTop.moveTo(scanWidth - (mMaskRound / 2 + cornerLen), 0);
        roundRightTop.lineTo(scanWidth - mMaskRound / 2, 0);
        roundRightTop.moveTo(scanWidth, mMaskRound / 2);
        roundRightTop.lineTo(scanWidth, mMaskRound / 2 + cornerLen);

        roundLeftBottom.reset();
        roundLeftBottom.addArc(new RectF(0, scanHeight - mMaskRound, mMaskRound, scanHeight), 90, 90);
        roundLeftBottom.moveTo(mMaskRound / 2, scanHeight);
        roundLeftBottom.lineTo(mMaskRound / 2 + cornerLen, scanHeight);
        roundLeftBottom.moveTo(0, scanHeight - (mMaskRound / 2 + cornerLen));
        roundLeftBottom.lineTo(0, scanHeight - mMaskRound / 2);

        roundRightBottom.reset();
        roundRightBottom.addArc(new RectF(scanWidth - mMaskRound, scanHeight - mMaskRound, scanWidth, scanHeight), 0, 90);
        roundRightBottom.moveTo(scanWidth - (mMaskRound / 2 + cornerLen), scanHeight);
        roundRightBottom.lineTo(scanWidth - mMaskRound / 2, scanHeight);
        roundRightBottom.moveTo(scanWidth, scanHeight - (mMaskRound / 2 + cornerLen));
        roundRightBottom.lineTo(scanWidth, scanHeight - mMaskRound / 2);

        int scanlineW = (int) scanWidth;
        // Keeps the bitmap's aspect ratio, e.g. a 750x30 bitmap at width 810 gives (int)32.4 = 32.
        int scanlineH = (int) (scanlineW * ((float) mScanLine.getHeight() / mScanLine.getWidth()));

        // 扫描线
        if (mScanAnimatior == null) {
            mScanAnimatior = ValueAnimator.ofFloat(0, scanHeight - scanlineH);
            mScanAnimatior.setDuration(1200);
            mScanAnimatior.setRepeatCount(9999);
            mScanAnimatior.setRepeatMode(ValueAnimator.RESTART);
            mScanAnimatior.setInterpolator(new AccelerateDecelerateInterpolator());
            mScanAnimatior.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mScanLineHeight = (int) value;
                    invalidate();
                }
            });
            mScanAnimatior.start();
        } else {
            mScanAnimatior.setFloatValues(0, scanHeight - scanlineH);
        }
    }

    private void init() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#00000000"));
        mBackgroundPaint.setAntiAlias(true);

        mRoundPaint = new Paint();
        mRoundPaint.setColor(Color.WHITE);
        mRoundPaint.setStyle(Paint.Style.STROKE);
        mRoundPaint.setStrokeWidth(dp2Px(3));
        mRoundPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(dp2Px(13));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Decoded once here; onMeasure and onDraw both divide by its width.
        mScanLine = BitmapFactory.decodeResource(getResources(), R.drawable.tp_pic_scan_line);
        mScanLinePaint = new Paint();
        mScanLinePaint.setAntiAlias(true);
        mScanLineSourceRect = new Rect(0, 0, mScanLine.getWidth(), mScanLine.getHeight());
        mScanLineRect = new Rect();
    }

    private float dp2Px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float scanWidth = mWidth * mMaskWidthRatio;
        float scanHeight = scanWidth / mMaskRatio;
        float l = mWidth * (1 - mMaskWidthRatio) / 2;
        float t = (mHeight - scanHeight) / 2;

        canvas.save();
        // XOR with the rounded-rect path leaves the clip as everything outside the rectangle, so
        // only that area gets the background paint.
        canvas.clipPath(mMaskPath, Region.Op.XOR);
        canvas.drawRect(mBackgroundRect, mBackgroundPaint);
        canvas.restore();

        // round
        canvas.save();
        canvas.translate(l, t);
        canvas.drawPath(roundLeftTop, mRoundPaint);
        canvas.drawPath(roundRightTop, mRoundPaint);
        canvas.drawPath(roundLeftBottom, mRoundPaint);
        canvas.drawPath(roundRightBottom, mRoundPaint);
        canvas.restore();

        // hint
        canvas.save();
        // Baseline sits 60dp below the rectangle; with CENTER alignment, x = scanWidth/2 centres
        // the text under it.
        canvas.translate(l, t + scanHeight + dp2Px(60));
        canvas.drawText(mHint, scanWidth / 2, 0, mTextPaint);
        canvas.restore();

        // scan line
        canvas.save();
        canvas.translate(l, t);
        int scanlineW = (int) scanWidth;
        int scanlineH = (int) (scanlineW * ((float) mScanLine.getHeight() / mScanLine.getWidth()));
        // mScanLineHeight comes from the animator and is 0 before the first update.
        mScanLineRect.set(0, mScanLineHeight, scanlineW, mScanLineHeight + scanlineH);
        canvas.drawBitmap(mScanLine, mScanLineSourceRect, mScanLineRect, mScanLinePaint);
        canvas.restore();
    }

    /**
     * Returns the field itself, which each measure pass overwrites in place.
     */
    public RectF getMaskRect() {
        return mMaskRect;
    }

    public Rect getBackgroundRect() {
        return mBackgroundRect;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach the animator is gone, and the next onMeasure creates and starts a new one.
        super.onDetachedFromWindow();
        if (mScanAnimatior != null) {
            mScanAnimatior.cancel();
            mScanAnimatior = null;
        }
    }
}
