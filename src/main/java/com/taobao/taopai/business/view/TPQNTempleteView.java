/*
 * Shows a template clip preview: a player set to loop muted with no play icon on completion and
 * started right away, plus description and time labels. Losing window focus pauses the player and
 * regaining it resumes it. dismiss pauses and releases the player, drops it, then removes this
 * view from its parent.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * 模板视频预览视图
 */
public class TPQNTempleteView extends RelativeLayout {
    public RelativeLayout mContainerLayout;
    private TPPlayer mTemplatePlayer;
    private TextView mTemplateDesc;
    private TextView mTemplateTime;

    public TPQNTempleteView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.taopai_qn_templete_view, this, true);
        mContainerLayout = (RelativeLayout) findViewById(R.id.templete_container_layout);
        mTemplatePlayer = (TPPlayer) findViewById(R.id.templete_record_player);
        mTemplateDesc = (TextView) findViewById(R.id.templete_record_desc);
        mTemplateTime = (TextView) findViewById(R.id.templete_record_time);
    }


    /**
     * The player is configured before start() so the loop, mute and completion settings apply from
     * the first playback.
     */
    public void setData(String path, String desc, String time) {
        mTemplatePlayer.setVideoPath(path);
        mTemplatePlayer.setLoop(true);
        mTemplatePlayer.setMute(true);
        mTemplatePlayer.setShowPlayWhenComplete(false);
        mTemplatePlayer.start();
        mTemplateDesc.setText(desc);
        mTemplateTime.setText(time);
    }

    /**
     * The player is nulled so later focus changes skip it. The view must still be attached to a
     * ViewGroup parent when this is called.
     */
    public void dismiss() {
        if (mTemplatePlayer != null) {
            mTemplatePlayer.pause();
            mTemplatePlayer.release();
            mTemplatePlayer = null;
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (mTemplatePlayer != null) {
                mTemplatePlayer.resume();
            }
        } else {
            if (mTemplatePlayer != null) {
                mTemplatePlayer.pause();
            }
        }

    }
}
