/** Stand-in for the uikit widget library's TBCircularProgress: a spinner with a line of text under it. */
package com.taobao.uikit.extend.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TBCircularProgress extends LinearLayout {
    private final TextView mText;

    public TBCircularProgress(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mText = new TextView(context);
        addView(mText);
    }

    public void setProgressText(String text) {
        mText.setText(text);
    }
}
