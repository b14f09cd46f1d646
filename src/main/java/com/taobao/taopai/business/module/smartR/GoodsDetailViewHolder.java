/*
 * Fills one goods row: it loads the picture URL with the adapter's image options, shows the title,
 * and formats the price into the price string pattern.
 */
package com.taobao.taopai.business.module.smartR;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.request.share.GoodsDetail;
import com.taobao.taopai.util.NumberUtil;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class GoodsDetailViewHolder extends RecyclerView.ViewHolder {

    public GoodsDetailViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(GoodsDetail detail, PhenixOptions options) {
        Resources res = itemView.getResources();
        TUrlImageView iv = (TUrlImageView) itemView.findViewById(R.id.tp_goods_img);
        iv.setImageUrl(detail.picUrl, options);
        TextView goodsDes = (TextView) itemView.findViewById(R.id.tp_goods_des);
        goodsDes.setText(detail.title);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        String price = detail.price;
        // Prices that parse to a whole number lose their fraction, so "12.00" becomes 12.0 and
        // then "12", while "12.50" is shown as "12.50".
        float priceValue = NumberUtil.parseFloat(price, Float.NaN);
        if (NumberUtil.isIntegerValue(priceValue)) {
            price = Integer.toString((int) priceValue);
        }
        tvPrice.setText(res.getString(R.string.taopai_price_pattern, price));
    }
}
