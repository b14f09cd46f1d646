/**
 * Stand-in for the video SDK's crop frame (image editor crop; a plain stand-in): a frame of the
 * target ratio centred in the view, drawn over the picture; each new frame is told to the listener.
 */
package com.taobao.taopai.business.image.edit.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.taopai.business.image.edit.crop.callback.OverlayViewChangeListener;

public class OverlayView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private int freestyleCropMode;
    private OverlayViewChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void processStyledAttributes(TypedArray a) {
    }

    /** 0: the frame keeps its ratio; 1: it may be dragged freely. */
    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    public void setImageView(GestureCropImageView imageView) {
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropRect();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public RectF getCropViewRect() {
        return cropRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float fw = w;
        float fh = h;
        if (targetAspectRatio > 0) {
            if (w / h > targetAspectRatio) {
                fw = h * targetAspectRatio;
            } else {
                fh = w / targetAspectRatio;
            }
        }
        cropRect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        if (listener != null) {
            listener.onCropRectUpdated(cropRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(cropRect, framePaint);
    }
}
