/**
 * Stand-in for the video SDK's crop picture (image editor crop; a plain stand-in of the gesture crop
 * view): shows the picture scaled and turned by a matrix, keeps the crop ratio and frame it is given,
 * and cuts the framed part out of the turned picture.
 */
package com.taobao.taopai.business.image.edit.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.taopai.business.image.edit.crop.callback.CropBoundsChangeListener;

public class GestureCropImageView extends ImageView {

    private Bitmap bitmap;
    private float angle;
    private float scale = 1f;
    private float targetAspectRatio;
    private boolean rotateEnabled = true;
    private final RectF cropRect = new RectF();
    private CropBoundsChangeListener cropBoundsChangeListener;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void processStyledAttributes(TypedArray a) {
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        angle = 0;
        scale = 1f;
        super.setImageBitmap(bm);
        onImageLaidOut();
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    /** The ratio of the frame (width / height); the frame follows through the listener. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    public void setImageToWrapCropBounds(boolean animate) {
        applyMatrix();
    }

    public void postRotate(float degrees) {
        angle = (angle + degrees) % 360;
        applyMatrix();
    }

    public float getCurrentAngle() {
        return angle;
    }

    public void postScale(float factor) {
        if (factor > 0) {
            scale *= factor;
        }
        applyMatrix();
    }

    /** Back to the whole picture, unturned, at its original scale. */
    public void onImageLaidOut() {
        angle = 0;
        scale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix m = new Matrix();
        if (bitmap != null) {
            m.postRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            m.postScale(scale, scale);
        }
        setImageMatrix(m);
    }

    /** The turned picture, cut to the frame's ratio round its centre; null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(angle);
        Bitmap turned = angle == 0 ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        int w = turned.getWidth();
        int h = turned.getHeight();
        if (targetAspectRatio > 0) {
            if (w / (float) h > targetAspectRatio) {
                w = Math.max(1, Math.round(h * targetAspectRatio));
            } else {
                h = Math.max(1, Math.round(w / targetAspectRatio));
            }
        }
        return Bitmap.createBitmap(turned, (turned.getWidth() - w) / 2, (turned.getHeight() - h) / 2, w, h);
    }
}
