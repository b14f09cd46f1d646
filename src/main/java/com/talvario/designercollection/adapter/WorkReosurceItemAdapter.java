/*
 * Binds the user's work cases to cards showing a name, a location line and a cover image, and
 * opens a case's detail page when its card is tapped. The location line comes from
 * buildAddressText, which uses whichever of city, neighborhood and area are present. Each tap logs
 * a oneCaseClick event whether or not navigation happens.
 */
package com.talvario.designercollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designercollection.R;
import com.talvario.designercollection.entry.MyWorkResourceEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.LinkedList;
import java.util.List;

public class WorkReosurceItemAdapter extends CommonRecyclerAdapter<MyWorkResourceEntry.MyWorkResourceDataEntry> {
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null, and
     * card taps pass it to navigation.
     */
    private Context context;

    public WorkReosurceItemAdapter(Context context, List<MyWorkResourceEntry.MyWorkResourceDataEntry> datas) {
        this(datas);
        this.context = context;
    }

    public WorkReosurceItemAdapter(List<MyWorkResourceEntry.MyWorkResourceDataEntry> datas) {
        super(datas);
    }

    /**
     * 设置UI
     *
     * @param holder        ViewHolder
     * @param partiallyList 更新的参数
     */
    @Override
    public void setUI(CommonViewHolder holder, int position, MyWorkResourceEntry.MyWorkResourceDataEntry item, @NonNull List<Object> partiallyList) {
        // The cover loads with the item view's own context and a randomly generated placeholder
        // drawable, so it does not depend on the context field.
        holder.setText(R.id.tv_scheme_name, item.getName())
                .setText(R.id.tv_scheme_info, buildAddressText(item))
                .setImageByUrl(holder.getItemView().getContext(), R.id.iv_cover, item.getCaseCover(), ColorUtil.createRandomDrawable(true, false));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation needs a non-empty case id; the click event below is logged after this
                // check either way.
                if (item != null && !TextUtils.isEmpty(item.getCaseId())) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/my3dWorksDetail", "caseId", item.getCaseId());
                }
                UTUtil.clickEventTrack("Page_studio", "oneCaseClick", null);
            }
        });
    }

    /**
     * Joins the non-empty city, the non-empty neighborhood and the positive area (suffixed with ㎡)
     * using " · " separators, so a missing part leaves no stray separator. For example, city A and
     * neighborhood B with area 0 give "A · B", and with every part missing the result is an empty
     * string.
     */
    static String buildAddressText(MyWorkResourceEntry.MyWorkResourceDataEntry data) {
        List<String> tmpList = new LinkedList<>();
        if (!TextUtils.isEmpty(data.getCityName())) {
            tmpList.add(data.getCityName());

        }
        if (!TextUtils.isEmpty(data.getNeighbor())) {
            tmpList.add(data.getNeighbor());
        }
        if (data.getArea() > 0) {
            tmpList.add(data.getArea() + "㎡");
        }
        return TextUtils.join(" · ", tmpList);
    }

    /**
     * Get item layout resource id by view type.
     *
     * @param viewType view type of item
     */
    @Override
    public int obtainLayoutResourceID(int viewType) {
        int layoutResId;
        layoutResId = R.layout.item_my_work_resource;
        return layoutResId;
    }
}
