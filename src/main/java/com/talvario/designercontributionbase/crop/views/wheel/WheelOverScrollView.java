/*
 * Horizontal scroll view that damps over-scroll: most scroll steps are cut to 80 percent, and the
 * view may scroll up to 50 pixels past either end.
 */
package com.talvario.designercontributionbase.crop.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class WheelOverScrollView extends HorizontalScrollView {
    private static final int MAX_SCROLL = 50;
    private static final float SCROLL_RATIO_FACTOR = 0.8f;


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
    protected boolean overScrollBy(int dxp, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Steps landing exactly on 0 or on the range end pass unchanged; others are scaled, e.g.
        // dxp 10 at scrollX 40 with range 500 becomes 8.
        int deltaX = (scrollX + dxp == 0 || scrollX - scrollRangeX + dxp == 0 )? dxp : (int) (dxp * SCROLL_RATIO_FACTOR);
        // The caller's horizontal over-scroll limit is replaced by MAX_SCROLL.
        return super.overScrollBy(deltaX, dy, scrollX, scrollY, scrollRangeX, scrollRangeY, MAX_SCROLL, maxOverScrollY, isTouchEvent);


    }
}
