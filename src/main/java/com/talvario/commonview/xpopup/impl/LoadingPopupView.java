/*
 * Builds its content in code instead of inflating a layout: a dark rounded box with a spinner
 * above a title that is hidden when empty. The title can be set before or after the content
 * exists. setTitle stores it, and applyTitle copies it to the view once the view is built.
 */
package com.talvario.commonview.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.core.CenterPopupView;
import com.talvario.commonview.xpopup.util.XPopupUtils;

/**
 * A spinner with an optional title in the middle of the screen; the back key does not close it.
 */
public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to px. At density 3, the padding is 60 px and the
        // corner radius 30 px.
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setBackground(XPopupUtils.createDrawable(Color.parseColor("#CF000000"), 10 * density));
        box.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(titleView);
        // Setting contentView marks the content as built for getPopupImplView and for teardown.
        contentView = box;
        // centerPopupContainer was set by createContainer during construction, so it exists here.
        centerPopupContainer.addView(box);
        applyTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    private void applyTitle() {
        // Before addInnerContent runs there is no view yet, and the title waits in the field.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean filterBack() {
        // Returning true stops onBackPressed before the callback or the dismissOnBackPressed
        // option is consulted.
        return true;
    }
}
