/*
 * Binds each category entry to a single-text-view row and forwards taps to an optional listener.
 * setUI shows the entry's name, mirrors its selected flag on the view, and installs a click
 * handler that reports the row position and entry. The adapter never changes the selected flags
 * itself, so the listener's owner must update them and refresh the list.
 */
package com.talvario.designershop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designershop.R;
import com.talvario.designershop.entry.ShopDetailOldEntry;

import java.util.List;

public class ShopDetailCategoryAdapter extends CommonRecyclerAdapter<ShopDetailOldEntry.ShopDetailCategory> {
    /**
     * Read when the tap happens, not when the row is bound, so a listener set after binding still
     * receives taps; while it is null, taps are ignored.
     */
    private OnCateSelect cateSelectListener;


    public ShopDetailCategoryAdapter(List<ShopDetailOldEntry.ShopDetailCategory> dataList) {
        super(dataList);
    }

    public void setCateSelectListener(OnCateSelect getCategoryName) {
        this.cateSelectListener = getCategoryName;
    }


    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_category_main;
    }


    @Override
    public void setUI(CommonViewHolder commonViewHolder, final int position, final ShopDetailOldEntry.ShopDetailCategory data, @NonNull List<Object> payloads) {
        if (data == null)
            return;
        TextView tvCate = (TextView) commonViewHolder.getView(R.id.tv_cate);
        // Setting the view's selected state lets any state-list background or text color on the
        // row show which category is chosen.
        tvCate.setSelected(data.selected);
        tvCate.setText(data.cateName);
        tvCate.setOnClickListener((View v) -> {
            if (cateSelectListener != null) {
                cateSelectListener.onCategorySelected(position, data);
            }
        });
    }


    public interface OnCateSelect {
        void onCategorySelected(int position, ShopDetailOldEntry.ShopDetailCategory cateName);
    }
}
