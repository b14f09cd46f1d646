package com.taobao.taopai.business.util;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * Stand-in for the video SDK's TPViewProvider: the host's own progress and loading views, plain
 * ones here. The progress view holds the views that the editor looks up by id (the layout, its
 * progress row with the percentage text, and the tip text); the loading view is a spinner.
 */
public class TPViewProvider {
    public ViewWrapper getProgressViewWrapper() {
        return context -> {
            LinearLayout layout = new LinearLayout(context);
            layout.setId(R.id.share_mup_layout);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setId(R.id.share_mup_progress_layout);
            TextView progress = new TextView(context);
            progress.setId(R.id.share_mup_progress_tv);
            progressLayout.addView(progress);
            TextView tip = new TextView(context);
            tip.setId(R.id.share_mup_tip_tv);
            layout.addView(progressLayout);
            layout.addView(tip);
            return layout;
        };
    }

    public ViewWrapper getLoadingViewWrapper() {
        return ProgressBar::new;
    }
}
