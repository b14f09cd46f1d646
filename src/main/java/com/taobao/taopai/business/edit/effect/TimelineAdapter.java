/*
 * Adapter for the thumbnail strip. The duration given to setMax, in seconds, is cut into items of
 * maxItemProgress seconds each, and each full item is itemWidth pixels wide. It keeps the
 * RecyclerView it is attached to. onTimeChanged scrolls that view to a playback time, and
 * getProgress reads the time under the center line. getLeft and getWidth give the pixel extent of
 * the whole strip, which EffectTrackVisualizer uses to place its bands.
 */
package com.taobao.taopai.business.edit.effect;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.media.VideoThumbnailer;
import com.taobao.taopai.business.ut.SystemModuleTracker;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineItemViewHolder> {
    /**
     * Pixel width of one full item, which is also the number of pixels per maxItemProgress of
     * time.
     */
    private final float itemWidth;

    private RecyclerView target;

    private float maxProgress;
    private float maxItemProgress = 1.0f;
    private VideoThumbnailer thumbnailer;

    public TimelineAdapter(Context context, VideoThumbnailer thumbnailer) {
        this.setHasStableIds(true);
        this.thumbnailer = thumbnailer;

        itemWidth = context.getResources().getDimension(R.dimen.taopai_editor_effect_preview_image_width);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * set maximum progress (totalDuration)
     */
    public void setMax(float max) {
        maxProgress = max;
        notifyDataSetChanged();
    }

    @Override
    public TimelineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TimelineItemViewHolder.newInstance(parent);
    }
    @Override
    public void onBindViewHolder(TimelineItemViewHolder holder, int position) {
        float startTime = maxItemProgress * position;
        // The last item covers only the remaining time. For example, a maximum of 3.4 gives 4
        // items, and the last one starts at 3.0, lasts 0.4 and is 0.4 × itemWidth wide.
        float duration = Math.min(maxItemProgress, maxProgress - startTime);
        holder.onBind(thumbnailer, startTime, Math.round(itemWidth * duration));
    }

    @Override
    public int getItemCount() {
        // Rounds up so the remainder gets its own item; a maximum of 0 gives no items.
        return (int)Math.ceil(maxProgress / maxItemProgress);
    }

    public RecyclerView getTarget() {
        return target;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.target = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.target = null;
    }

    public void onTimeChanged(float time) {
        if (null == target) {
            return;
        }

        // Programmatic scrolling is skipped while the user drags or flings, so playback updates
        // don't fight the gesture.
        if (RecyclerView.SCROLL_STATE_IDLE != target.getScrollState()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)target.getLayoutManager();

        int first = layoutManager.findFirstVisibleItemPosition();
        if (RecyclerView.NO_POSITION == first) {
            return;
        }

        // For example, time 2.25 with an itemWidth of 100 gives position 2 and an offset of -25,
        // which puts the 2.25 s point at the list's start edge.
        int position = (int)Math.floor(time / maxItemProgress);
        int offset = -Math.round((time - (position * maxItemProgress)) * itemWidth);
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    public int getLeft() {
        if (null == target) {
            return 0;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)target.getLayoutManager();

        int offset = 0;
        // The content's left edge is the first visible item's left minus position × itemWidth. For
        // example, item 3 at left 50 with an itemWidth of 100 gives -250. This holds because only
        // the last item is narrower than itemWidth.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (RecyclerView.NO_POSITION == position) {
            // With no visible items, the content's left edge is reported at the center line.
            offset = target.getWidth() / 2;
        } else {
            RecyclerView.ViewHolder holder = target.findViewHolderForAdapterPosition(position);
            if (null == holder) {
                SystemModuleTracker.TRACKER.onRecyclerViewFindViewHolderForAdapterPositionNull(position);
                // The missing holder is logged and 0 is returned.
                return offset;
            }
            offset = -Math.round(position * itemWidth);
            if (null != holder.itemView) {
                offset += holder.itemView.getLeft();
            }
        }
        return offset;
    }


    public int getWidth() {
        // For example, 3.4 s at 100 px per item gives 340 px.
        return (int)(itemWidth * maxProgress / maxItemProgress);
    }

    public float getProgress() {
        if (null == target) {
            return 0;
        }

        View v = target.findChildViewUnder(target.getWidth()/2, target.getHeight() / 2);
        if (null != v) {
            RecyclerView.ViewHolder vh = target.getChildViewHolder(v);
            int position = vh.getAdapterPosition();
            // The fraction of the center item that lies left of the center line. For example, in a
            // 1080 px list, item 5 at left 500 gives 0.4, so the progress is 5.4 s.
            float offsetRatio = (target.getWidth()/2 - v.getLeft()) / itemWidth;
            return (position + offsetRatio) * maxItemProgress;
        }

        return 0;
    }
}
