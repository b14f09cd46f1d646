/*
 * Tracks the clips of a segmented recording: one pending clip from record start until pause, plus
 * a list of finished clips whose summed lengths drive the duration and clip-count limits.
 * Recording calls come as onRecordStarted, any number of onRecordFrame, then onRecordPaused, which
 * moves the pending clip into the list and registers it with the Project. removeLastClip and
 * setSelection update the Project as well, and cached totals are recomputed after a pause,
 * removal, selection or clear. Change listeners get a position, where a position equal to the list
 * size means the pending clip.
 */
package com.taobao.taopai.clip;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.utils.TPFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄片段视频管理
 */
public class TPClipManager {
    public interface Listener {
        public void onClipCreate(TPClipManager manager, TPVideoBean clip);

        public void onClipDelete(TPClipManager manager, TPVideoBean clip);
    }

    public interface OnClipChangeListener {
        public void onClipChange(TPClipManager manager, int position);
    }

    private ArrayList<OnClipChangeListener> mClipChangeListenerList;

    private List<Listener> mListenerList;
    private List<TPVideoBean> videos;
    /**
     * Minimum clip length, in the same milliseconds as videoTimes.
     */
    public int minClipDuration;

    private float timelineDuration;

    /**
     * set最小时间
     * @param minDuration
     */
    public void setMinClipRecordTime(int minDuration) {
        this.minClipDuration = minDuration;
    }

    /**
     * 获取最小时间
     */
    public int getMinClipRecordTime() {
        return minClipDuration;
    }

    /**
     * Limit in milliseconds, including the DURATION_ERROR_VALUE margin added by setMaxDuration.
     */
    private int mMaxDuration;
    /**
     * Zero or negative means no limit on the clip count.
     */
    private int maxClipCount;
    public static final int DURATION_ERROR_VALUE  = 500;
    /**
     * Sum of videoTimes over finished clips only; readers add the pending clip themselves.
     */
    private long mDuration;
    /**
     * Clip being recorded; null between a pause and the next start.
     */
    private TPVideoBean mLastClip;
    private final Project project;

    public void setMaxClipCount(int maxClipCount) {
        this.maxClipCount = maxClipCount;
    }

    /**
     * Keeps only the clips at the given indexes, in array order; out-of-range and repeated indexes
     * are skipped because a taken slot is set to null. For clips A,B,C and selection {2,0,2} the
     * list becomes C,A, and the Project receives the old list holding null,B,null.
     */
    public void setSelection(int[] selection) {
        if (null != videos) {
            // clips left in this list after the loop are the ones not selected
            List<TPVideoBean> removedClips = videos;
            List<TPVideoBean> remainingClips = new ArrayList<TPVideoBean>();
            for (int index : selection) {
                if (0 <= index && index < removedClips.size()) {
                    TPVideoBean clip = removedClips.get(index);
                    if (null != clip) {
                        removedClips.set(index, null);
                        remainingClips.add(clip);
                    }
                }
            }
            project.removeMontageClips(removedClips);
            videos = remainingClips;
            updateDuration();
        }
    }

    public void destroy() {
        if (null != videos) {
            videos.clear();
        }
        if (null != mListenerList) {
            mListenerList.clear();
        }
    }

    public void addClipChangeListener(OnClipChangeListener clipChangeListener) {
        mClipChangeListenerList.add(clipChangeListener);
    }

    public TPClipManager(File workspace, Project project) {
        this.project = project;
        mClipChangeListenerList = new ArrayList<OnClipChangeListener>();
        mListenerList = new ArrayList<Listener>();
        videos = new ArrayList<TPVideoBean>();
        project.ensureWorkspace(workspace);
    }

    public void addListener(Listener listener) {
        mListenerList.add(listener);
    }

    public List<TPVideoBean> getClipList() {
        return videos;
    }

    public List<TPVideoBean> getCloneClipList() {
        List<TPVideoBean> mCloneVideos = new ArrayList<TPVideoBean>();
        mCloneVideos.addAll(videos);
        return mCloneVideos;
    }

    public void onRecordStarted(String videoFile, float videoSpeed) {
        mLastClip = new TPVideoBean();
        // At speed 2 the scale is 0.5, so a 4000 ms recording spans 2 s on the timeline.
        mLastClip.timeScale = 1 / videoSpeed;
        mLastClip.videoFile = videoFile;

        dispatchClipCreate(mLastClip);
    }

    public void onRecordFrame(long partTimes) {
        // update record duration
        if(null != mLastClip) {
            mLastClip.videoTimes = partTimes;

            // The pending clip sits one past the last finished clip.
            dispatchClipChange(videos.size());
        }
    }

    public void onRecordPaused() {
        final TPVideoBean clip = onRecordPausedInternal();
        if (null != clip) {
            // The stored copy was just appended, so it is at the last index.
            project.addClip(videos.size() - 1, clip.videoTimes, clip.videoFile);
        }
    }

    private TPVideoBean onRecordPausedInternal() {
        TPVideoBean clip = null;

        if (null != mLastClip && mLastClip.videoTimes >= 0) {
            // Stores a copy and clears the pending clip so totals, which add mLastClip on read, do
            // not count it twice.
            clip = new TPVideoBean(mLastClip);
            videos.add(clip);
            mLastClip = null;
            updateDuration();

            dispatchClipChange(videos.size() - 1);
        }

        return clip;
    }

    public void setMaxDuration(int duration) {

        // setMaxDuration(15000) stores 15500, so the limit trips only 500 ms past the requested
        // length.
        mMaxDuration = duration + DURATION_ERROR_VALUE;
    }

    public float getMaxDuration() {
        return mMaxDuration;
    }

    public boolean isMaxDurationReached() {
        return getDuration() >= mMaxDuration;
    }

    public boolean hasUnlimitedClipCount() {
        return maxClipCount <= 0;
    }

    public boolean isMaxClipNumsReached() {
        if (this.hasUnlimitedClipCount()) {
            return false;
        }

        // Counts the pending clip, so with maxClipCount 3, two finished clips plus one recording
        // already reach the limit.
        int count = mLastClip == null ? 0 : 1;
        count += videos.size();

        return count >= maxClipCount;
    }

    public int getDuration() {
        return (int)(mDuration + getLastClipDurationMillis());
    }

    public float getDurationSeconds() {
        return (mDuration + getLastClipDurationMillis()) / 1000f;
    }

    public float getTimelineDuration() {
        return timelineDuration + getLastClipTimelineDuration();
    }

    private long getLastClipDurationMillis() {
        return mLastClip == null ? 0 : mLastClip.videoTimes;
    }
    private float getLastClipTimelineDuration() {
        return mLastClip == null ? 0 : mLastClip.getTimelineDuration();
    }

    private int getRemainingDuration() {
        // Uses finished clips only, ignoring the pending one, and never goes below zero.
        return Math.max((int) (mMaxDuration - mDuration), 0);
    }

    private void updateDuration() {
        long videoTimes = 0;
        long timelineDurationMicros = 0;
        for (TPVideoBean clip : videos) {
            videoTimes += clip.videoTimes;
            timelineDurationMicros += clip.getDurationMicros();
        }
        mDuration = videoTimes;
        // Converts summed microseconds to timeline seconds; mDuration instead keeps raw recorded
        // milliseconds.
        timelineDuration = timelineDurationMicros / 1000000f;
    }

    public ClipState getClipState(int position) {
        // A position equal to the list size is the pending clip; the last finished clip shows
        // SELECTED while lastSelected is set.
        return position == this.videos.size() ? ClipState.CAPTURING :
               position == this.videos.size() - 1 ? (lastSelected ? ClipState.SELECTED : ClipState.READY) :
               ClipState.READY
               ;
    }

    public TPVideoBean getClip(int position) {
        // A position equal to the list size returns mLastClip, which may be null.
        return position == videos.size() ? mLastClip : videos.get(position);
    }

    public int getClipCount() {
        return (mLastClip == null ? 0 : 1) + videos.size();
    }

    public boolean isEmpty() {
        return this.videos == null || this.videos.isEmpty();
    }

    public boolean hasProgress() {
        return !this.isEmpty() || this.mLastClip != null;
    }

    /**
     * Drops the newest finished clip and its file; the pending clip is untouched, and the Project
     * removes the same index unless the list was empty.
     */
    public void removeLastClip() {
        int index = removeLastClipInternal();
        if (-1 != index) {
            project.removeMontageClip(index);
        }
    }

    private int removeLastClipInternal() {
        int index;
        if (videos.isEmpty()) {
            index = -1;
        } else {
            index = videos.size() - 1;
            final TPVideoBean clip = videos.get(index);
            videos.remove(index);
            TPFileUtils.deleteFile(clip.videoFile);
            updateDuration();

            dispatchClipDelete(clip);
        }
        return index;
    }

    /**
     * Deletes no files, notifies no listeners and leaves the Project as it was.
     */
    public void clear() {
        videos.clear();
        updateDuration();
    }

    private void dispatchClipDelete(TPVideoBean clip) {
        for (Listener listener : mListenerList) {
            listener.onClipDelete(this, clip);
        }
    }

    private void dispatchClipCreate(TPVideoBean clip) {
        for (Listener listener : mListenerList) {
            listener.onClipCreate(this, clip);
        }
    }

    private void dispatchClipChange(int position) {
        for(OnClipChangeListener clipChangeListener : mClipChangeListenerList) {
            clipChangeListener.onClipChange(this, position);
        }
    }

    private boolean lastSelected;
    public void setLastClipSelected(boolean selected) {
        // Ignored when no clip has finished, so lastSelected keeps its old value.
        if (!videos.isEmpty()) {
            lastSelected = selected;
            dispatchClipChange(videos.size() - 1);
        }
    }

    public boolean isLastClipMinTime() {
        // True while the pending clip is still short, such as 800 ms against a minimum of 1000.
        return null != mLastClip && mLastClip.videoTimes >= 0 && mLastClip.videoTimes < minClipDuration;
    }

    public boolean isReachJumpTime() {
        // With mMaxDuration 15500, mDuration 15000 and a minimum of 1000, 500 ms remain, so this
        // returns true.
        return getRemainingDuration() < minClipDuration || getRemainingDuration() <= 0;
    }
}
