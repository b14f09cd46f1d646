/*
 * Builds a video player's control overlay and links it to a player center through string messages.
 * attach must run first: it inflates the layout into the parent, looks up the child views and
 * wires their listeners. Those listeners turn taps and seek-bar drags into messages sent to the
 * "main" target. Incoming messages reach onMessage, which switches the overlay between its control
 * bar and a pause icon, updates the play image, time labels and seek bar, or resets everything.
 * Positions arrive in milliseconds and durations in seconds; the seek bar works in milliseconds
 * and the labels show seconds through formatTime.
 */
package com.talvario.designerplayer.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talvario.designerplayer.R;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.view.TTextView;

/**
 * @description VideoPlayer中控制层
 */
public class VideoControlLayer implements ILayer {
    private Context context;//上下文
    private RelativeLayout controlView;//控制层View
    private ImageView screenChangeButton;//全屏按钮
    private ImageView playButton;
    private TTextView currentTimeText;//当前播放时间
    private TTextView totalTimeText;//总时间
    private SeekBar seekBar;
    private RelativeLayout pauseIconLayout;//全局暂停图标layout
    private RelativeLayout controlLayout;//播放暂停时控制布局
    /**
     * Last playback position in milliseconds, stored by show_control and update_process and drawn
     * by showControl.
     */
    private int currentPosition;//当前播放时间


    private ITalvarioPlayerCenter playerCenter;

    /**
     * Video duration in whole seconds from set_video_info; it keeps its previous value, 0 at
     * first, when the incoming string can't be parsed.
     */
    private int totalSeconds;

    /**
     * 初始化事件
     */
    private void bindListeners() {
        screenChangeButton.setOnClickListener(new View.OnClickListener() {
            //全屏切换按钮
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("change_screen"), "main");//向主播放器发送切换全屏的消息

            }
        });
        // The button state is read back from its current image: if it shows the gloabl_play
        // drawable, a tap sends play, otherwise pause. The change_playicon message keeps that
        // image in step with the player.
        playButton.setOnClickListener(new View.OnClickListener() {
            //播放暂停按钮
            @Override
            public void onClick(View v) {
                //根据按钮当前显示的图片决定发送播放还是暂停指令
                if (playButton.getDrawable().getCurrent().getConstantState().equals(context.getDrawable(R.drawable.gloabl_play).getCurrent().getConstantState())) {
                    playerCenter.sendMessage(new MsgEntity("play"), "main");//发送播放指令
                } else {
                    playerCenter.sendMessage(new MsgEntity("pause"), "main");//发送暂停指令
                }
            }
        });
        pauseIconLayout.setOnClickListener(new View.OnClickListener() {
            //全局播放图标
            @Override
            public void onClick(View v) {
                playerCenter.sendMessage(new MsgEntity("gloabl_play"), "main");
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final thumb position is sent, once the drag ends. The value is in
                // milliseconds because the max is the duration times 1000, so a 90 s video gives a
                // range of 0 to 90000.
                int progress = seekBar.getProgress();
                playerCenter.sendMessage(new MsgEntity("seek", progress), "main");

            }
        });

    }

    /**
     * 通过ID找到各种View
     */
    private void findViews() {
        // These lookups need controlView, so they can only run after attach inflates it, and
        // bindListeners in turn needs these fields set.
        currentTimeText = (TTextView) controlView.findViewById(R.id.tv_current_time);
        playButton = (ImageView) controlView.findViewById(R.id.iv_stop);
        screenChangeButton = (ImageView) controlView.findViewById(R.id.iv_screen_change);
        totalTimeText = (TTextView) controlView.findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) controlView.findViewById(R.id.seek_bar);
        pauseIconLayout = (RelativeLayout) controlView.findViewById(R.id.rl_gloabl_pause);
        controlLayout = (RelativeLayout) controlView.findViewById(R.id.rl_control);
    }


    @Override
    public void onMessage(MsgEntity msgEntity) {
        // Unknown types fall through and are ignored. Every case touches views, so no message may
        // arrive before attach.
        switch (msgEntity.type) {
            case "show_control":
                currentPosition = msgEntity.intValue;
                showControl();
                break;
            case "hide_control":
                hideControl();
                break;
            case "change_playicon":
                //更改播放暂停按钮图片
                if (msgEntity.flag) {
                    playButton.setImageResource(R.drawable.gloabl_pause);
                } else {
                    playButton.setImageResource(R.drawable.gloabl_play);
                }
                break;
            // The pause icon and the control bar exclude each other: this case shows the icon and
            // hides the bar, the reverse of showControl.
            case "show_pause_gloal_icon":
                //显示全局播放图标
                controlView.setVisibility(View.VISIBLE);
                pauseIconLayout.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.GONE);
                break;
            case "hide_pause_gloal_icon":
                //隐藏全局播放图标
                controlLayout.setVisibility(View.GONE);
                pauseIconLayout.setVisibility(View.GONE);
                controlView.setVisibility(View.GONE);
                break;
            case "set_video_info":
                String totalDuration = msgEntity.stringValue;
                try {
                    // Integer.valueOf throws on null or non-numeric text; the exception is
                    // swallowed, so the label and the seek bar max fall back to the last good
                    // duration.
                    totalSeconds = Integer.valueOf(totalDuration);
                } catch (Exception ignored) {

                }
                /*设置总时长*/
                totalTimeText.setText(formatTime(totalSeconds));
//                设置进度条长度为视频时间（毫秒）
                seekBar.setMax(totalSeconds * 1000);
                break;
            case "change_screen":
                updateScreenChangeIcon();
                break;
            case "reset_live":
                resetLive();
                break;
            case "update_process":
                currentPosition = msgEntity.intValue;
                // The 100 ms offset is added before dividing, so 4950 ms shows as 00:05 (5050 /
                // 1000 = 5) and the bar moves to 5050.
                currentTimeText.setText(formatTime((currentPosition + 100) / 1000));
                seekBar.setProgress(currentPosition + 100);
                break;
        }
    }


    /**
     * 添加自己的layout
     */
    @Override
    public void attach(ITalvarioPlayerCenter playerCenter, FrameLayout parent) {
        this.playerCenter = playerCenter;
        this.context = this.playerCenter.getContext();
        // Inflated without a root, so the layout's own root params are dropped and addView
        // supplies match-parent params instead. The overlay starts INVISIBLE until show_control or
        // the pause-icon case makes it visible.
        controlView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layer_video_control, null);
        parent.addView(controlView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controlView.setVisibility(View.INVISIBLE);

        // findViews must come before bindListeners, which dereferences the views it looks up.
        findViews();
        bindListeners();

    }

    /**
     * 根据全屏状态更新全屏按钮图片以及右边距
     */
    public void updateScreenChangeIcon() {
        // The right margin becomes 50 dp in full screen and 15 dp otherwise. The params are edited
        // in place, so they must be RelativeLayout params coming from the inflated layout.
        if (playerCenter.isFullScreen()) {
            screenChangeButton.setImageResource(R.drawable.gloabl_exit_fullscreen);
            ((RelativeLayout.LayoutParams) screenChangeButton.getLayoutParams()).rightMargin = DimensionUtil.dpToPx(50f);
        } else {
            screenChangeButton.setImageResource(R.drawable.gloabl_fullscreen);
            ((RelativeLayout.LayoutParams) screenChangeButton.getLayoutParams()).rightMargin = DimensionUtil.dpToPx(15f);

        }
    }

    /**
     * seconds转化为00:00:00格式
     */
    public String formatTime(int seconds) {
        String shour;
        String sminute;
        String ssecond;
        StringBuilder time = new StringBuilder();
        // Splits the seconds into hours, minutes and seconds, each padded to two digits. Hours
        // appear only when nonzero, and with no minutes the result still starts with 00:. For
        // example, 3725 gives 01:02:05, 125 gives 02:05 and 45 gives 00:45.
        long hour = seconds / 3600;
        long minute = (seconds - hour * 3600) / 60;
        long second = seconds - hour * 3600 - minute * 60;
        if (hour < 10) {
            shour = "0" + hour;
        } else {
            shour = "" + hour;
        }
        if (minute < 10) {
            sminute = "0" + minute;
        } else {
            sminute = "" + minute;
        }
        if (second < 10) {
            ssecond = "0" + second;
        } else {
            ssecond = "" + second;
        }
        if (hour > 0) {
            time.append(shour).append(":").append(sminute).append(":").append(ssecond);
        } else {
            if (minute > 0) {
                time.append(sminute).append(":").append(ssecond);
            } else {
                time.append("00:").append(ssecond);

            }
        }
        return time.toString();

    }


    /**
     * 隐藏控制层
     */
    public void hideControl() {
        // Only the outer view is hidden; the inner bar and icon keep their visibility until
        // showControl or the icon cases set them again.
        controlView.setVisibility(View.GONE);
    }


    /**
     * 重置控制层
     */
    public void resetLive() {
        // Returns the overlay to a hidden, blank state. Because the pause image is set here, the
        // next tap on the play button sends pause.
        playButton.setImageResource(R.drawable.gloabl_pause);
        totalTimeText.setText("");
        currentTimeText.setText("");
        pauseIconLayout.setVisibility(View.GONE);
        controlView.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * 展示控制层
     */
    public void showControl() {
        controlView.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        pauseIconLayout.setVisibility(View.GONE);
        currentTimeText.setText(formatTime((currentPosition + 100) / 1000));
        seekBar.setProgress(currentPosition + 100);
    }


}
