/*
 * Draws a media source's texture into this GPU view, sized by a scale type. On a changed layout
 * with a source set, updateDrawArea works out the target rectangle from the view size and the
 * source's aspect ratio. onDrawContent then draws the texture into that rectangle with the
 * source's texture matrix whenever the source is available.
 */
package com.taobao.gpuview.view;

import tb.GPUCanvas;
import tb.MediaSource;

public class GPUImageMediaView extends GPUBaseView {
  /**
   * Target rectangle in view pixels; only updateDrawArea writes it.
   */
  private int offsetX, offsetY, drawWidth, drawHeight;

  private MediaSource source;

  public static enum ScaleType {
    FIT_XY(0),
    FIT_MAX(1);

    final int nativeInt;

    private ScaleType(int ni) {
      nativeInt = ni;
    }
  }

  private ScaleType scaleType;

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Recomputed only when the layout bounds actually change; a new source alone does not update
    // the area here.
    if (changed && source != null) {
      updateDrawArea();
    }
  }

  @Override
  protected void onDrawContent(GPUCanvas canvas) {
    if (source != null && source.isAvailable()) {
      canvas.drawTexture(source.getTexture(), offsetX, offsetY, drawWidth, drawHeight, source.getTextureMatrix());
    }
  }

  private void updateDrawArea() {
    float ratio = source.getSize()
        .aspectRatio();

    // FIT_MAX example with a 1080x1920 view (ratio 0.5625) and media ratio 1.7778: the view is
    // narrower, so drawWidth is 1080 and drawHeight is (int)(1080 / 1.7778) = 607. offsetY is then
    // (1920 - 607) / 2 = 656.
    switch (scaleType) {
      case FIT_XY:
        offsetY = 0;
        offsetX = 0;
        // FIT_XY stretches the texture over the whole view and ignores the media ratio.
        drawWidth = viewSize.width.intValue();
        drawHeight = viewSize.height.intValue();
        break;
      case FIT_MAX:
        // the view is wider than the media: fit to height and center horizontally
        if (viewSize.aspectRatio() > ratio) {
          drawWidth = (int) (viewSize.height.intValue() * ratio);
          drawHeight = viewSize.height.intValue();
          offsetX = (viewSize.width.intValue() - drawWidth) / 2;
          offsetY = 0;
        } else {
          drawWidth = viewSize.width.intValue();
          drawHeight = (int) (viewSize.width.intValue() / ratio);
          offsetX = 0;
          offsetY = (viewSize.height.intValue() - drawHeight) / 2;
        }
        break;
    }
  }
}
