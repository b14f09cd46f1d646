/*
 * Controls the top bar of the liveness screen: a close control that asks for confirmation before
 * telling the listener to exit, and a sound toggle whose state is kept in soundEnabled and
 * mirrored by its icon. initWidget binds the views and wires both click areas, so it must run
 * before any show, hide, theme or sound call. Clicks are wired to the separate area views, while
 * the icon views only show state.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.security.biometrics.face.auth.ThemeManager;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.face.auth.view.dialog.ConfirmDialog;
import com.alibaba.security.biometrics.face.auth.view.dialog.DialogNegativeListener;
import com.alibaba.security.biometrics.face.auth.view.dialog.DialogPositiveListener;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 标题栏的ui组件和action controller
 */
public class TitleBarWidget extends BaseWidget {

    private static final String _TAG = "TitleBarWidget";

    /**
     * 顶部标题栏
     */
    private RelativeLayout container;
    /**
     * 退出按钮
     */
    private ImageView closeButton;
    /**
     * Receives close taps; no listener is set on closeButton itself.
     */
    private View closeArea;
    /**
     * 静音
     */
    private ImageView soundSwitchButton;
    /**
     * Receives sound taps; soundSwitchButton only displays the on or off icon.
     */
    private View soundSwitchArea;


    private TitleBarListener listener;

    /**
     * Current sound state; false until setSoundEnable or a tap changes it, so the first tap turns
     * sound on.
     */
    private boolean soundEnabled;

    public TitleBarWidget(FaceLivenessLayout content, WindowManager windowManager,
                          TitleBarListener listener) {
        super(content, windowManager);
        this.listener = listener;
    }

    @Override
    public void show() {
        LogUtil.debug(_TAG, "[showWidget] start ...");
        container.setVisibility(View.VISIBLE);
        LogUtil.debug(_TAG, "[showWidget] ... end");
    }

    @Override
    public void hide() {
        LogUtil.debug(_TAG, "[hideWidget] start ...");
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        container.setVisibility(View.INVISIBLE);
        LogUtil.debug(_TAG, "[hideWidget] ... end");
    }


    /**
     * 应用主题
     */
    public void applyTheme() {
        LogUtil.debug(_TAG, "[applyTheme] start ...");
        ThemeManager.getInstance().applyDrawable(closeButton, ThemeManager.TITLE_BAR_CLOSE);
        LogUtil.debug(_TAG, "[applyTheme] ... end");
    }

    /**
     * 隐藏音效开关
     */
    public void hideSoundSwitch() {
        LogUtil.debug(_TAG, "[hideSoundSwitch] start ...");
        // Hides the tap area along with the icon, so the sound state cannot be toggled while the
        // switch is hidden.
        soundSwitchButton.setVisibility(View.INVISIBLE);
        soundSwitchArea.setVisibility(View.INVISIBLE);
        LogUtil.debug(_TAG, "[hideSoundSwitch] ... end");
    }

    /**
     * 显示音效开关
     */
    public void showSoundSwitch() {
        LogUtil.debug(_TAG, "[showSoundSwitch] start ...");
        soundSwitchButton.setVisibility(View.VISIBLE);
        soundSwitchArea.setVisibility(View.VISIBLE);
        LogUtil.debug(_TAG, "[showSoundSwitch] ... end");
    }

    /**
     * 初始化UI组件和事件监听
     *
     */
    @Override
    public void initWidget() {
        LogUtil.debug(_TAG, "[initWidget] start ...");
        container = ViewFinder.findView(livenessLayout, R.id.abfl_widget_titlebar, RelativeLayout.class);

        closeButton = ViewFinder.findView(livenessLayout, R.id.abfl_widget_tb_close, ImageView.class);
        closeArea = ViewFinder.findView(livenessLayout, R.id.abfl_widget_tb_close_area, View.class);
        soundSwitchButton = ViewFinder.findView(livenessLayout, R.id.abfl_widget_tb_sound_switch, ImageView.class);
        soundSwitchArea = ViewFinder.findView(livenessLayout, R.id.abfl_widget_tb_sound_switch_area, View.class);

        // A tap opens a confirmation dialog instead of exiting at once.
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出二次确认
                ConfirmDialog dialog = new ConfirmDialog(livenessLayout.getContext());
                // The dialog is built fresh on each tap. Exit dismisses it and then calls onExit
                // when a listener is set, logging any error and reporting it to the tracker.
                // Cancel only dismisses.
                dialog.setMessage("人脸验证即将完成，确认退出？")
                        .setCancelable(true, false)
                        .setPositiveButton("退出", new DialogPositiveListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                try {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (listener != null) {
                                        listener.onExit();
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error(_TAG, e);
                                    AuthTracker.getInstance().trackError(e);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogNegativeListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        soundSwitchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state, tells the listener first, then redraws the icon through
                // setSoundEnable, which writes the same value back.
                soundEnabled = !soundEnabled;
                listener.onSoundChanged(soundEnabled);
                setSoundEnable(soundEnabled);
            }
        });
        LogUtil.debug(_TAG, "[initWidget] ... end");
    }


    /**
     * 设置音效是否可用
     */
    public void setSoundEnable(boolean enable) {
        // Changes only the field and the icon; unlike a tap, it does not notify the listener.
        LogUtil.debug(_TAG, "[setSoundEnable] start ... --enable: " + enable);
        soundEnabled = enable;
        if (soundEnabled) {
            // Each state maps to its own drawable key passed to the theme manager.
            ThemeManager.getInstance().applyDrawable(soundSwitchButton, "face_top_sound_on");
        } else {
            ThemeManager.getInstance().applyDrawable(soundSwitchButton, "face_top_sound_off");
        }
        LogUtil.debug(_TAG, "[setSoundEnable] ... end");
    }

    /**
     * onExit fires after the user confirms leaving; onSoundChanged receives the new state after
     * each toggle.
     */
    public interface TitleBarListener {
        void onExit();

        void onSoundChanged(boolean soundEnabled);
    }

    public void pause() {
    }

    /**
     * No rescaling: the title bar keeps its layout-defined sizes.
     */
    @Override
    public void fitInActualScreen(Point circleCenter, int circleDiameter) {
    }
}
