/*
 * Sets horizontal offsets for views tagged as work-category items in a staggered grid. An even
 * span index gets 21dp left and 7dp right, an odd one 7dp left and 21dp right, so in two columns
 * the outer edges get 21dp and the middle gap totals 14dp.
 */
package com.talvario.designerrender.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.designerrender.module.ComponmentType;
import com.talvario.utils.DimensionUtil;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (null != view) {
            // A tag that is not a String throws ClassCastException; string tags other than the
            // work-category value get no offsets set.
            if (view.getTag() != null) {
                if (((String) view.getTag()).equals(ComponmentType.workcategoryitem.value)) {
                    int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

                    if (index % 2 == 0) {
                        outRect.left = DimensionUtil.dpToPx(21.0F);
                        outRect.right = DimensionUtil.dpToPx(7.0F);
                    } else {
                        outRect.left = DimensionUtil.dpToPx(7.0F);
                        outRect.right = DimensionUtil.dpToPx(21.0F);
                    }
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
