/*
 * A no-padding text view that shows a coloured topic in front of body text. Callers set the
 * content, topic and colour, then call refreshText, which joins topic and content and colours only
 * the topic range.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

public class CommunityContentText extends NoPaddingTextView {
    String mContent = "";
    String mTopic = "";
    /**
     * Starts at 0, a fully transparent colour, until setTopicColor receives a non-empty colour
     * string.
     */
    int mTopicColor;
    SpannableString mSpannableString;

    public CommunityContentText(Context context) {
        super(context);
        init();
    }

    public CommunityContentText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityContentText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

    }

    public void setTopicColor(String textColor) {
        if (!TextUtils.isEmpty(textColor)) {
            mTopicColor = Color.parseColor(textColor);
        }
    }

    public void setTopicContent(String topic) {
        // Null becomes empty, so refreshText never sees null when it joins the strings and
        // measures the topic length.
        mTopic = (topic == null) ? "" : topic;
    }

    public void setContent(String content) {
        mContent = (content == null) ? "" : content;
    }

    public void refreshText() {
        mSpannableString = new SpannableString(mTopic + mContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mTopicColor);
        // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the topic's start but not at
        // its end; an empty topic gives an empty span.
        mSpannableString.setSpan(colorSpan, 0, mTopic.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(mSpannableString);
    }
}
