/*
 * Shows or hides a small red dot inside a FrameLayout. setEnableShowRedDot is the entry point: it
 * clears any existing child, then either makes the view visible and adds a fresh dot or hides the
 * view. The key and id fields are only stored and returned for callers; nothing here reads them.
 */
package com.talvario.dxcext.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.utils.DimensionUtil;

public class DesignerDotView extends FrameLayout {
    private Context context;
    // 是否启用
    public boolean enableShowRedDot;
    // 是否需要开启红点的key
    public String enableShowRedDotKey;
    // 红点id
    public String redDotId;

    public DesignerDotView(@NonNull Context context) {
        this(context, null);
    }

    public DesignerDotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerDotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Appends a new dot child on every call without clearing first, so calling it directly twice
     * stacks two dots; setEnableShowRedDot clears before calling it.
     */
    public void addDotView() {
        int bubbleSize = DimensionUtil.dpToPx(10);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius is half of 10dp minus 2dp and the side is 10dp minus 4dp, so the
        // radius is half the side and the dot is round; at 3 px per dp the dot is 18 px wide with
        // a 9 px radius.
        gradientDrawable.setCornerRadius((bubbleSize / 2) - DimensionUtil.dpToPx(2));
        gradientDrawable.setColor(Color.RED);
        View dotView = new View(context);
        dotView.setBackground(gradientDrawable);
        LayoutParams framelayoutParams = new LayoutParams(bubbleSize - DimensionUtil.dpToPx(4), bubbleSize - DimensionUtil.dpToPx(4));
        framelayoutParams.gravity = Gravity.CENTER;
        addView(dotView, framelayoutParams);
    }

    public String getEnableShowRedDotKey() {
        return enableShowRedDotKey;
    }

    public String getRedDotId() {
        return redDotId;
    }

    public void setEnableShowRedDot(boolean enableShowRedDot) {
        this.enableShowRedDot = enableShowRedDot;
        // Cleared first so that repeated calls with true leave exactly one dot.
        removeAllViews();
        if (enableShowRedDot) {
            setVisibility(VISIBLE);
            addDotView();
        } else {
            setVisibility(GONE);
        }

    }

    public void setEnableShowRedDotKey(String enableShowRedDotKey) {
        this.enableShowRedDotKey = enableShowRedDotKey;
    }

    public void setRedDotId(String redDotId) {
        this.redDotId = redDotId;
    }
}
