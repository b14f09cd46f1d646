package com.taobao.homeai.view.fresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the footer that the home pull-to-refresh layout pushes up: it keeps the load-more state
 * that the layout moves it through and tells the page's push listener of each change.
 */
public abstract class TBBaseLoadMoreFooter extends FrameLayout {

    public enum LoadMoreState {
        NONE,
        PUSH_TO_LOAD,
        RELEASE_TO_LOAD,
        LOADING
    }

    protected LoadMoreState mState = LoadMoreState.NONE;

    protected TBSwipeRefreshLayout.OnPushLoadMoreListener mPushLoadMoreListener;

    public TBBaseLoadMoreFooter(Context context) {
        super(context);
    }

    public void setPushLoadMoreListener(TBSwipeRefreshLayout.OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    public LoadMoreState getCurrentState() {
        return mState;
    }

    /** Moves to the state; a move to the state it is in already changes nothing and tells no one. */
    public void changeToState(LoadMoreState state) {
        if (state == null || state == mState) {
            return;
        }
        LoadMoreState oldState = mState;
        mState = state;
        onStateChanged(oldState, state);
        if (mPushLoadMoreListener != null) {
            mPushLoadMoreListener.onLoadMoreStateChanged(oldState, state);
        }
    }

    /** Shows the new state. */
    protected abstract void onStateChanged(LoadMoreState oldState, LoadMoreState newState);
}
