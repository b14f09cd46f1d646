/*
 * Shows the picked videos as a row of cover thumbnails, each labelled with its duration as
 * minutes:seconds. The adapter reads the caller's list directly, so whatever that list holds at
 * bind time is what appears. Deleting and reordering are not done here: the delete button and
 * onItemMove pass the position to the hosting VideoPickerActivity. They do so only when the
 * adapter's Context is that activity, and otherwise have no effect.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.share.imgpicker.LocalImageLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPickeredAdapter extends RecyclerView.Adapter<VideoPickeredAdapter.VideoPickeredViewHolder>
{
    /**
     * Kept as the same list object the caller passed in, not copied, so changes made through the
     * activity are seen on the next bind or size query.
     */
    private List<VideoInfo> mDataSource;

    /**
     * Used only to reach the hosting VideoPickerActivity for delete and move callbacks.
     */
    private Context mContext;

    private LocalImageLoader loader = LocalImageLoader.getInstance();

    public VideoPickeredAdapter(Context context,List<VideoInfo> dataSource){
        this.mDataSource = dataSource;
        this.mContext = context;
    }


    @Override public VideoPickeredViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_listitem_video_picker_video_picked_thumbnails,
                parent, false);
        return new VideoPickeredViewHolder(view);
    }

    @Override public void onBindViewHolder(final VideoPickeredViewHolder holder, int position)
    {
        VideoInfo videoInfo = mDataSource.get(position);
        long duration = videoInfo.getDuration();


        // Example: 125000 ms gives minutes 2 and seconds 125 - 120 = 5, shown as " 2:05" because
        // %2d pads the minutes with a space to two characters.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
        holder.mTimeLengthTextView.setText(String.format("%2d", minutes)+ ":" +(seconds<10? "0"+seconds:seconds));

        // An empty or null thumbnail clears the image, so a recycled holder does not keep showing
        // the previous item's cover.
        if (!TextUtils.isEmpty(videoInfo.getThumbnails()))
        {
            loader.loadImage(videoInfo.getThumbnails(), holder.mCoverImageView);
        }
        else
        {
            holder.mCoverImageView.setImageDrawable(null);
        }

        // A new listener is set on every bind. At click time it reads getLayoutPosition() rather
        // than the bound position, so an item that has moved since binding reports its current
        // slot.
        holder.mDeleteImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (mContext instanceof VideoPickerActivity)
                {
                    ((VideoPickerActivity) mContext).delete(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override public int getItemCount()
    {
        return mDataSource.size();
    }


    public class VideoPickeredViewHolder extends RecyclerView.ViewHolder
    {
        TpRoundPathImageView mCoverImageView;

        TextView mTimeLengthTextView;

        ImageView mDeleteImageView;

        public VideoPickeredViewHolder(View itemView)
        {
            super(itemView);
            mCoverImageView = (TpRoundPathImageView)itemView.findViewById(R.id.iv_thumbnail);
            mDeleteImageView = (ImageView)itemView.findViewById(R.id.tp_video_choose_imageview);
            mTimeLengthTextView = (TextView)itemView.findViewById(R.id.tv_video_name);
        }
    }
    /**
     * Only forwards the move to the activity; this adapter does not reorder mDataSource itself.
     */
    public void onItemMove(int fromPosition,int toPosition){
        if (mContext instanceof VideoPickerActivity)
        {
            ((VideoPickerActivity) mContext).moved(fromPosition,toPosition);
        }
    }
}
