/*
 * Binds each letter to a card in the message list and reports every bind to a listener, which the
 * activity uses to queue letters for marking read. The card header takes one of two layouts,
 * depending on whether the letter has sender tags.
 */
package com.talvario.designermsgcenter.stationletters;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designermsgcenter.R;
import com.talvario.designermsgcenter.stationletters.bean.LetterBean;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.TimeUtil;

import java.util.List;

public class StationLetterAdapter extends CommonRecyclerAdapter<LetterBean> {
    private final OnLetterShownListener listener;

    /**
     * Called at the end of every bind, so a row that is rebound after scrolling or after a change
     * notification reports the same position again.
     */
    interface OnLetterShownListener{
        void onLetterShown(int position);
    }

    public StationLetterAdapter(List<LetterBean> datas,OnLetterShownListener listener) {
        super(datas);
        this.listener = listener;
    }


    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.msgcenter_letter_card;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, LetterBean s, @NonNull List<Object> payloads) {
        holder.setImageByUrl(holder.getItemView().getContext(), R.id.img_icon,s.iconUrl, ColorUtil.createRandomColorDrawable(true, true, 30));
        if (s.senderTag!=null&&s.senderTag.size()>0) {
            holder.setVisibility(R.id.tv_msg_tip,View.VISIBLE);
            holder.setVisibility(R.id.tv_msg_title,TextUtils.isEmpty(s.title)?View.GONE:View.VISIBLE);
            holder.setText(R.id.tv_msg_type,s.senderName);
            holder.setText(R.id.tv_msg_title,TextUtils.isEmpty(s.title)?"":s.title);
            holder.setText(R.id.tv_msg_tip, s.senderTag.get(0));
        }else {
            holder.setVisibility(R.id.tv_msg_tip,View.GONE);
            holder.setVisibility(R.id.tv_msg_title,View.GONE);
            holder.setText(R.id.tv_msg_type,s.senderName==null?"":"【"+s.senderName+"】"+(s.title==null?"":s.title));
        }

        // Only the first row gets 15dp of top padding, while every row keeps 30dp at the bottom.
        holder.getItemView().setPadding(0,position==0?DimensionUtil.dpToPx(15):0,0,DimensionUtil.dpToPx(30));

        holder.setText(R.id.tv_msg_content, s.message==null?"":s.message);

        holder.setText(R.id.tv_time, TimeUtil.formatRelativeTime(s.createTime));
        // The tip dot shows only for readStatus 1, and marking a letter read sets status 2, which
        // hides the dot on the next bind.
        holder.setVisibility(R.id.v_tip,s.readStatus==1?View.VISIBLE:View.GONE);
        holder.setVisibility(R.id.ll_msg_gif,s.eventJsonData==null?View.GONE:View.VISIBLE);
        holder.setVisibility(R.id.img_pic,TextUtils.isEmpty(s.imageUrl)?View.GONE:View.VISIBLE);
        holder.setImageByUrl(holder.getItemView().getContext(),R.id.img_pic,s.imageUrl,ColorUtil.createRandomDrawable(true, true));
        listener.onLetterShown(position);
    }
}
