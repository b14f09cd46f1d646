/*
 * Feeds clip data from a TPClipManager into a TPSegmentedDrawable set as the timeline view's
 * background, acting as its chart adapter. It supplies the clip count, per-clip videoTimes, the
 * maximum duration and a state-styled segment drawable. It registers for clip create, delete and
 * change events and invalidates the drawable on each, so the chart redraws from the manager's
 * current state. setVisible shows or hides the whole root view.
 */
package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.ClipState;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

public class SocialRecorderTimeline extends TPChartAdapter.Stub implements TPClipManager.Listener, TPClipManager.OnClipChangeListener {

    private TPClipManager mClipManager;
    private View mRootView;
    private TPSegmentedDrawable mDrawable = new TPSegmentedDrawable();
    private Drawable mSegmentItemDrawable;
    private int[] mDrawableStateList = new int[2];
    private TPSegmentedDrawable mBackgroundDrawable = new TPSegmentedDrawable();

    private RecorderModel mRecorderModel;

    /**
     * The adapter is set before the drawable becomes the view's background, and listeners are
     * registered last, followed by a first invalidation. rootView must contain the timeline clip
     * list view.
     */
    public SocialRecorderTimeline(View rootView, TPClipManager clipManager, RecorderModel recorderModel) {
        mRootView = rootView;
        mDrawable.setAdapter(this);
        mRecorderModel = recorderModel;
        View segmentedBackgroundView = mRootView.findViewById(R.id.taopai_recorder_video_timeline_clip_list);
        segmentedBackgroundView.setBackground(mDrawable);
        mSegmentItemDrawable = ContextCompat.getDrawable(rootView.getContext(), R.drawable.taopai_social_recorder_timeline_clip_item_selector);
        setClipManager(clipManager);
    }


    /**
     * Uses INVISIBLE rather than GONE, so the timeline keeps its layout space while hidden.
     */
    public void setVisible(boolean visible) {
        if (mRootView != null) {
            mRootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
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
     * Key 2 returns the clip's videoTimes; other keys go to the Stub. The clip is fetched before
     * the key is checked, so position must be a valid clip index for every key.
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
     * One selector drawable serves every segment, so its state reflects only the latest position
     * and must be drawn before the next call. A state not listed keeps the previous call's array
     * values. The array is refilled in place, so the state is cleared first to make the second
     * setState register as a change.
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
