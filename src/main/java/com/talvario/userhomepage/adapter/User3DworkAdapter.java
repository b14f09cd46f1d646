/*
 * Binds each 3D work entry into a list row: cover image over a random placeholder drawable, title,
 * view count, and a render tag shown only when the entry has a photo360Url. Tapping the row
 * navigates to a work-detail route with the entry's assetId under the key "caseId". Tapping the
 * render tag navigates straight to photo360Url. obtainLayoutResourceID supplies the row layout,
 * and setUI fills it once per bound position.
 */
package com.talvario.userhomepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designeruserhomepage.R;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;

import java.util.List;

public class User3DworkAdapter extends CommonRecyclerAdapter<DesignerUserHomePageWorkEntry.DataBean.ListBean> {
    /**
     * Used only for loading the cover image in setUI; the click handlers take the context from the
     * clicked view instead.
     */
    public Context context;
    public User3DworkAdapter(Context context, List<DesignerUserHomePageWorkEntry.DataBean.ListBean> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void setUI(CommonViewHolder viewHolder, int position, final DesignerUserHomePageWorkEntry.DataBean.ListBean bean, @NonNull List<Object> payloads) {
        // A null entry returns before anything is set, so the reused row keeps its previous
        // content and click listeners.
        if(bean == null){
            return;
        }
        viewHolder.setImageByUrl(context,R.id.iv_cover,bean.designCover, ColorUtil.createRandomDrawable(true,true));
        viewHolder.setText(R.id.tv_title,bean.designName);
        // Both branches set visibility explicitly because holders are reused, so a row without
        // photo360Url must hide a tag that an earlier entry may have shown.
        if(!TextUtils.isEmpty(bean.photo360Url)){
           viewHolder.setVisibility(R.id.ll_render_tag, View.VISIBLE);
        }else{
            viewHolder.setVisibility(R.id.ll_render_tag, View.GONE);
        }
        viewHolder.setText(R.id.view_count,bean.browseCountStr);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_view_count);
        imageView.setImageResource(R.drawable.gloadb_viewcount);
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击item跳转到3D作品详情
                NavUtils.navigate(v.getContext(),"designer://m.homepage.example/3dWorksDetail","caseId",bean.assetId);
            }
        });
        viewHolder.setOnClickListener(R.id.ll_render_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击预览
                if(!TextUtils.isEmpty(bean.photo360Url)){
                    NavUtils.navigate(v.getContext(),bean.photo360Url);
                }
            }
        });
    }


    /**
     * 返回item布局
     */
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_user_3d_work;
    }
}
