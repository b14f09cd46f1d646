/*
 * Supplies a back button for a title bar. t builds a frame holding a centered icon once and
 * returns that same view on later calls. A click first reports a BackNav event for the page stored
 * by s, tagged index or subpage by page.b(). It then forwards to the listener given to l or, when
 * there is none, finishes the hosting Activity. y swaps the icon and background drawables between
 * light mode and every other mode, and relies on t having already created the icon.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;

public class PubBackAction extends Action implements IBackableAction {

    /**
     * Root view built by t; it stays null until t first runs.
     */
    private FrameLayout backView;
    private ImageView iconView;
    /**
     * Optional listener from l; while it is null, a click finishes the Activity instead.
     */
    private View.OnClickListener clickListener;
    private Page page;

    @Override
    public void l(View.OnClickListener listener) {
        this.clickListener = listener;
        // Called after t, this replaces the handler installed in t, so clicks then skip the
        // BackNav report. Called before t, the listener is reached through that handler.
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    @Override
    public void s(Page page) {
        this.page = page;
    }

    @Override
    public View t(final Context context) {
        // Built only once: later calls ignore their context, so the finish fallback always uses
        // the first context passed in.
        if (backView == null) {
            backView = new FrameLayout(context);
            LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.h(context, 48f));
            backView.setLayoutParams(frame);
            backView.setContentDescription("返回");

            iconView = new ImageView(context);
            FrameLayout.LayoutParams iLayout = new FrameLayout.LayoutParams(CommonUtils.h(context, 39f), CommonUtils.h(context, 26f));
            iLayout.gravity = Gravity.CENTER;
            iconView.setLayoutParams(iLayout);
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            iconView.setBackgroundResource(R.drawable.triver_pub_title_back_bg_dark);
            iconView.setImageResource(R.drawable.triver_pub_back);
            iconView.setPadding(CommonUtils.h(context, 17.5f), CommonUtils.h(context, 6.5f), CommonUtils.h(context, 14.75f), CommonUtils.h(context, 6.5f));
            backView.addView(iconView);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (page != null) {
                        CommonUtils.g(page, "BackNav", new Pair<String, String>("miniapp_object_type", page.b() ? "index" : "subpage"));
                    }
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    } else {
                        // Only an Activity context can be finished; with any other context the
                        // click does nothing beyond the report.
                        if (context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                    }
                }
            });
        }
        return backView;
    }

    @Override
    public void y(String mode) {
        // Any mode other than light, including null, selects the dark drawables; calling equals on
        // the literal keeps a null mode from throwing.
        if ("light".equals(mode)) {
            iconView.setImageResource(R.drawable.triver_pub_white);
            iconView.setBackgroundResource(R.drawable.triver_pub_title_back_bg_light);
        } else {
            iconView.setImageResource(R.drawable.triver_pub_back);
            iconView.setBackgroundResource(R.drawable.triver_pub_title_back_bg_dark);
        }
    }
}
