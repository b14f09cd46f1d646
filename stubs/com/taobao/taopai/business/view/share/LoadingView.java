/*
 * The constructor builds the content in code, a spinner above a white text line on a translucent
 * black panel, over a transparent window; the text setters write that one line.
 */
package com.taobao.taopai.business.view.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the video SDK's LoadingView: a small modal dialog with a spinner and a line of text. */
public class LoadingView extends Dialog {
    private final TextView textView;

    public LoadingView(Context context) {
        this(context, true);
    }

    public LoadingView(Context context, boolean cancelable) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        content.addView(textView);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
    }

    /** An empty text keeps the one shown. */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    public void updateProgressText(String text) {
        textView.setText(text);
    }
}
