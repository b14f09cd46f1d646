package com.taobao.taopai.business.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * Stand-in for the video SDK's TPViewProvider: the host's own progress and loading views, plain
 * ones here. The progress view holds the views that the editor looks up by id (the layout, its
 * progress row with the percentage text, and the tip text); the loading view is a spinner.
 * The progress view starts hidden, as its callers show it when work starts and read it as busy
 * while it shows; shown, it dims its host and centres its white texts.
 */
public class TPViewProvider {
    public ViewWrapper getProgressViewWrapper() {
        return context -> {
            LinearLayout layout = new LinearLayout(context);
            layout.setId(R.id.share_mup_layout);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundColor(0x99000000);
            layout.setVisibility(View.GONE);
            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setId(R.id.share_mup_progress_layout);
            progressLayout.setGravity(Gravity.CENTER);
            TextView progress = new TextView(context);
            progress.setId(R.id.share_mup_progress_tv);
            progress.setTextColor(Color.WHITE);
            progressLayout.addView(progress);
            TextView tip = new TextView(context);
            tip.setId(R.id.share_mup_tip_tv);
            tip.setTextColor(Color.WHITE);
            tip.setGravity(Gravity.CENTER);
            layout.addView(progressLayout);
            layout.addView(tip);
            return layout;
        };
    }

    public ViewWrapper getLoadingViewWrapper() {
        return ProgressBar::new;
    }
}
