/*
 * Holds a GCanvasObject only weakly and forwards the frame-scheduling calls to it while it is
 * still reachable. Once it has been collected, or if the holder was built with null, every call
 * does nothing.
 */
package com.taobao.gcanvas.view;

import java.lang.ref.WeakReference;

/**
 *
 * 对于GCanvasObject的持有，默认为弱引用
 */
public class GCanvasObjectHolder {

  private WeakReference<GCanvasObject> ref;


  public GCanvasObjectHolder(GCanvasObject canvasNativeView) {
    if (canvasNativeView != null) {
      ref = new WeakReference<GCanvasObject>(canvasNativeView);
    }
  }

  public int requestAnimationFrame(long callbackId) {
    GCanvasObject canvas = ref != null ? ref.get() : null;
    if (canvas != null) {
      return canvas.requestAnimationFrame(callbackId);
    }
    // -1 signals that no canvas was reachable to schedule the frame.
    return -1;
  }

  public void cancelAnimationFrame(int callbackId) {
    GCanvasObject canvas = ref != null ? ref.get() : null;
    if (canvas != null) {
      canvas.cancelAnimationFrame(callbackId);
    }
  }

  public void notifyFrameUpdate() {
    GCanvasObject canvas = ref != null ? ref.get() : null;
    if (canvas != null) {
      canvas.notifyFrameUpdate();
    }
  }


}
