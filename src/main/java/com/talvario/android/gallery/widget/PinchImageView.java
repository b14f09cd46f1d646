/*
 * Keeps the user's zoom and pan in their own matrix and tracks the total zoom factor in scale.
 * applyMatrix rebuilds the displayed matrix each time as a fit-and-centre base followed by that
 * zoom, so a new view size or drawable still gets a correct base. Touches reach the two gesture
 * detectors only while touchable; otherwise the normal ImageView handling applies.
 */
package com.talvario.android.gallery.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that, while touchable, zooms with two fingers (1x to 4x around the fingers) and pans
 * the zoomed image with one; a double tap or reset() shows the whole image again, fitted and
 * centred. A single tap still reaches the click listener.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * User zoom and pan in view coordinates, applied after the fit; reset clears it.
     */
    private final Matrix zoom = new Matrix();

    /**
     * Total zoom factor, kept within 1 to MAX_SCALE by onScale.
     */
    private float scale = 1f;

    private boolean touchable;

    private final ScaleGestureDetector scaleDetector;

    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps this step so the total stays within 1 to 4. With scale 3 and a pinch
                // factor of 2, min(2, 4/3) gives 1.333 and scale becomes 4; with scale 1 and a
                // factor of 0.5, max(1, 0.5) gives 1 and nothing shrinks.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Scales about the fingers' focus point, which stays fixed on screen.
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed in; the scroll distances are the old position
                // minus the new one, so they are negated.
                if (scale > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap has been ruled out, so a double tap resets without
                // also clicking.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Back to the whole image, fitted and centred.
     */
    public void reset() {
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Handles calls that come from the superclass constructor, before zoom is assigned.
        if (zoom != null) {
            reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit factor and the centring.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event; returning true keeps the whole gesture coming to this
        // view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Nothing to place until the view has a size and the drawable has positive intrinsic
        // dimensions.
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Example: a 1080 by 1920 view and a 2000 by 1000 image give fit = min(0.54, 1.92) = 0.54,
        // so the image shows at 1080 by 540, shifted down by (1920 - 540) / 2 = 690.
        float fit = Math.min(width / dw, height / dh);
        Matrix matrix = new Matrix();
        matrix.postScale(fit, fit);
        matrix.postTranslate((width - dw * fit) / 2f, (height - dh * fit) / 2f);
        // The zoom comes after the base, so its focus points and pan distances are in view pixels.
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }
}
