/*
 * Computes the crop rectangle from the view size, padding, style inset and target proportion,
 * sends it to the listener, and draws the dimming, grid and frame around it. It is recomputed when
 * the size changes, or when a new proportion arrives after layout. The style is read from
 * PhotoCropManager on each computation and each draw.
 */
package com.talvario.android.gallery.crop.views.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.android.gallery.crop.PhotoCropManager;
import com.talvario.android.gallery.crop.interfaces.OverlayViewChangeListener;
import com.talvario.android.gallery.interf.IPhotoCropUIStyle;

/**
 * Draws the crop area over the picture as the crop style says: the area (largest of the target
 * proportion inside the style's inset), the dimming around it, its frame and grid.
 */
public class LCImageOverlayView extends View {

    /**
     * Empty until the first successful computation, and onDraw draws nothing while it is empty.
     * getCropViewRect returns this live object, not a copy.
     */
    private final RectF mCropViewRect = new RectF();
    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Square until a proportion is set.
     */
    private float mTargetAspectRatio = 1f;
    private OverlayViewChangeListener mListener;

    public LCImageOverlayView(Context context) {
        this(context, null);
    }

    public LCImageOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        mListener = listener;
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        // Before layout the size is 0, so the value is only stored and onSizeChanged uses it
        // later.
        if (getWidth() > 0 && getHeight() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        Rect inset = PhotoCropManager.getInstance().getUiStyle().cropOverlayInset();
        float left = getPaddingLeft() + inset.left;
        float top = getPaddingTop() + inset.top;
        // The available box after padding and inset; a box that ends up 0 or negative leaves the
        // previous rectangle in place.
        float width = getWidth() - getPaddingRight() - inset.right - left;
        float height = getHeight() - getPaddingBottom() - inset.bottom - top;
        if (width <= 0 || height <= 0 || mTargetAspectRatio <= 0) {
            return;
        }
        // Fill the width first, then clamp by the height. In a 1000x1600 box, ratio 0.75 gives
        // 1000x1333, while ratio 0.5 would need 2000 px of height, so it becomes 800x1600.
        float cropWidth = width;
        float cropHeight = width / mTargetAspectRatio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * mTargetAspectRatio;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        mCropViewRect.set(cx - cropWidth / 2f, cy - cropHeight / 2f, cx + cropWidth / 2f, cy + cropHeight / 2f);
        // The listener gets this same object on each change; the image view copies it.
        if (mListener != null) {
            mListener.onOverlayViewChanged(mCropViewRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        IPhotoCropUIStyle style = PhotoCropManager.getInstance().getUiStyle();
        boolean oval = style.cropOverlayShape() == IPhotoCropUIStyle.CropOverlayShape.Oval;
        mPath.reset();
        // Even-odd fill turns the inner shape into a hole, so only the area outside the crop is
        // dimmed.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (oval) {
            mPath.addOval(mCropViewRect, Path.Direction.CW);
        } else {
            mPath.addRect(mCropViewRect, Path.Direction.CW);
        }
        mDimPaint.setColor(style.cropOverlayColor());
        canvas.drawPath(mPath, mDimPaint);

        // Lines are spaced by the count + 1, so 2 rows give lines at 1/3 and 2/3. The grid spans
        // the bounding rectangle even when the shape is an oval.
        if (style.cropOverlayGridEnable() && style.cropOverlayGridStrokeSize() > 0) {
            mGridPaint.setColor(style.cropOverlayGridStrokeColor());
            mGridPaint.setStrokeWidth(style.cropOverlayGridStrokeSize());
            int rows = style.cropOverlayGridRowCount();
            int columns = style.cropOverlayGridColumnCount();
            for (int i = 1; i <= rows; i++) {
                float y = mCropViewRect.top + mCropViewRect.height() * i / (rows + 1);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mGridPaint);
            }
            for (int i = 1; i <= columns; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / (columns + 1);
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mGridPaint);
            }
        }
        // Drawn last, so the frame sits on top of the grid ends.
        if (style.cropOverlayFrameEnable() && style.cropOverlayFrameStrokeSize() > 0) {
            mFramePaint.setColor(style.cropOverlayFrameStrokeColor());
            mFramePaint.setStrokeWidth(style.cropOverlayFrameStrokeSize());
            if (oval) {
                canvas.drawOval(mCropViewRect, mFramePaint);
            } else {
                canvas.drawRect(mCropViewRect, mFramePaint);
            }
        }
    }
}
