/*
 * Shows first- and second-level category titles as selectable text rows and reports taps through
 * an optional listener. Each bind sets the text view's selected state from the entry and attaches
 * a click listener. That listener hands the row's position and entry to OnCateSelect, and the
 * caller decides how to update selection.
 */
package com.talvario.designeritemize.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;

import java.util.List;

/**
 * 一级和二级标题
 */
public class CategoryMainCategotyAdapter extends CommonRecyclerAdapter<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> {
    public CategoryMainCategotyAdapter(List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> mDatas) {
        super(mDatas);
    }

    /**
     * 标题栏的点击回调
     */
    public void setOnCateSelect(OnCateSelect cateSelectListener) {
        this.cateSelectListener = cateSelectListener;
    }

    /**
     * Stays null until setOnCateSelect is called, and taps are ignored while it is null.
     */
    private OnCateSelect cateSelectListener;

    /**
     * Receives the position as it was at bind time together with the bound entry.
     */
    public interface OnCateSelect {
        void onCateSelected(int position, CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_category_main;

    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data, @NonNull List<Object> payloads) {
        if (data == null) {
            return;
        }
        TextView textView = (TextView) holder.getView(R.id.tv_cate);
        /**
         * 赋值请注意
         */
        textView.setSelected(data.selected);
        textView.setText(data.cateName);

        // A new listener is attached on every bind, so position and data are those captured at the
        // last bind. A row moved without being rebound reports its old position.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cateSelectListener != null) {
                    cateSelectListener.onCateSelected(position, data);
                }
            }
        });
    }
}
