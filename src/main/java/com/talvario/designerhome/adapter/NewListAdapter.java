/*
 * Binds list entries to rows that show a cover image and a title; tapping a row navigates to the
 * entry's jumpUrl. A placeholder drawable from ColorUtil is passed with the cover URL.
 */
package com.talvario.designerhome.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designerhome.R;
import com.talvario.designerhome.entry.NewListDataEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;

import java.util.List;

public class NewListAdapter extends CommonRecyclerAdapter<NewListDataEntry.Databean.DataBean> {

    private Context context;

    public NewListAdapter(Context context, List<NewListDataEntry.Databean.DataBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_newlist;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final NewListDataEntry.Databean.DataBean item, @NonNull List<Object> list) {
        if (item == null) {
            return;
        }
        // A new placeholder drawable is created on every bind, so recycled rows get a fresh one
        // each time.
        holder.setImageByUrl(context,R.id.imageview, item.cover, ColorUtil.createRandomDrawable(false, false));
        holder.setText(R.id.tv_title, item.title);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation uses the clicked view's context, not the context stored at
                // construction.
                NavUtils.navigate(v.getContext(), item.jumpUrl);
            }
        });
    }
}
