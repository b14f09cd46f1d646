/*
 * Supplies Flexbox layout params that keep the margins of layout params coming from another
 * layout.
 */
package com.talvario.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class DesignerFlexBoxLayoutManager extends FlexboxLayoutManager {
    public DesignerFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public DesignerFlexBoxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the params from the source, then copies the left, right, top and bottom margins
     * explicitly when the source is a MarginLayoutParams; a source without margins keeps whatever
     * the Flexbox constructor set.
     */
    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        FlexboxLayoutManager.LayoutParams FlexboxLayoutParams = new FlexboxLayoutManager.LayoutParams(layoutParams);
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            FlexboxLayoutParams.leftMargin = marginLayoutParams.leftMargin;
            FlexboxLayoutParams.rightMargin = marginLayoutParams.rightMargin;
            FlexboxLayoutParams.topMargin = marginLayoutParams.topMargin;
            FlexboxLayoutParams.bottomMargin = marginLayoutParams.bottomMargin;
        }
        return FlexboxLayoutParams;
    }
}
