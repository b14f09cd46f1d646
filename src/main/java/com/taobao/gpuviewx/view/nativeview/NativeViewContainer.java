/*
 * A FrameLayout that keeps a Surface built over a SurfaceTexture passed in through
 * setCanvasSurfaceTexture. Drawing and layout go straight to the FrameLayout base class, so the
 * only added state is that texture and its Surface.
 */
package com.taobao.gpuviewx.view.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

public class NativeViewContainer extends FrameLayout {
    private SurfaceTexture mCanvasSurfaceTexture;
    private Surface mCanvasSurface;

    public NativeViewContainer(Context context) {
        super(context);
    }

    public NativeViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(23)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Each call releases the Surface built over the previous texture before wrapping the new one,
     * so at most one Surface is held. The default buffer size is set only after the new Surface
     * exists, and it is a fixed 500 by 500 whatever this view's own size.
     */
    final void setCanvasSurfaceTexture(SurfaceTexture canvasSurfaceTexture) {
        mCanvasSurfaceTexture = canvasSurfaceTexture;
        if (mCanvasSurface != null) {
            mCanvasSurface.release();
        }
        mCanvasSurface = new Surface(mCanvasSurfaceTexture);
        mCanvasSurfaceTexture.setDefaultBufferSize(500, 500);
    }
}
