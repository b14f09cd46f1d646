/*
 * A RecyclerView whose height can be capped. Once setMaxHeight gets any value other than -1, every
 * measure pass replaces the parent's height spec with an AT_MOST spec of that value.
 */
package com.taobao.android.publisher.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LimitedHeightRecycleView extends RecyclerView {

    private int mMaxHeight=-1;

    public LimitedHeightRecycleView(Context context) {
        super(context);
    }

    public LimitedHeightRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedHeightRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // -1 means no cap, and the parent's spec passes through unchanged. With a cap of 600 and a
        // parent offering EXACTLY 900, the spec becomes AT_MOST 600, so shorter content can shrink
        // below it.
        if(mMaxHeight!=-1){
            heightSpec=MeasureSpec.makeMeasureSpec(mMaxHeight,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight){
        mMaxHeight=maxHeight;
    }
}
