/*
 * A single text view fills the footer, and each load-more state swaps in its own prompt string.
 */
package com.taobao.homeai.view.fresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.taobao.ihomed.R;

/** The home pull-to-refresh layout's own footer: a line of text that says what letting go will do. */
public class TBLoadMoreFooterView extends TBBaseLoadMoreFooter {

    private final TextView mStateText;

    public TBLoadMoreFooterView(Context context) {
        super(context);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStateChanged(LoadMoreState oldState, LoadMoreState newState) {
        switch (newState) {
            case PUSH_TO_LOAD:
                mStateText.setText(R.string.home_refresh_push_to_load);
                break;
            case RELEASE_TO_LOAD:
                mStateText.setText(R.string.home_refresh_release_to_load);
                break;
            case LOADING:
                mStateText.setText(R.string.home_refresh_loading);
                break;
            // NONE clears the text. The constructor sets no text, so the footer also starts blank
            // before any state change.
            default:
                mStateText.setText("");
                break;
        }
    }
}
