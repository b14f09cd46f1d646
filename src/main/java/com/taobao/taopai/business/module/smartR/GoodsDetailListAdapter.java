/*
 * Feeds a PublishModel's goods list into a RecyclerView. The item count and each row's GoodsDetail
 * are read straight from the model by position, and every row shares one image option set that
 * rounds the picture corners.
 */
package com.taobao.taopai.business.module.smartR;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.taopai.business.request.share.GoodsDetail;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.uikit.extend.feature.features.PhenixOptions;

public class GoodsDetailListAdapter extends RecyclerView.Adapter<GoodsDetailViewHolder> {
    private final PublishModel model;
    /**
     * Built once in the constructor and reused for every bound row, so all item images get the
     * same corner radius.
     */
    private final PhenixOptions phenixOptions;

    public GoodsDetailListAdapter(Resources res, PublishModel model) {
        this.model = model;
        // The corner radius is taken from the filter-item dimension resource.
        int cornerRadius = res.getDimensionPixelSize(R.dimen.taopai_item_filter_corner_radius);
        phenixOptions = new PhenixOptions()
                .bitmapProcessors(new RoundedCornersBitmapProcessor(cornerRadius, 0));
    }

    @Override
    public GoodsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.taopai_item_goods_detail, parent, false);
        return new GoodsDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsDetailViewHolder holder, int position) {
        GoodsDetail detail = model.getGoodsDetail(position);
        holder.onBind(detail, phenixOptions);
    }

    @Override
    public int getItemCount() {
        // Reads the model on each call, so a change to the model needs a RecyclerView notify call
        // before the list reflects it.
        return model.getGoodsDetailCount();
    }
}
