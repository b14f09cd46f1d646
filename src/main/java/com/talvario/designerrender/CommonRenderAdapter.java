/*
 * Binds RenderData rows to RecyclerView items by handing each row to a BaseRender chosen from its
 * viewType. The numeric viewType string becomes the view type, which picks the layout in
 * obtainLayoutResourceID. setUI then creates a render on a holder's first bind and reuses it on
 * later binds. isBlock selects block or non-block layouts and renders, but workcategoryitem always
 * uses the non-block variant. In non-block mode setUI also sets item margins by position.
 */
package com.talvario.designerrender;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonRecyclerViewHolder;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.module.ComponmentType;
import com.talvario.designerrender.render.BaseRender;
import com.talvario.designerrender.render.RenderUtils;
import com.talvario.utils.DimensionUtil;

import java.util.List;

public class CommonRenderAdapter extends CommonRecyclerAdapter<RenderData> {
    private final int firstStagPosition = 0;
    private Context mContext;
    private boolean isBlock;

    public CommonRenderAdapter(List<RenderData> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Overrides the base getItemViewType, so getType is never consulted; viewType must be a
        // decimal string or Integer.valueOf throws.
        return Integer.valueOf(mDatas.get(position).viewType);
    }


    /**
     * Only this constructor sets mContext and isBlock; the others leave the context null and
     * isBlock false.
     */
    public CommonRenderAdapter(List<RenderData> datas, Context context, boolean isBlock) {
        super(datas);
        this.mContext = context;
        this.isBlock = isBlock;
    }

    public CommonRenderAdapter(List<RenderData> datas, LayoutInflater inflater) {
        super(datas, inflater);
    }

    @Override
    @LayoutRes
    public int obtainLayoutResourceID(int viewType) {
        if (viewType == Integer.valueOf(ComponmentType.workcategoryitem.value)) {
            return RenderUtils.getResLayoutId(viewType, false);
        }
        return RenderUtils.getResLayoutId(viewType, isBlock);
    }

    private BaseRender.OnRenderItemClickListener mOnRenderItemClickListener;

    /**
     * Only renders created after this call receive the listener, since it is attached once, when a
     * holder first gets its render.
     */
    public void setOnRenderItemClickListener(BaseRender.OnRenderItemClickListener onRenderItemClickListener) {
        mOnRenderItemClickListener = onRenderItemClickListener;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, RenderData data, @NonNull List<Object> payloads) {
        if (!(holder instanceof CommonRecyclerViewHolder)) {
            return;
        }
        if (data == null) {
            return;
        }

        String viewType = data.viewType;
        CommonRecyclerViewHolder recyclerViewHolder = (CommonRecyclerViewHolder) holder;
        // RecyclerView reuses holders only within one view type, so a stored render matches this
        // row's viewType; rebinding just swaps in the new data and reruns initializeUI.
        BaseRender render = recyclerViewHolder.getRender();
        if (render == null) {
            if (ComponmentType.workcategoryitem.value.equals(viewType)) {
                render = RenderUtils.getRender(false, mContext, holder, viewType, data);

            } else {
                render = RenderUtils.getRender(isBlock, mContext, holder, viewType, data);

            }
            render.setOnRenderItemClickListener(mOnRenderItemClickListener);
            render.initializeUI();
            recyclerViewHolder.setRender(render);

        } else {
            render.updateRenderData(data).initializeUI();
        }

        //大卡/小卡设置下边距30dp，最后一个无下边距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
        // Both branches assign the margin, so a recycled holder never keeps the margin of its
        // previous position. In a list of 5 card rows, the row at position 4 gets 0 and the others
        // 30 dp. The params cast holds because the base adapter inflates with the RecyclerView as
        // parent.
        if (!isBlock) {
            if (ComponmentType.one_title_big_card_other_item.value.equals(data.viewType)
                    || ComponmentType.one_title_big_card_item.value.equals(data.viewType)
                    || ComponmentType.one_title_small_card_item.value.equals(data.viewType)
            ) {
                //最后一个
                if (position == mDatas.size() - 1) {
                    if (null != params)
                        params.bottomMargin = 0;
                } else {
                    if (null != params)
                        params.bottomMargin = DimensionUtil.dpToPx(30f);
                }
            }
        }

        if (!isBlock) {
            //处理左边距
            if (ComponmentType.one_title_scroll_card_item.value.equals(data.viewType)) {
                // The first scroll card gets 21 dp on the left, and every later one 15 dp.
                if (position == 0) {
                    if (null != params) {
                        params.leftMargin = DimensionUtil.dpToPx(21f);
                    }
                } else {
                    if (null != params) {
                        params.leftMargin = DimensionUtil.dpToPx(15f);
                    }
                }
            }
        }

        if (ComponmentType.workcategoryitem.value.equals(data.viewType)) {
            holder.getItemView().setTag(ComponmentType.workcategoryitem.value);
        }
    }
}
