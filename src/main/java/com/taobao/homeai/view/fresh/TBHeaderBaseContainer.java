package com.taobao.homeai.view.fresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the header that the home pull-to-refresh layout pulls down: it keeps the refresh state
 * that the layout moves it through and tells the page's pull listener of each change.
 */
public abstract class TBHeaderBaseContainer extends FrameLayout {

    public enum RefreshState {
        NONE,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        PREPARE_TO_SECOND_FLOOR,
        SECOND_FLOOR_START,
        SECOND_FLOOR_END,
        RELEASE_TO_FLIGGY_FLOOR
    }

    protected RefreshState mState = RefreshState.NONE;

    protected TBSwipeRefreshLayout.OnPullRefreshListener mPullRefreshListener;

    public TBHeaderBaseContainer(Context context) {
        super(context);
    }

    public void setPullRefreshListener(TBSwipeRefreshLayout.OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public RefreshState getCurrentState() {
        return mState;
    }

    /** Moves to the state; a move to the state it is in already changes nothing and tells no one. */
    public void changeToState(RefreshState state) {
        if (state == null || state == mState) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        onStateChanged(oldState, state);
        if (mPullRefreshListener != null) {
            mPullRefreshListener.onRefreshStateChanged(oldState, state);
        }
    }

    /** Shows the new state. */
    protected abstract void onStateChanged(RefreshState oldState, RefreshState newState);

    /** How far the pull has gone, 0 at rest and 1 at the refresh distance (more when pulled past it). */
    public abstract void setProgress(float progress);

    /** The view shown when the pull reaches the second floor. */
    public abstract View getSecondFloorView();

    /** The view that slides in when the pull is released on the travel floor. */
    public abstract View getFliggyFloorView();
}
