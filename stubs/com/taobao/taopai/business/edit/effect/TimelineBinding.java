package com.taobao.taopai.business.edit.effect;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.edit.Timeline;

/**
 * Stand-in for the video SDK's timeline scroll binding: while the user scrolls the thumbnail
 * timeline, playback pauses and seeks to the time under the timeline's centre.
 */
public class TimelineBinding extends RecyclerView.OnScrollListener {
    private final Timeline timeline;
    private final TimelineAdapter adapter;

    public TimelineBinding(Timeline timeline, TimelineAdapter adapter) {
        this.timeline = timeline;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState && timeline.isPlaying()) {
            timeline.pause();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (RecyclerView.SCROLL_STATE_IDLE != recyclerView.getScrollState()) {
            timeline.seekTo(adapter.getProgress());
        }
    }
}
