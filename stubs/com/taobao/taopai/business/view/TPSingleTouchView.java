/*
 * onDraw scales the bitmap by imageScale and shifts it so its centre sits on centerPoint; the
 * listener hears a delete only through performDelete, and editable changes nothing drawn.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the video SDK's TPSingleTouchView: shows a bitmap scaled about a centre point;
 * while editable it carries a delete control of fixed size, and the delete listener hears when
 * that control is used.
 */
public class TPSingleTouchView extends View {
    public interface OnDeleteListener {
        void onDelete();
    }

    private static final int CONTROL_SIZE_DP = 24;

    private Bitmap bitmap;
    private float imageScale = 1f;
    private final PointF centerPoint = new PointF();
    private boolean editable = true;
    private OnDeleteListener onDeleteListener;
    private final Matrix matrix = new Matrix();

    public TPSingleTouchView(Context context) {
        this(context, null);
    }

    public TPSingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setImageScale(float scale) {
        this.imageScale = scale;
        invalidate();
    }

    public void setCenterPoint(PointF point) {
        centerPoint.set(point);
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    /** Removes the view the way its delete control does. */
    public void performDelete() {
        if (onDeleteListener != null) {
            onDeleteListener.onDelete();
        }
    }

    public int getControlWidth() {
        return Math.round(CONTROL_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    public int getControlHeight() {
        return getControlWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            matrix.reset();
            matrix.postScale(imageScale, imageScale);
            matrix.postTranslate(centerPoint.x - bitmap.getWidth() * imageScale / 2,
                    centerPoint.y - bitmap.getHeight() * imageScale / 2);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
