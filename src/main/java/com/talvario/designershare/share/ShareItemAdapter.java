/*
 * Adapts a list of ShareItem entries into tappable share targets, each showing the entry's icon
 * and label. The isFullScreen flag, fixed at construction, picks between two row layouts. In the
 * non-full-screen layout it also sets the row's left margin by position. A tap passes the bound
 * ShareItem to the optional ShareItemCallback, which stays null until setShareItemCallback is
 * called.
 */
package com.talvario.designershare.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designershare.share.data.ShareItem;
import com.taobao.homeai.foundation.utils.LtDimensionUtils;
import com.taobao.ihomed.R;

import java.util.List;

public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ShareItemViewHolder>{

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_share_text;
        public ImageView iv_share_icon;
        public RelativeLayout relativeLayout;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            iv_share_icon = itemView.findViewById(R.id.iv_share_icon);
            tv_share_text = itemView.findViewById(R.id.tv_share_text);
            relativeLayout = itemView.findViewById(R.id.rl_content);
        }
    }

    public List<ShareItem> dataList;
    public Context context;
    /**
     * Read in both onCreateViewHolder and onBindViewHolder, so it must not change after rows
     * exist, or old holders would be bound with the wrong layout rules.
     */
    public boolean isFullScreen ;

    public ShareItemAdapter(Context context, List<ShareItem> dataList, boolean isFullScreen){
        this.dataList = dataList;
        this.context = context;
        this.isFullScreen = isFullScreen;
    }

    @Override
    public ShareItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isFullScreen){
            // Inflating with a null root ignores the root element's layout_ attributes in the XML,
            // so the RecyclerView's layout manager supplies the row's size instead.
            view = LayoutInflater.from(context).inflate(R.layout.share_item_fullscreen,null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.share_item,null);
        }
        return new ShareItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareItemViewHolder holder, int position) {
        // Kept final so the click listener below reports the item bound now, not whatever the
        // position holds later.
        final ShareItem item = dataList.get(position);
        if(!isFullScreen){
            // The cast requires rl_content to sit inside a RelativeLayout in share_item; the
            // full-screen layout skips this block entirely.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeLayout.getLayoutParams();
            // The first row gets a 21dp left margin and every later row 24dp, which spaces the
            // items evenly after the first; both values are converted to pixels for the current
            // screen density.
            if(position == 0){
                layoutParams.leftMargin = LtDimensionUtils.dip2px(21f);
            }else {
                layoutParams.leftMargin =LtDimensionUtils.dip2px(24f);
            }
        }
        holder.iv_share_icon.setImageResource(item.icon);
        holder.tv_share_text.setText(item.share_type);
        // Set on every bind so a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mShareItemCallback) {
                    mShareItemCallback.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Null until setShareItemCallback is called; taps made before then are dropped.
     */
    public ShareItemCallback mShareItemCallback;
    public interface ShareItemCallback{
        void onItemClick(ShareItem item);
    }
    public void setShareItemCallback(ShareItemCallback callback){
        mShareItemCallback = callback;
    }
}
