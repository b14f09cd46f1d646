/*
 * Shows a full-size prompt over the player when the network changes, then steps it through
 * confirm, notice and fade. attach inflates the view hidden; initViews looks up its parts and
 * creates the Timer; bindConfirmListener wires the button, so attach must run before any message
 * arrives. A "show_network" message reveals the prompt, and a confirm tap swaps it for a notice
 * that scheduleHide fades out after two seconds. The hideGeneration counter is shared by the timer
 * task and the message handler, and it cancels any fade begun before the latest show, hide or
 * reset.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络状态变化处理布局
 */
public class NetWorkConformLayer implements ILayer {
    private ITalvarioPlayerCenter playerCenter;
    private View networkView;
    private RelativeLayout confirmButton;
    private RelativeLayout noticeLayout;
    private Context context;
    /**
     * Single timer for delayed hides, created once in initViews and reused, so repeated confirm
     * taps queue tasks on the same Timer thread.
     */
    private Timer timer;
    private RelativeLayout backgroundLayer;
    /**
     * Bumped on "show_network", "hide_network" and "reset_live" so an older delayed hide does nothing.
     */
    private int hideGeneration;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        this.playerCenter = playerCenter;
        context = playerCenter.getContext();
        networkView = LayoutInflater.from(context)
                .inflate(R.layout.layer_live_netchange, layoutContainer, false);
        // Explicit MATCH_PARENT params make the view cover the whole container, whatever params
        // inflate drew from the container.
        layoutContainer.addView(networkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
        bindConfirmListener();
        // Starts hidden; only a "show_network" message makes it visible.
        networkView.setVisibility(View.GONE);
    }

    public void scheduleHide() {
        // Captures the counter now, and both checks below compare against it. Example: 3 is
        // captured, a "hide_network" bumps it to 4, so the fade never starts, or its end does
        // nothing.
        final int generation = hideGeneration;
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Fades from opaque to invisible over 2000 ms, and fill-after keeps the notice
                    // transparent afterwards, so the notice vanishes about four seconds after the
                    // tap.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(2000);
                    alphaAnimation.setFillAfter(true);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (generation != hideGeneration) {
                                return;
                            }
                            noticeLayout.setVisibility(View.GONE);
                            // Reported on "net_change" only after the notice has been set GONE.
                            playerCenter.sendMessage(new MsgEntity("hide_network"), "net_change");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // The TimerTask runs on the Timer's own thread, so starting the animation is
                    // posted to the notice view's UI thread.
                    noticeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != hideGeneration) {
                                return;
                            }
                            noticeLayout.startAnimation(alphaAnimation);
                        }
                    });
                }
            }, 2000);
        }
    }

    /**
     * 绑定事件
     */
    public void bindConfirmListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background is hidden and the notice shown before "main" is told and the fade
                // is queued.
                backgroundLayer.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.VISIBLE);
                playerCenter.sendMessage(new MsgEntity("network_confirm_start"), "main");
                scheduleHide();
            }
        });
    }

    public void initViews() {
        confirmButton = networkView.findViewById(R.id.rl_confirm);
        noticeLayout = networkView.findViewById(R.id.rl_netconfirm_notice);
        backgroundLayer = networkView.findViewById(R.id.rl_rl_confirm);

        // Guard keeps one Timer across repeated initViews calls.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    public void onMessage(MsgEntity msg) {
        if (msg != null) {
            switch (msg.type) {
                case "show_network":
                    hideGeneration++;
                    // A true flag gives a transparent background so what lies behind stays
                    // visible; false gives black.
                    if (msg.flag) {
                        backgroundLayer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    } else {
                        backgroundLayer.setBackgroundColor(context.getResources().getColor(R.color.black));
                    }
                    networkView.setVisibility(View.VISIBLE);
                    backgroundLayer.setVisibility(View.VISIBLE);
                    // Clears state from an earlier confirm: the notice is hidden and its fade,
                    // which may be held at alpha 0 by fill-after, is cleared so the next confirm
                    // shows it opaque.
                    noticeLayout.setVisibility(View.GONE);
                    noticeLayout.clearAnimation();
                    break;
                case "hide_network":
                case "reset_live":
                    // Both cases hide the whole layer; the bump makes any queued or running fade
                    // skip its work.
                    hideGeneration++;
                    networkView.setVisibility(View.GONE);
                    noticeLayout.clearAnimation();
                    break;
                default:
            }
        }
    }
}
