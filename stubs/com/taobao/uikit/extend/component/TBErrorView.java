/** Stand-in for the uikit widget library's TBErrorView: an error page with the error's message (or a title and subtitle) and a left and a right button. */
package com.taobao.uikit.extend.component;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.uikit.extend.component.error.Error;

public class TBErrorView extends android.widget.FrameLayout {
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;

    public TBErrorView(android.content.Context context) {
        super(context);
        init(context);
    }

    public TBErrorView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TBErrorView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(android.content.Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        leftButton = new Button(context);
        rightButton = new Button(context);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        column.addView(messageView);
        column.addView(leftButton);
        column.addView(rightButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the message of an {@link Error}; other objects are shown as text. */
    public void setError(Object a0) {
        if (a0 instanceof Error) {
            messageView.setText(((Error) a0).errorMsg);
        } else {
            messageView.setText(a0 == null ? "" : String.valueOf(a0));
        }
    }

    public void setIcon(int a0) { }

    public void setIconUrl(String a0) { }

    public void setButton(ButtonType type, String text, View.OnClickListener listener) {
        Button button = type == ButtonType.BUTTON_RIGHT ? rightButton : leftButton;
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    public void setButtonVisibility(ButtonType type, int visibility) {
        (type == ButtonType.BUTTON_RIGHT ? rightButton : leftButton).setVisibility(visibility);
    }

    public enum ButtonType {
        BUTTON_LEFT,
        BUTTON_RIGHT
    }

    private String mTitle;
    private String mSubTitle;

    /** Shows a title above the message line (with the subtitle under it). */
    public void setTitle(String title) {
        mTitle = title;
        showTitles();
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        showTitles();
    }

    private void showTitles() {
        StringBuilder text = new StringBuilder(mTitle == null ? "" : mTitle);
        if (mSubTitle != null && mSubTitle.length() > 0) {
            text.append('\n').append(mSubTitle);
        }
        messageView.setText(text);
    }
}
