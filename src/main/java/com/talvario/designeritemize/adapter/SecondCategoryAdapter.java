/*
 * Renders a mixed list of second-level category entries in which each entry's type picks the row:
 * 2 for a text title, 1 for a divider and any other value for an image tile. getItemViewType and
 * obtainLayoutResourceID choose the layout from that type, and setUI dispatches on the same value
 * to the matching binder. Title and image rows open the category main page for the entry's cateId
 * and log a click event under the page name set through setPageName. View types 2 and 1 are
 * registered with FullSpanUtil when the adapter and each row attach.
 */
package com.talvario.designeritemize.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.ext.FullSpanUtil;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonRecyclerViewHolder;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 二级Adapter
 * <p>
 * 三级 Render Adapter
 */
public class SecondCategoryAdapter extends CommonRecyclerAdapter<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> {

    /**
     * Used as the page name in click tracking and stays null until setPageName is called.
     */
    private String pageName;

    public SecondCategoryAdapter(Context context, List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list or a null entry falls back to type 0, which maps to the
        // image layout.
        if (position < mDatas.size() && position >= 0) {
            final CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data = mDatas.get(position);
            if (data != null) {
                return data.type;
            }
        }
        return 0;
    }

    /**
     * Context passed to navigation when a title or image row is tapped.
     */
    private final Context context;

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // 2: title, 1: divider line, otherwise: image item
        if (viewType == 2) {
            return R.layout.layout_second_category_item_title;
        } else if (viewType == 1) {
            return R.layout.layout_second_category_item_line;
        }
        return R.layout.layout_second_category_item;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data, @NonNull List<Object> payloads) {
        if(data == null){
            return;
        }
        // The branches match obtainLayoutResourceID, so each binder finds the view ids of its own
        // layout. A new type value needs a change in both places.
        if (data.type == 2) {
            bindTextItem(holder, position, data);
        } else if (data.type == 1) {
            bindDivider();
        } else {
            bindImageItem(holder, position, data);
        }
    }

    /**
     * Divider rows show no entry data, so nothing is bound.
     */
    public void bindDivider() {

    }

    public void bindImageItem(CommonViewHolder holder, int position, final CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data) {
        // The listener captures this row's entry. A tap navigates with categoryId set to cateId
        // and then tracks "catalogClick" with that id under "catelogId".
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(context, "designapp://m.designapp.example/categoryMain", "categoryId", data.cateId);

                HashMap<String, String> m = new HashMap<>();
                m.put("catelogId", data.cateId);
                UTUtil.clickEventTrack(pageName, "catalogClick", m);
            }
        });
        holder.setImageByUrl(R.id.imageView, data.imgUrl);
        holder.setText(R.id.tv_second_category_name, data.cateName);
    }

    public void bindTextItem(CommonViewHolder holder, int position, final CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry data) {

        // Same navigation and tracking as image rows, with only the category name shown.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavUtils.navigate(context, "designapp://m.designapp.example/categoryMain", "categoryId", data.cateId);

                HashMap<String, String> m = new HashMap<>();
                m.put("catelogId", data.cateId);
                UTUtil.clickEventTrack(pageName, "catalogClick", m);
            }
        });

        holder.setText(R.id.textview, data.cateName);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Both full-width row types are passed each time a row attaches, first 2 then 1.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 2);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the same two view types when the adapter attaches to its RecyclerView.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 2);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
