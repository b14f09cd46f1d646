/*
 * Shows the recording time on a TextView and, while recording, runs a UI-thread loop that advances
 * the clip manager and keeps AR paster music in step. onRecordStart resets state and posts
 * mUpdateTimelineTask. The task reposts itself every 25 ms until the clip manager reports its
 * maximum duration, then runs the limit callback. onRecordStop removes any pending run. The label
 * is refreshed through onRecordTimeChanged, both from the loop and from the constructor.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.paster.ArPasterManager;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.thread.UIPoster;

public class TimelineBinding {

    private final TextView tvTime;
    private final RecorderModel modelRecorder;
    private long mStartTime;
    private int mLastMusicLoopSecond = -1;
    private ArPasterManager pasterMusicManager;
    private Runnable onRecordLimitReached;
    private final TPClipManager clipManager;

    public TimelineBinding(View viewRoot, TPClipManager manager, RecorderModel recorderModel) {
        this.modelRecorder = recorderModel;
        this.clipManager = manager;
        tvTime = (TextView)viewRoot.findViewById(R.id.taopai_record_video_recordtime_txt);
        onRecordTimeChanged();
    }

    public void setOnRecordLimitReachedCallback(Runnable callback) {
        this.onRecordLimitReached = callback;
    }

    public void setPasterMusicManager(ArPasterManager instance) {
        this.pasterMusicManager = instance;
    }

    private Runnable mUpdateTimelineTask = new Runnable() {
        @Override
        public void run() {
            // Zero means the loop has not started. The first tick after onRecordStart reads the
            // clock, so elapsed time counts from that tick.
            if (0 == mStartTime) {
                mStartTime = System.currentTimeMillis();
            }
            long recorderTime = System.currentTimeMillis() - mStartTime;
            clipManager.onRecordFrame(recorderTime);
            onRecordTimeChanged();

            // 贴纸音乐控制
            if(pasterMusicManager != null && pasterMusicManager.getVideoSlice() != null){
                // Whole seconds of clip duration (integer division) are compared with the slice
                // end, and the music restarts at each multiple so that it loops. With an end of
                // 15, ticks at 0, 15 and 30 s restart it. mLastMusicLoopSecond keeps the roughly
                // 40 ticks within that same second from restarting it again.
                int videoDur = clipManager.getDuration()/1000;
                int tagetDur = (int)(pasterMusicManager.getVideoSlice().end);
                int temp = videoDur % tagetDur;

                if(temp == 0 && videoDur != mLastMusicLoopSecond){
                    mLastMusicLoopSecond = videoDur;
                    pasterMusicManager.seekTo(0);
                    pasterMusicManager.recordStart();
                }
                float recordTime = clipManager.getDurationSeconds();
                pasterMusicManager.updateRecordTime(recordTime);
            }

            // Reaching the limit ends the loop by not reposting, so from here the callback runs
            // once per recording.
            if (clipManager.isMaxDurationReached()) {
                // 录制达到最大时长，停止录制
                if (onRecordLimitReached != null) {
                    onRecordLimitReached.run();
                }
            } else {
                // ui thread loop
                UIPoster.postDelayed(this, 25l);
            }
        }
    };

    public void onRecordTimeChanged() {
        final float duration = clipManager.getTimelineDuration();
        final float maxDuration = modelRecorder.getMaxTimelineDuration();
        // With no recorded time the label shows the maximum; otherwise the time is capped at the
        // maximum and cut to whole seconds. For example, with a maximum of 15: 0 shows 15, 7.8
        // shows 7 and 20 shows 15.
        float normalizedDuration = duration <= 0 ? maxDuration : Math.min(duration, maxDuration);

        Context context = tvTime.getContext();
        String text = context.getString(R.string.taopai_second_pattern, (int)normalizedDuration);
        tvTime.setText(text);
    }

    public void onRecordStart() {
        mStartTime = 0;
        // Resetting to -1 lets the first tick, at second 0, restart the music from the beginning.
        mLastMusicLoopSecond = -1;
        UIPoster.post(mUpdateTimelineTask);
    }

    public void onRecordStop() {
        UIPoster.removeCallbacks(mUpdateTimelineTask);
    }
}
