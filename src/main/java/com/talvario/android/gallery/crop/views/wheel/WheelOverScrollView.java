package com.talvario.android.gallery.crop.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view whose steps are damped and whose overscroll is capped at MAX_SCROLL.
 */
public class WheelOverScrollView extends HorizontalScrollView {

  // Factor which control the overscroll effect
  private static final float SCROLL_RATIO_FACTOR = 0.8f;
  // maximum overscroll distance on x at the left/right edge.
  private static final int MAX_SCROLL = 50;

  public WheelOverScrollView(Context context) {
    super(context);
  }

  public WheelOverScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WheelOverScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
      boolean isTouchEvent
  ) {
    // dampen the scroll unless it lands exactly on the start or end edge

    if (scrollX+deltaX != 0 && (scrollX-scrollRangeX+deltaX) != 0) {
      // Scales by 0.8 and truncates toward zero, e.g. 10 becomes 8 and 1 becomes 0.
      deltaX = (int)(deltaX * SCROLL_RATIO_FACTOR);
    }
    // The caller's overscroll limit is ignored in favour of MAX_SCROLL px.
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, MAX_SCROLL, maxOverScrollY, isTouchEvent);
  }
}
