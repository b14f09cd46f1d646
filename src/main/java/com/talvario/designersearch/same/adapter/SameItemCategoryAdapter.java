/*
 * Renders a list of category entries as text labels, one per row, from a shared item layout. Each
 * row's text is the category name, and its background and text colour show whether that entry is
 * marked selected.
 */
package com.talvario.designersearch.same.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.same.SameItemCategoryEntry;

import java.util.List;

public class SameItemCategoryAdapter extends CommonRecyclerAdapter<SameItemCategoryEntry.SameItemCategoryItemEntry> {


    public SameItemCategoryAdapter(List<SameItemCategoryEntry.SameItemCategoryItemEntry> list) {
        super(list);
    }

    @Override
    public int obtainLayoutResourceID(int source_type) {
        return R.layout.layout_imagesearch_category_item;
    }

    @Override
    public void setUI(CommonViewHolder vh, int position, SameItemCategoryEntry.SameItemCategoryItemEntry entry, @NonNull List<Object> payloads) {
        // The base adapter can hand over a null entry; such a row is left as it was bound before,
        // not cleared.
        if (entry == null) {
            return;
        }

        TextView tv_name = vh.getView(R.id.tv_categoryName);

        tv_name.setText(entry.categoryName);
        // Selection is read from the entry on every bind, so changing the entry's flag and
        // rebinding the row is what moves the highlight.
        if (entry.selected) {
            tv_name.setBackgroundResource(R.drawable.shape_imagesearch_category_selected);
            tv_name.setTextColor(Color.parseColor("#396EFE"));
        } else {
            tv_name.setBackgroundResource(R.drawable.shape_imagesearch_category_default);
            tv_name.setTextColor(Color.parseColor("#60646F"));
        }
    }
}
