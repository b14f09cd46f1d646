/*
 * Draws the playback control overlay: a control bar with play/pause, refresh, full-screen toggle
 * and a time label, plus a separate full-area pause overlay. Taps never change the UI directly.
 * Each tap sends a message to the player center on the "main" channel, and the visible state
 * changes only when the center delivers messages back through onMessage. attach must run first,
 * because it inflates the layout and fills every view field that the listeners and handlers use.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;
import com.talvario.utils.DimensionUtil;

public class ControlLayer implements ILayer {
    private RelativeLayout controlView;
    private ITalvarioPlayerCenter playerCenter;
    private ImageView stopIcon;
    private ImageView refreshIcon;
    private ImageView screenChangeIcon;
    private TextView timeText;
    private RelativeLayout globalPauseLayout;
    private RelativeLayout controlLayout;
    private Context context;

    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout layoutContainer) {
        this.playerCenter = playerCenter;
        context = playerCenter.getContext();
        // Inflated without attaching to the container, so it can be added next with explicit
        // MATCH_PARENT params that cover the whole container.
        controlView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.layer_live_control, layoutContainer, false);
        layoutContainer.addView(controlView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Stays invisible until a "show_control" or "show_pause_gloal_icon" message arrives.
        controlView.setVisibility(View.INVISIBLE);

        // initViews must run before bindListeners, because the listeners are set on the fields it
        // fills.
        initViews();
        bindListeners();
    }

    /**
     * 单击事件监听
     */
    private void bindListeners() {
        screenChangeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("change_screen"), "main");
            }
        });

        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("refresh"), "main");
            }
        });

        stopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the action from the icon now shown. If it matches the gloabl_play
                // drawable, "play" is sent; otherwise "pause" is sent. Example: after
                // "change_playicon" with flag false the play icon is shown, so a tap sends "play".
                // After reset the icon_live_stop drawable does not match, so a tap sends "pause".
                if (stopIcon.getDrawable().getCurrent().getConstantState().equals(context.getDrawable(R.drawable.gloabl_play).getCurrent().getConstantState())) {
                    playerCenter.sendMessage(new MsgEntity("play"), "main");
                } else {
                    playerCenter.sendMessage(new MsgEntity("pause"), "main");
                }
            }
        });

        globalPauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("gloabl_play"), "main");

            }
        });
    }

    private void initViews() {
        stopIcon = controlView.findViewById(R.id.iv_stop);
        refreshIcon = controlView.findViewById(R.id.iv_refresh);
        screenChangeIcon = controlView.findViewById(R.id.iv_screen_change);
        timeText = controlView.findViewById(R.id.tv_time);
        globalPauseLayout = controlView.findViewById(R.id.rl_gloabl_pause);
        controlLayout = controlView.findViewById(R.id.rl_control);
    }

    @Override
    public void onMessage(MsgEntity msg) {
        switch (msg.type) {
            case "show_control":
                show();
                break;
            case "reset_live":
                reset();
                break;
            case "hide_control":
                hide();
                break;
            case "set_time":
                String time = msg.stringValue;
                // Only the label becomes visible; the root view stays hidden unless a show message
                // also arrives.
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(time);
                break;
            case "change_screen":
                // The icon follows isFullScreen() at the moment this message is handled, so the
                // center's full-screen state must already be updated.
                updateScreenChangeIcon();
                break;
            case "change_playicon":
                if (msg.flag) {
                    stopIcon.setImageResource(R.drawable.gloabl_pause);
                } else {
                    stopIcon.setImageResource(R.drawable.gloabl_play);
                }
                break;
            case "show_pause_gloal_icon":
                // Shows only the pause overlay: the root becomes visible while the control bar is
                // hidden.
                controlView.setVisibility(View.VISIBLE);
                globalPauseLayout.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.GONE);
                break;
            case "hide_pause_gloal_icon":
                controlLayout.setVisibility(View.GONE);
                globalPauseLayout.setVisibility(View.GONE);
                controlView.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Swaps the icon between exit and enter full screen. It also changes the right margin in place
     * on the existing layout params: 50 dp in full screen and 15 dp otherwise, converted to
     * pixels.
     */
    public void updateScreenChangeIcon() {
        if (playerCenter.isFullScreen()) {
            screenChangeIcon.setImageResource(R.drawable.gloabl_exit_fullscreen);
            ((RelativeLayout.LayoutParams) screenChangeIcon.getLayoutParams()).rightMargin = DimensionUtil.dpToPx(50.0F);
        } else {
            screenChangeIcon.setImageResource(R.drawable.gloabl_fullscreen);
            ((RelativeLayout.LayoutParams) screenChangeIcon.getLayoutParams()).rightMargin = DimensionUtil.dpToPx(15.0F);
        }
    }


    /**
     * globalPauseLayout is left as it is.
     */
    public void hide() {
        controlView.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Returns to the hidden starting state: the time is cleared and hidden, and both overlays are
     * hidden.
     */
    public void reset() {
        stopIcon.setImageResource(R.drawable.icon_live_stop);
        timeText.setVisibility(View.GONE);
        timeText.setText("");
        globalPauseLayout.setVisibility(View.GONE);
        controlView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the control bar and hides the pause overlay, so this path never shows both at once.
     */
    public void show() {
        controlView.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        globalPauseLayout.setVisibility(View.GONE);
    }
}
