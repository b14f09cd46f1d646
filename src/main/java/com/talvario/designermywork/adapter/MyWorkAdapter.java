/*
 * Binds design schemes to a RecyclerView list: each row shows the name, a summary line, and a
 * cover image from a URL with a random colour placeholder. replaceData swaps the whole list and
 * appendData adds to its end, each sending the matching change notice. Row taps go to one optional
 * listener together with the scheme at the tapped position.
 */
package com.talvario.designermywork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvario.designermywork.R;
import com.talvario.designermywork.data.DesignSchemeData;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonRecyclerViewHolder;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * FileName: MyWorkAdapter
 *
 * Description: 我的作品列表的Adapter
 * */
public class MyWorkAdapter extends CommonRecyclerAdapter<DesignSchemeData> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnWorkClickListener clickListener;

    public MyWorkAdapter() {
        // The adapter starts from an empty list rather than null.
        super(new ArrayList<DesignSchemeData>());
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.item_design_scheme;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, DesignSchemeData data, @NonNull List<Object> payloads) {
        holder.setText(R.id.tv_scheme_name, data.getName())
                .setText(R.id.tv_scheme_info, buildSchemeInfo(data))
                .setImageByUrl(holder.getItemView().getContext(), R.id.iv_cover,
                        data.getCaseCover(), ColorUtil.createRandomDrawable(true, false));

    }

    /**
     * Joins city, neighbourhood and area with " · " and skips any part that is empty or not
     * positive. For example, city "X", an empty neighbourhood and area 89 give "X · 89㎡", and if
     * all parts are missing the result is an empty string.
     */
    static String buildSchemeInfo(DesignSchemeData data) {
        List<String> infoList = new LinkedList<>();
        if (!TextUtils.isEmpty(data.getCityName())) {
            infoList.add(data.getCityName());
        }
        if (!TextUtils.isEmpty(data.getNeighbor())) {
            infoList.add(data.getNeighbor());
        }
        if (data.getArea() > 0) {
            infoList.add(data.getArea() + "㎡");
        }
        return TextUtils.join(" · ", infoList);
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter. A null
     * list becomes an empty list.
     */
    public void replaceData(List<DesignSchemeData> dataList) {
        if (dataList == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = new ArrayList<>(dataList);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<DesignSchemeData> dataList) {
        // With no list yet this delegates to replaceData. Otherwise it appends and notifies only
        // the new range: 10 rows plus 5 new ones report positions 10 to 14 as inserted.
        if (mDatas == null) {
            replaceData(dataList);
        } else {
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            int insertPos = mDatas.size();
            mDatas.addAll(dataList);
            notifyItemRangeInserted(insertPos, dataList.size());
        }
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CommonRecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The listener is attached once per holder and reads the position at tap time, so it stays
        // correct after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                // getAdapterPosition is negative (NO_POSITION) when the row has no valid adapter
                // position, for example while it is being removed, so such taps are dropped.
                if (holder.getAdapterPosition() < 0) {
                    return;
                }
                int pos = holder.getAdapterPosition();
                // The size check stops a tap from indexing past the end of the current data.
                if (getDatas().size() > pos) {
                    clickListener.onWorkClick(v, getDatas().get(pos));
                }
            }
        });
        return holder;
    }

    public void setClickListener(OnWorkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnWorkClickListener {
        void onWorkClick(View view, DesignSchemeData data);
    }

}
