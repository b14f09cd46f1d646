package com.taobao.taopai.business.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the video SDK's BadgeView: a small rounded label that shows a count. */
public class BadgeView extends TextView {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Fills the badge with the colour, its corners rounded by the radius in dp. */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dipRadius * getResources().getDisplayMetrics().density);
        background.setColor(badgeColor);
        setBackground(background);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }
}
