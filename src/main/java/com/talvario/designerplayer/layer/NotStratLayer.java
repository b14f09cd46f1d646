/*
 * Fills the player with a cover image and a notice for a live session that has not started or has
 * ended. "show_no_start" reads the start time and cover URL from the message array and shows the
 * start time row. "show_end" reads only a cover URL and hides that row. "hide_no_start" or
 * "reset_live" hide the view. The layer keeps no player center and sends no messages, and its
 * starting visibility is whatever the layout sets.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * 未开始、已结束布局
 */
public class NotStratLayer implements ILayer {
    private View view;
    private Context context;
    private TUrlImageView coverImage;
    private TextView startTimeText;
    private TextView noticeText;
    private RelativeLayout startTimeLayout;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        context = playerCenter.getContext();
        view = LayoutInflater.from(context)
                .inflate(R.layout.layer_live_nostart, layoutContainer, false);
        layoutContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews(view);
    }

    @Override
    public void onMessage(MsgEntity msg) {
        if (msg != null) {
            switch (msg.type) {
                case "show_no_start":
                    view.setVisibility(View.VISIBLE);
                    startTimeLayout.setVisibility(View.VISIBLE);
                    noticeText.setText(context.getString(R.string.live_not_start));
                    // Expects at least two elements: index 0 is the start time text and index 1 is
                    // the cover image URL. With a null or shorter array the notice text still
                    // changes, but the previous cover and time stay.
                    String[] url = msg.arrayValue;
                    if (url != null && url.length >= 2) {
                        coverImage.setImageUrl(url[1]);
                        startTimeText.setText(url[0]);
                    }
                    break;
                case "hide_no_start":
                case "reset_live":
                    view.setVisibility(View.GONE);
                    break;
                case "show_end":
                    view.setVisibility(View.VISIBLE);
                    startTimeLayout.setVisibility(View.GONE);
                    noticeText.setText(context.getString(R.string.live_end));
                    String[] lastFrameUrl = msg.arrayValue;
                    // Here index 0 is the cover image URL. A null or empty array leaves the
                    // previous cover in place.
                    if (lastFrameUrl != null && lastFrameUrl.length >= 1) {
                        coverImage.setImageUrl(lastFrameUrl[0]);
                    }
                    break;
                default:
            }
        }
    }

    public void initViews(View view) {
        coverImage = view.findViewById(R.id.iv_cover);
        startTimeText = view.findViewById(R.id.tv_start_time);
        noticeText = view.findViewById(R.id.tv_notice);
        startTimeLayout = view.findViewById(R.id.rl_starttime);
    }
}
