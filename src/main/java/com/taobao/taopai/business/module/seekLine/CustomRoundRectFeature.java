/*
 * Masks a host view's drawing to a rounded rectangle, with an optional stroke drawn along the
 * edge. The host draws into an offscreen layer, and the corners outside the rounded shape are then
 * erased. Layout builds the paths from the measured size, and the draw hooks save the layer before
 * drawing, then clear and restore it afterwards. Radii come either from a per-corner array or from
 * uniform x/y radii, which default to 6.
 */
package com.taobao.taopai.business.module.seekLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.callback.LayoutCallback;
import com.taobao.uikit.feature.features.AbsFeature;

public class CustomRoundRectFeature extends AbsFeature<View> implements CanvasCallback, LayoutCallback {
    private static float sDefaultRadius = 6;

    private Paint mPaint;
    private Paint mStrokePaint;
    private RectF mRectF;
    private Path mPath;
    private Path mStrokePath;
    private Path.FillType mFillType = Path.FillType.EVEN_ODD;
    private float mRadiusX = sDefaultRadius;
    private float mRadiusY = sDefaultRadius;
    private boolean mStrokeEnable = false;

    private float mStrokeWidth = 0;

    private float[] mRadii;

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFFFFFFF);
        // CLEAR erases whatever this paint covers instead of drawing white, which is how the
        // corners become transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        // The stroke starts transparent and zero-width, and setStrokeColor, setStrokeWidth and
        // setStrokeEnable make it visible.
        mStrokePaint.setColor(0x00000000);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(0);

        mPath = new Path();
        mStrokePath = new Path();
        mRectF = new RectF();
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        // 4: alpha layer save flag
        canvas.saveLayerAlpha(mRectF, 0xFF, 4);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        // The layer saved in beforeDraw is popped by the restore below, so the two hooks must run
        // in pairs.
        canvas.clipRect(0, 0, mHost.getMeasuredWidth(), mHost.getMeasuredHeight());
        canvas.drawPath(mPath, mPaint);
        if (mStrokeEnable) {
            canvas.drawPath(mStrokePath, mStrokePaint);
        }
        canvas.restore();
    }

    @Override
    public void beforeOnLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void afterOnLayout(boolean changed, int l, int t, int r, int b) {
        // The paths depend on the measured size, which is why setHost requests a layout when the
        // feature is attached.
        mRectF.set(0, 0, mHost.getMeasuredWidth(), mHost.getMeasuredHeight());
        mPath.reset();
        mStrokePath.reset();

        RectF strokeRectF = new RectF(mRectF);
        // The stroke is centred on a rectangle inset by half its width so it stays inside the
        // view. For example, a 100x50 view with a 4 px stroke strokes (2,2,98,48) with uniform
        // radius 6-2=4.
        strokeRectF.inset(mStrokeWidth / 2, mStrokeWidth / 2);
        if (mRadii != null) {
            mStrokePath.addRoundRect(strokeRectF, mRadii, Path.Direction.CCW);
        } else {
            mStrokePath.addRoundRect(strokeRectF, mRadiusX - mStrokeWidth / 2, mRadiusY - mStrokeWidth / 2, Path.Direction.CCW);
        }

        // The second inset keeps the visible area inside the stroke, here (4,4,96,46) with radius
        // 6-4=2. A per-corner radii array is used unchanged for both paths.
        strokeRectF.inset(mStrokeWidth / 2, mStrokeWidth / 2);
        mPath.addRect(mRectF, Path.Direction.CCW);
        if(mRadii!= null){
            mPath.addRoundRect(strokeRectF, mRadii, Path.Direction.CCW);
        }else{
            mPath.addRoundRect(strokeRectF, mRadiusX - mStrokeWidth, mRadiusY - mStrokeWidth, Path.Direction.CCW);
        }

        // With EVEN_ODD, the region covered by both the outer rectangle and the rounded one is
        // left unfilled, so CLEAR only hits the corner slivers. Another fill type changes which
        // area is erased.
        mPath.setFillType(mFillType);
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {

    }

    @Override
    public void beforeOnDraw(Canvas canvas) {

    }

    @Override
    public void afterOnDraw(Canvas canvas) {

    }

    public void setRadiusX(float radiusX) {
        this.mRadiusX = radiusX;
        invalidateHost();
    }

    public void setRadiusY(float radiusY) {
        this.mRadiusY = radiusY;
        invalidateHost();
    }

    public void setStrokeEnable(boolean enable) {
        this.mStrokeEnable = enable;
        invalidateHost();
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int strokeColor) {
        mStrokePaint.setColor(strokeColor);
        invalidateHost();
    }

    /**
     * 设置描边宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        mStrokePaint.setStrokeWidth(strokeWidth);
        this.mStrokeWidth = strokeWidth;
        invalidateHost();
    }

    /**
     * 设置Path填充类型
     */
    public void setFillType(Path.FillType fillType) {
        this.mFillType = fillType;
        invalidateHost();
    }

    /**
     * Setters may run while mHost is null, and then they only store the value.
     */
    private void invalidateHost() {
        if (mHost != null) {
            mHost.invalidate();
        }
    }

    @Override
    public void setHost(View view) {
        super.setHost(view);
        view.requestLayout();
    }



    public float[] getRadii() {
        return mRadii;
    }

    /**
     * Non-null radii take precedence over the x/y radii once afterOnLayout next rebuilds the
     * paths. The array must hold at least 8 values, as Path.addRoundRect requires.
     */
    public void setRadii(float[] radii) {
        this.mRadii = radii;
    }
}
