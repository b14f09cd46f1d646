/*
 * Keeps a Surface built over a SurfaceTexture given through setCanvasSurfaceTexture; its drawing
 * and layout defer to FrameLayout unchanged.
 */
package com.taobao.gpuview.view.nativeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Build;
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

  @TargetApi(Build.VERSION_CODES.M)
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  final void setCanvasSurfaceTexture(SurfaceTexture cst) {
    mCanvasSurfaceTexture = cst;
    // The earlier surface is released before a new one replaces it, so repeated calls do not leak
    // surfaces.
    if (mCanvasSurface != null) {
      mCanvasSurface.release();
    }
    mCanvasSurface = new Surface(mCanvasSurfaceTexture);
    // Sets the default size of the texture's image buffers to 500 by 500 pixels, used when a
    // producer does not set its own size.
    mCanvasSurfaceTexture.setDefaultBufferSize(500, 500);
  }
}
