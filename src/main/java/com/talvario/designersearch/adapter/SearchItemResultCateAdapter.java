/*
 * Binds category chips. Each chip shows cateName, shows its state through
 * setSelected(data.selected), and on click reports its position and entry to the OnCateSelect
 * listener. The adapter never changes selected, so the highlight moves only when the caller
 * updates the entries and rebinds.
 */
package com.talvario.designersearch.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.entry.SearchItemCateEntry;

import java.util.List;

public class SearchItemResultCateAdapter extends CommonRecyclerAdapter<SearchItemCateEntry> {

    private OnCateSelect cateSelectListener;

    public SearchItemResultCateAdapter(List<SearchItemCateEntry> list) {
        super(list);
    }

    public void setOnCateSelect(OnCateSelect selectListener){
        cateSelectListener=selectListener;
    }
    @Override
    public void setUI(CommonViewHolder holder, int position, SearchItemCateEntry data, @NonNull List<Object> payloads) {

        if(data==null){
            return;
        }

        TextView tvCate = (TextView) holder.getView(R.id.tv_cate);
        tvCate.setSelected(data.selected);
        tvCate.setText(data.cateName);
        // position is captured at bind time, so the index reported is the one from the last bind
        // of this row.
        tvCate.setOnClickListener(v -> {
            if(cateSelectListener!=null){
                cateSelectListener.onSelect(position, data);
            }
        });
    }


    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.item_cate;
    }

    public interface OnCateSelect {
        void onSelect(int index, SearchItemCateEntry data);
    }


}
