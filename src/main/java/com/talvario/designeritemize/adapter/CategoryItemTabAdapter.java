/*
 * Binds each first-level category entry to a tab row in the second-level tab list, sharing its tab
 * layout with the brand tab adapter. The entry's cateName is shown, and its selected flag drives
 * both the selected state and the text size, so a tab switch needs the flag changed and the row
 * rebound.
 */
package com.talvario.designeritemize.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;

import java.util.List;

/**
 * 分类 List
 *
 * 二级 Tab Adapter
 */
public class CategoryItemTabAdapter extends CommonRecyclerAdapter<CategoryItemEntry.ItemizeFirstItemEntry> {

    public CategoryItemTabAdapter(List<CategoryItemEntry.ItemizeFirstItemEntry> datas) {
        super(datas);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.layout_category_item_tab;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CategoryItemEntry.ItemizeFirstItemEntry data, @NonNull List<Object> payloads) {
        // With no entry the row is not rebound and keeps its previous content.
        if(data == null){
            return;
        }
        TextView tabText = (TextView) holder.getView(R.id.tab_text);
        tabText.setText(data.cateName);
        tabText.setSelected(data.selected);
        // Selected tabs get 16dp text and unselected ones 14dp, both set in density-independent
        // units.
        if (data.selected) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }
}
