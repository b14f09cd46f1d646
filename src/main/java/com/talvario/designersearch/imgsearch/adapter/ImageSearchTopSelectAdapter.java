/*
 * Binds anchor entries to a row that holds a small and a large image view, and shows the entry's
 * bitmap in the large view when the entry is selected and in the small view otherwise.
 */
package com.talvario.designersearch.imgsearch.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class ImageSearchTopSelectAdapter extends CommonRecyclerAdapter<ImageSearchAnchorEntry> {
    public ImageSearchTopSelectAdapter(List<ImageSearchAnchorEntry> resultList) {
        super(resultList);
    }

    @Override
    public void setUI(CommonViewHolder viewHolder, int i, ImageSearchAnchorEntry imageSearchAnchorEntry, @NonNull List<Object> list) {
        // There is no null check here, unlike the category adapter, so the entry must be non-null.
        TUrlImageView topSelectImageView = (TUrlImageView) viewHolder.getView(R.id.top_select_image);
        TUrlImageView topSelectBigImage = (TUrlImageView) viewHolder.getView(R.id.top_select_image_big);
        // Both views get the bitmap on every bind, so whichever one the branch below makes visible
        // already shows the current entry, even in a recycled row.
        topSelectImageView.setImageBitmap(imageSearchAnchorEntry.bitmap);
        topSelectBigImage.setImageBitmap(imageSearchAnchorEntry.bitmap);
        //show bigImage when item is selected ,and show smallImage when item isn't selected
        if (imageSearchAnchorEntry.selected) {
            topSelectImageView.setVisibility(View.GONE);
            topSelectBigImage.setVisibility(View.VISIBLE);
        } else {
            topSelectImageView.setVisibility(View.VISIBLE);
            topSelectBigImage.setVisibility(View.GONE);


        }
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.layout_imageserach_topselect;
    }
}
