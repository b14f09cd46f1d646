package com.talvario.userhomepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designeruserhomepage.R;

import java.util.List;

/**
 * 设计师详情适配器
 */
public class UserDetailAdapter extends CommonRecyclerAdapter<DesignerUserHomePageInformationEntry.DataBean.DetailInfoListBean> {

    private final Context context;

    public UserDetailAdapter(Context context, List<DesignerUserHomePageInformationEntry.DataBean.DetailInfoListBean> detailInfoList) {
        super(detailInfoList);
        this.context = context;
    }

    @Override
    public void setUI(CommonViewHolder viewHolder, int position, DesignerUserHomePageInformationEntry.DataBean.DetailInfoListBean detailBean, @NonNull List<Object> payloads) {

        // A null entry leaves the holder exactly as it was last bound.
        if (detailBean == null) {
            return;
        }

        // Each field is written when non-empty; an empty field clears the view so a reused
        // holder does not keep the earlier entry's value. setImageByUrl clears the image itself
        // before loading, and loads nothing for an empty url.
        viewHolder.setImageByUrl(context, R.id.iv_tag, detailBean.icon);

        if (!TextUtils.isEmpty(detailBean.title)) {
            viewHolder.setText(R.id.tv_tag, detailBean.title);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_tag)).setText("");
        }

        if (!TextUtils.isEmpty(detailBean.value)) {
            viewHolder.setText(R.id.tv_desc, detailBean.value);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_desc)).setText("");
        }

    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_user_detail;
    }


}
