/*
 * Binds the video list shared with `VideoPickerActivity` into grid cells whose height is a third
 * of the screen width less the gaps. Each cell shows the duration as m:ss, a rounded thumbnail, a
 * check icon, and a cover when the video's ratio type differs from the filter set through
 * `setRatioType`. Clicks are sent back to the activity's `itemclicked` with the cell's current
 * layout position.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.share.imgpicker.LocalImageLoader;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPickerAdapterV2 extends RecyclerView.Adapter<VideoPickerAdapterV2.VideoInfoVideoHolder>{

    private Context mContext;
    /**
     * The constructor replaces this with the activity's own list. Items the activity appends show
     * up after it calls a notify method.
     */
    private List<VideoInfo> mDataSource = new ArrayList<>();
    private int radius;
    /**
     * -1 means no ratio filter, so no cell gets a cover.
     */
    private int defaultRatioType = -1;
    private LocalImageLoader loader = LocalImageLoader.getInstance();

    public final int ITEM_NUM_COLUMNS = 3;
    private int itemHeight;

    public VideoPickerAdapterV2(Context context, List<VideoInfo> dataSource, int radius) {
        mContext = context;
        mDataSource = dataSource;
        this.radius = radius;

        int gap = context.getResources().getDimensionPixelSize(R.dimen.taopai_video_picker_gap);
        int decroeWidth = context.getResources().getDimensionPixelSize(R.dimen.taopai_video_picker_decor_size);
        int screenWid = ScreenUtils.getScreenWidth(context);

        // The screen width minus two edge gaps, split into three; the spacing term between columns
        // is zero. For example, 1080 px with a 12 px gap gives (1080 − 24) / 3 = 352 px.
        itemHeight = (screenWid - (gap *  2)  - ((ITEM_NUM_COLUMNS-1) *   0 )) / ITEM_NUM_COLUMNS;
    }

    public void setRatioType(int ratioType){
        defaultRatioType =ratioType;
    }

    public VideoInfo getVideoInfoByPosition(int pos){
        return mDataSource.get(pos);
    }

    @Override
    public VideoInfoVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_listitem_video_picker_video_new_thumbnails, parent, false);
        return new VideoInfoVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoVideoHolder holder, int position) {

        VideoInfo videoInfo = mDataSource.get(position);

        long duration = videoInfo.getDuration();

        // Same formatting as the activity's total: 65000 ms gives 1 minute and 5 seconds, shown as
        // " 1:05".
        long min = TimeUnit.MILLISECONDS.toMinutes(duration);
        long second = TimeUnit.MILLISECONDS.toSeconds(duration)- TimeUnit.MINUTES.toSeconds(min);
        holder.tvTitle.setText(new StringBuilder()
            .append(String.format("%2d", min)).append(":")
            .append(second < 10 ? "0" + second : second).toString());

        // Cells without a thumbnail path clear whatever image the recycled view last showed.
        if (!TextUtils.isEmpty(videoInfo.getThumbnails())) {
            PhenixOptions phenixOptions = new PhenixOptions()
                .bitmapProcessors(new RoundedCornersBitmapProcessor(ScreenUtils.dpToPx(mContext, 6.0F), 0));

            holder.ivView.setImageUrl(SchemeInfo.wrapFile(videoInfo.getThumbnails()), phenixOptions);
        } else {
            holder.ivView.setImageUrl(null);
        }


        // `checkClipSingle` returns true, so the check icon is hidden, though its image is still
        // updated below.
        if (checkClipSingle()) {
            holder.TpVideoChooseView.setVisibility(View.GONE);
        } else {
            holder.TpVideoChooseView.setVisibility(View.VISIBLE);
        }
        if (videoInfo.checked) {
            holder.TpVideoChooseView.setImageResource(R.drawable.toapai_video_choose);
        } else {
            holder.TpVideoChooseView.setImageResource(R.drawable.toapai_video_normal);
        }

        // The cover appears only when a filter is set and this video's ratio type does not match
        // it.
        if (videoInfo.getRatioType() != defaultRatioType && defaultRatioType != -1) {
            holder.TpCoverView.setVisibility(View.VISIBLE);
        } else {
            holder.TpCoverView.setVisibility(View.GONE);
        }

        // A new listener is set on every bind. `getLayoutPosition` is read at click time, so the
        // position follows later moves of the cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mContext instanceof VideoPickerActivity) {
                    ((VideoPickerActivity)mContext).itemclicked(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    public class VideoInfoVideoHolder extends RecyclerView.ViewHolder {
        View itemView;
        TUrlImageView ivView;
        TextView tvTitle;
        ImageView TpVideoChooseView;
        View TpCoverView;

        /**
         * Each cell is given the height computed in the constructor, and its width fills the
         * column.
         */
        public VideoInfoVideoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = itemHeight;
            itemView.setLayoutParams(params);

            ivView = (TUrlImageView) itemView.findViewById(R.id.iv_thumbnail);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_video_name);
            TpVideoChooseView = (ImageView) itemView.findViewById(R.id.tp_video_choose_imageview);
            TpCoverView = itemView.findViewById(R.id.tp_video_cover_view);
        }
    }



    /**
     * Always true, matching the activity's single-clip mode.
     */
    private boolean checkClipSingle(){
        return true;
    }

}
