/*
 * A full-width white overlay that shows one remote image; attach adds it to a parent or reveals it
 * there, and detach hides it. The view is found again through a private tag object, so repeated
 * attach calls reuse one instance instead of stacking new ones.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designermywork.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class BindingGuideLayout extends FrameLayout {
    /**
     * Tags are matched with equals, which for a plain Object is identity, so only views tagged
     * here are found.
     */
    private static final Object VIEW_TAG = new Object();
    private TUrlImageView ivContent;

    public BindingGuideLayout(@NonNull Context context) {
        this(context, null);
    }

    public static void attach(ViewGroup parent, String imgUrl) {
        View guideLayout = parent.findViewWithTag(VIEW_TAG);
        if (guideLayout == null) {
            guideLayout = new BindingGuideLayout(parent.getContext());
            guideLayout.setTag(VIEW_TAG);
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            parent.addView(guideLayout, -1, -2);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }
        if (guideLayout instanceof BindingGuideLayout) {
            BindingGuideLayout bindingGuideLayout = (BindingGuideLayout) guideLayout;
            bindingGuideLayout.setImgUrl(imgUrl);
        }
    }

    public static void detach(ViewGroup parent) {
        View guideLayout = parent.findViewWithTag(VIEW_TAG);
        if (guideLayout != null) {
            // The overlay is hidden, not removed, so the next attach finds it and reuses it.
            guideLayout.setVisibility(View.GONE);
        }
    }

    public BindingGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindingGuideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Because it is clickable, the overlay takes touches, so views behind it do not receive
        // them.
        setClickable(true);
        setBackgroundColor(Color.WHITE);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_binding_guide, this);
        ivContent = findViewById(R.id.iv_binding_guide);
    }

    /**
     * Does nothing if the inflated layout lacked iv_binding_guide.
     */
    private void setImgUrl(String imgUrl) {
        if (ivContent != null) {
            ivContent.setImageUrl(imgUrl);
        }
    }
}
