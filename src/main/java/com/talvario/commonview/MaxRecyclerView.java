/*
 * Lays out a recycler view at the full height of its content and reports that it cannot scroll
 * vertically, so it grows with its items instead of scrolling them.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.feature.view.TRecyclerView;

public class MaxRecyclerView extends TRecyclerView {
    private final static String TAG="MaxRecyclerView";
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 以最大高度测量，展开全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, so the AT_MOST bound
        // lets every item be measured without being clipped.
        super.onMeasure(widthSpec, expandSpec);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }
    @Override
    public boolean canScrollVertically(int direction) {
         // Returning false for both directions leaves vertical scrolling to parent views.
         return false;
    }

}
