/*
 * Feeds a RecyclerView with music categories. updateData replaces the backing list and refreshes
 * the whole adapter. Each bound row shows the category logo and a bold name, and a tap reports the
 * row position and its category to the registered listener. Categories past the eighth stay in the
 * list but are never bound.
 */
package com.taobao.taopai.business.music2.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class MusicCategoryAdapter extends RecyclerView.Adapter<MusicCategoryAdapter.MusicTypeHolder> {

    private List<MusicCategoryModel.CategoryInfo> list = new ArrayList<>();
    private OnCategorySelectListener itemSelectedListener;

    public void setSelectedListener(OnCategorySelectListener itemSelectedListener){
        this.itemSelectedListener = itemSelectedListener;
    }

    public void updateData(List<MusicCategoryModel.CategoryInfo> categoryInfos){

        // A null or empty input returns early and leaves the previous categories in place, so
        // updateData can never empty the list.
        if(categoryInfos == null || categoryInfos.size() == 0 || list == null){
            return;
        }
        list.clear();
        list.addAll(categoryInfos);
        notifyDataSetChanged();
    }

    @Override
    public MusicTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.tp_music_category, parent, false);
        return new MusicTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicTypeHolder holder, final int position) {

        // position and info are captured as finals so the click listener created below reports the
        // row that was bound.
        final MusicCategoryModel.CategoryInfo info = list.get(position);
        // An empty logo or name leaves the matching view untouched rather than clearing it.
        if(!TextUtils.isEmpty(info.logo)){
            holder.categoryLogo.setImageUrl(info.logo);
        }

        if(!TextUtils.isEmpty(info.name)){
            holder.categoryName.setText(info.name);
        }

        // A new listener is set on every bind, and itemSelectedListener is read at click time, so
        // a listener registered after binding still receives taps.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemSelectedListener != null){
                    itemSelectedListener.categorySelected(position, info);
                }
            }
        });

    }

    /**
     * For example, 12 categories yield 8 rows, and 5 categories yield 5 rows.
     */
    @Override
    public int getItemCount() {
        // at most 8 categories are shown
        return list != null ? (list.size() > 8 ? 8 : list.size()) : 0;
    }

    public static class MusicTypeHolder extends RecyclerView.ViewHolder{
        private View view;
        private TUrlImageView categoryLogo;
        private TextView categoryName;

        public MusicTypeHolder(View view) {
            super(view);
            this.view = view;
            categoryLogo = (TUrlImageView)view.findViewById(R.id.category_logo);
            categoryName = (TextView)view.findViewById(R.id.category_name);
            // The bold typeface is applied once, when the holder is created, rather than on every
            // bind.
            categoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
