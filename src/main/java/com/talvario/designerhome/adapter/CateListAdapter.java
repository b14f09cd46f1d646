/*
 * Binds category entries into rows that show an image and a name, and makes each row open the
 * category item page for its entry and send a click-tracking event. The Context given at
 * construction is kept and used for navigation from the row's click listener.
 */
package com.talvario.designerhome.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designerhome.R;
import com.talvario.designerhome.entry.CategoryListEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateListAdapter extends CommonRecyclerAdapter<CategoryListEntry> {
    private final Context context;

    public CateListAdapter(Context context, List<CategoryListEntry> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_cate_list;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int postiton, final CategoryListEntry item, @NonNull List<Object> list) {
        // A null entry returns before anything is set on the holder, so no image, text or click
        // listener is bound for that row.
        if (item == null) {
            return;
        }
        holder.setImageByUrl(R.id.cateListImage, item.cateListImage);
        holder.setText(R.id.cateListName, item.cateListName);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry id goes to the category item route as categoryListId, and a fixed
                // index of "2" is passed with it.
                NavUtils.navigate(context, "talvario://m.talvario.com/categoryItem", "categoryListId", item.cateListId, "index", String.valueOf(2));

                // Tracking parameters carry the same id and name under the keys catelogId and
                // catelog_name.
                Map<String, String> param = new HashMap<>();
                param.put("catelogId", item.cateListId);
                param.put("catelog_name", item.cateListName);
                UTUtil.clickEventTrack("Page_selection", "itemCategoryClick", param);
            }
        });
    }
}
