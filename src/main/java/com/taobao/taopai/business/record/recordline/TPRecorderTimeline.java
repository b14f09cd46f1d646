/*
 * Acts as the chart adapter for the recorder timeline. A TPSegmentedDrawable, set as the clip list
 * view's background, draws one segment per clip from a TPClipManager, using each clip's
 * videoTimes, the manager's maximum duration and a selector drawable styled by clip state. Clip
 * create, delete and change events each invalidate the drawable so it redraws.
 */
package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.clip.ClipState;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

public class TPRecorderTimeline extends TPChartAdapter.Stub implements TPClipManager.Listener, TPClipManager.OnClipChangeListener {

    private TPClipManager mClipManager;
    private View mRootView;
    private TPSegmentedDrawable mDrawable = new TPSegmentedDrawable();
    private Drawable mSegmentItemDrawable;
    private int[] mDrawableStateList = new int[2];

    /**
     * The adapter is attached before the drawable goes on the view, and listeners are registered
     * last, followed by an initial invalidation.
     */
    public TPRecorderTimeline(View rootView, TPClipManager clipManager) {
        mRootView = rootView;
        mDrawable.setAdapter(this);
        View segmentedBackgroundView = mRootView.findViewById(R.id.taopai_recorder_video_timeline_clip_list);
        segmentedBackgroundView.setBackground(mDrawable);
        mSegmentItemDrawable = ContextCompat.getDrawable(rootView.getContext(), R.drawable.tp_recorder_timeline_clip_item_selector);
        setClipManager(clipManager);
    }

    private void setClipManager(TPClipManager clipManager) {
        mClipManager = clipManager;
        mClipManager.addClipChangeListener(this);
        mClipManager.addListener(this);
        invalidateChart();
    }

    private void invalidateChart() {
        mDrawable.invalidateSelf();
    }


    @Override
    public void onClipChange(TPClipManager manager, int index) {
        invalidateChart();
    }

    @Override
    public void onClipCreate(TPClipManager manager, TPVideoBean item) {
        invalidateChart();
    }

    @Override
    public void onClipDelete(TPClipManager manager, TPVideoBean item) {
        invalidateChart();
    }

    /**
     * Key 2 gives the videoTimes of the clip at position; other keys go to the Stub. getClip runs
     * first, whatever the key.
     */
    @Override
    public float getFloat(int position, int key) {
        TPVideoBean item = mClipManager.getClip(position);

        switch (key) {
            case 2:
                return item.videoTimes;
        }
        return super.getFloat(position, key);
    }

    /**
     * CAPTURING sets no state, SELECTED sets checked plus selected, and READY sets enabled. The
     * same selector instance is returned for every position, so the caller must use it before
     * asking for the next. The state is cleared before the refilled array is applied so the change
     * is seen.
     */
    @Override
    public Drawable getDrawable(int position) {
        ClipState state = mClipManager.getClipState(position);

        switch (state) {
            case CAPTURING:
                mDrawableStateList[0] = 0;
                mDrawableStateList[1] = 0;
                break;

            case SELECTED:
                mDrawableStateList[0] = android.R.attr.state_checked;
                mDrawableStateList[1] = android.R.attr.state_selected;
                break;

            case READY:
                mDrawableStateList[0] = android.R.attr.state_enabled;
                mDrawableStateList[1] = 0;
                break;
        }

        mSegmentItemDrawable.setState(null);
        mSegmentItemDrawable.setState(mDrawableStateList);
        mSegmentItemDrawable.invalidateSelf();
        return mSegmentItemDrawable;
    }

    /**
     * Key 0 returns the manager's maximum duration; other keys go to the Stub.
     */
    @Override
    public float getFloat(int key) {
        switch (key) {
            case 0:
                return mClipManager.getMaxDuration();
        }

        return super.getFloat(key);
    }

    @Override
    public int getCount() {
        return mClipManager.getClipCount();
    }

}
