/*
 * Builds its children in code: two full-size placeholder views that start hidden, then a 50dp text
 * strip pinned to the bottom. The strip is added last, so it draws above them. A state change
 * swaps the strip's text, and pull progress sets its opacity.
 */
package com.taobao.homeai.view.fresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * The home pull-to-refresh layout's own header: a line of text at its bottom that says what
 * letting go will do, with the second floor and travel floor as full-size views that stay hidden
 * until the layout shows them.
 */
public class TBHeaderContainer extends TBHeaderBaseContainer {

    private final TextView mStateText;
    private final View mSecondFloorView;
    private final View mFliggyFloorView;

    public TBHeaderContainer(Context context) {
        super(context);
        mSecondFloorView = new View(context);
        mSecondFloorView.setVisibility(View.GONE);
        addView(mSecondFloorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFliggyFloorView = new View(context);
        mFliggyFloorView.setVisibility(View.GONE);
        addView(mFliggyFloorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        int height = RefreshViewUnitUtils.dip2px(context, 50);
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        // Calls onStateChanged directly, because changeToState would return early for NONE, which
        // is already the current state. This clears the text without notifying any listener.
        onStateChanged(RefreshState.NONE, RefreshState.NONE);
    }

    @Override
    protected void onStateChanged(RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PULL_TO_REFRESH:
                mStateText.setText(R.string.home_refresh_pull_to_refresh);
                break;
            case RELEASE_TO_REFRESH:
                mStateText.setText(R.string.home_refresh_release_to_refresh);
                break;
            case REFRESHING:
                mStateText.setText(R.string.home_refresh_refreshing);
                break;
            // Releasing toward either floor shows the same prompt.
            case PREPARE_TO_SECOND_FLOOR:
            case RELEASE_TO_FLIGGY_FLOOR:
                mStateText.setText(R.string.home_refresh_release_to_second_floor);
                break;
            // NONE, SECOND_FLOOR_START and SECOND_FLOOR_END all clear the text.
            default:
                mStateText.setText("");
                break;
        }
    }

    @Override
    public void setProgress(float progress) {
        // Clamped to the valid alpha range: a progress of 0.5 gives half opacity, 1.6 gives full,
        // and a negative value gives fully transparent.
        mStateText.setAlpha(Math.max(0f, Math.min(1f, progress)));
    }

    @Override
    public View getSecondFloorView() {
        return mSecondFloorView;
    }

    @Override
    public View getFliggyFloorView() {
        return mFliggyFloorView;
    }
}
