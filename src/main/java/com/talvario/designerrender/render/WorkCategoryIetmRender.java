/*
 * Binds one design-work entry from RenderData into a staggered grid cell held by CommonViewHolder:
 * cover, title, designer name and avatar, view count and an optional 360 badge. initializeUI
 * returns false without touching any view when renderData or its designerWorkCategoryDataListBean
 * is null, and true after binding. The cover height comes from WorkItemWidthUtil, which keeps one
 * random height per assetId across rebinds. Four click listeners then route to the panorama URL,
 * the work detail page or the designer profile, and each also sends a UTUtil click event tagged
 * with renderData.pageName.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataListBean;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class WorkCategoryIetmRender extends BaseRender {
    public WorkCategoryIetmRender(Context context, CommonViewHolder holder, RenderData renderData){
        super(context, holder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (null == renderData) {
            return false;
        }

        final DesignerWorkCategoryDataListBean dataListBean = renderData.designerWorkCategoryDataListBean;
        if (dataListBean == null) {
            return false;
        }

        // The cast assumes iv_cover sits inside a RelativeLayout; its params object is changed in
        // place below.
        TUrlImageView iconCover = (TUrlImageView) mHolder.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconCover.getLayoutParams();
        // Cached per asset so the staggered height stays stable when the item is rebound
        int itemWidth = WorkItemWidthUtil.getInstance().getItemWidth(dataListBean.assetId);
        // Zero means no height has been saved for this asset yet, because getItemWidth returns 0
        // for unknown ids.
        if (itemWidth == 0) {
            Random random = new Random();
            // nextInt(10) yields 0 to 9, so the height spans 120dp to 300dp in 20dp steps; for
            // example i = 3 gives 120 + 3 × 20 = 180dp, converted to pixels.
            int i = random.nextInt(10);
            layoutParams.height = DimensionUtil.dpToPx(120f) + (i * DimensionUtil.dpToPx(20f));
            WorkItemWidthUtil.getInstance().saveItemWidth(dataListBean.assetId, layoutParams.height);
        } else {
            layoutParams.height = itemWidth;
        }
        // A random placeholder drawable from ColorUtil shows until the cover URL loads.
        mHolder.setImageByUrl(context, R.id.iv_cover, dataListBean.designCover, ColorUtil.createRandomDrawable(true, true));
        mHolder.setText(R.id.tv_title, dataListBean.designName);
        mHolder.setText(R.id.tv_avtor_name, dataListBean.designerName);
        mHolder.setImageByUrl(context, R.id.iv_avtor_cover, dataListBean.designerAvatar, R.drawable.designer_cover_default);
        ImageView imageView = (ImageView) mHolder.getView(R.id.iv_view_count);
        imageView.setImageResource(R.drawable.gloadb_viewcount);
        // An empty count clears tv_viewcount.
        if (!TextUtils.isEmpty(dataListBean.browseCountStr)) {
            mHolder.setText(R.id.tv_viewcount, dataListBean.browseCountStr);
        } else {
            ((TextView) mHolder.getView(R.id.tv_viewcount)).setText("");
        }
        // The 360 badge container is shown only when a panorama URL exists; its click listener
        // below is attached either way.
        if (TextUtils.isEmpty(dataListBean.photo360Url)) {
            mHolder.setVisibility(R.id.rl_quanwu, View.GONE);
        } else {
            ((ImageView) mHolder.getView(R.id.iv_360)).setImageResource(R.drawable.icon_quanwu_big);
            mHolder.setVisibility(R.id.rl_quanwu, View.VISIBLE);
        }
        // Opens the panorama URL directly and logs the asset id under DesignID.
        mHolder.setOnClickListener(R.id.rl_quanwu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(v.getContext(), dataListBean.photo360Url);
                Map<String, String> properties = new HashMap<>();
                properties.put("DesignID", dataListBean.assetId);
                UTUtil.clickEventTrack(renderData.pageName,"hsDesignerApp.home.moredetails3dRoam", properties);
            }
        });

        // A tap anywhere else on the cell opens the work detail route, passing assetId as caseId.
        mHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/3dWorksDetail", "caseId", dataListBean.assetId);
                Map<String, String> properties = new HashMap<>();
                properties.put("DesignID", dataListBean.assetId);
                UTUtil.clickEventTrack(renderData.pageName, "hsDesignerApp.home.moreselectDesign", properties);
            }
        })
        ;
        // The designer name and avatar share one target and one tracking event: the designer
        // profile route with designerId passed as umsId.
        mHolder.setOnClickListener(R.id.tv_avtor_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", dataListBean.designerId);
                Map<String, String> properties = new HashMap<>();
                properties.put("designerID", dataListBean.designerId);
                UTUtil.clickEventTrack(renderData.pageName, "hsDesignerApp.design.designerhome", properties);
            }
        });
        mHolder.setOnClickListener(R.id.iv_avtor_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", dataListBean.designerId);
                Map<String, String> properties = new HashMap<>();
                properties.put("designerID", dataListBean.designerId);
                UTUtil.clickEventTrack(renderData.pageName, "hsDesignerApp.design.designerhome", properties);
            }
        });
        return true;
    }


}
