/*
 * Binds category entries to chip-style text items: selected entries get the selected background
 * and blue text, and all others get the default background and grey text.
 */
package com.talvario.designersearch.imgsearch.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;

import java.util.List;

public class ImageSearchSelectCategoryAdapter extends CommonRecyclerAdapter<ImageSearchAnchorEntry.ImageSearchCategoryEnty> {
    public ImageSearchSelectCategoryAdapter(List<ImageSearchAnchorEntry.ImageSearchCategoryEnty> resultList) {
        super(resultList);
    }

    @Override
    public void setUI(CommonViewHolder viewHolder, int i, ImageSearchAnchorEntry.ImageSearchCategoryEnty imageSearchAnchorEnty, @NonNull List<Object> list) {
        // A null entry returns before touching the view, so a recycled row keeps whatever was
        // bound to it earlier.
        if (imageSearchAnchorEnty == null) {
            return;
        }
        TextView tvCategoryName = (TextView) viewHolder.getView(R.id.tv_categoryName);
        tvCategoryName.setText(imageSearchAnchorEnty.categoryName);
        // Both branches set the background and the colour, so a recycled row never keeps styling
        // from an earlier entry.
        if (imageSearchAnchorEnty.selected) {
            tvCategoryName.setBackgroundResource(R.drawable.shape_imagesearch_category_selected);
            tvCategoryName.setTextColor(Color.parseColor("#396EFE"));
        }else {
            tvCategoryName.setBackgroundResource(R.drawable.shape_imagesearch_category_default);
            tvCategoryName.setTextColor(Color.parseColor("#60646F"));
        }

    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.layout_imagesearch_category_item;
    }
}
