/*
 * Renders this FrameLayout and its children into a bound Surface instead of the window canvas.
 * bindSurfaceTexture wraps a SurfaceTexture in a new Surface that the view owns and releases on
 * the next bind, while bindSurface takes a caller's Surface without owning it. A pre-draw listener
 * invalidates the view whenever it or its first child is dirty, and draw then locks the surface,
 * clears it, paints the view tree into it and posts the frame.
 */
package com.taobao.gpuview.view.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout
{
    private static final String TAG = "NativeViewContainer";

    private Surface mGLTextureSurface;

    /**
     * True only while mGLTextureSurface was created by bindSurfaceTexture; only such surfaces are
     * released here.
     */
    private boolean mOwnsSurface;

    public NativeView(Context context) {
        super(context);
        init();
    }

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup skips its own drawing by default, so this flag must be cleared for draw to
        // run.
        setWillNotDraw(false);
        addOnPreDrawListener();
    }

    public void bindSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The previously owned surface is released before being replaced, so binding twice does
        // not leak it.
        releaseOwnedSurface();
        mGLTextureSurface = new Surface(surfaceTexture);
        mOwnsSurface = true;
    }

    private void releaseOwnedSurface() {
        if (mOwnsSurface && mGLTextureSurface != null) {
            mGLTextureSurface.release();
        }
        // Cleared in every case, so a surface passed to bindSurface is never released by this
        // view.
        mOwnsSurface = false;
    }

    public void bindSurface(Surface surface) {
        releaseOwnedSurface();
        mGLTextureSurface = surface;
    }

    public void addOnPreDrawListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(
                        () -> {
                            // Returning true lets the current frame go ahead; the invalidate only
                            // schedules another draw pass.
                            if (isDirty() || (getChildCount() > 0 && getChildAt(0).isDirty())) {
                                invalidate();
                            }
                            return true;
                        }
                );
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // With no surface bound, nothing is drawn at all.
        if (mGLTextureSurface != null) {
            System.currentTimeMillis();
            Canvas glCanvas;
            // API 23 and later lock a hardware-accelerated canvas; older versions lock a software
            // canvas over the whole surface, as the null dirty rect asks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                glCanvas = mGLTextureSurface.lockHardwareCanvas();
            } else {
                glCanvas = mGLTextureSurface.lockCanvas(null);
            }
            // The locked buffer may still hold an earlier frame, so it is cleared to transparent
            // first.
            glCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            super.draw(glCanvas);
            mGLTextureSurface.unlockCanvasAndPost(glCanvas);
        }
    }

    public void setViewSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
