/*
 * Shows a draggable floating banner (an avatar image plus a name) in its own overlay window
 * through WindowManager, with a one-time tip window beside it. show() builds the window layout
 * params from the remembered position and posts MSG_SHOW_BANNER, and onMessage then adds the
 * banner and, while the tip is still enabled, the tip. setContentWithAction finds the child views
 * and attaches the touch listener. Dragging moves the window directly, and a release either snaps
 * it to a side edge with a short overshoot animation or, for a tiny movement, counts as a click
 * throttled to one per second. onDismiss cancels the animators and removes both windows.
 */
package com.taobao.share.core.globalpop.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.taobao.util.Globals;
import androidx.core.view.ViewCompat;

import com.taobao.clipboard_share.R;
import com.taobao.share.core.globalpop.permission.Miui;
import com.taobao.share.core.globalpop.util.DateUtil;
import com.taobao.share.core.globalpop.util.DisplayUtil;
import com.taobao.share.core.globalpop.util.ImageTool;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class SharePopOnLineBannerContainer extends BaseSharePop {
    private TUrlImageView iconView;
    private TextView nameView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View tipView;

    /**
     * 添加浮标视图的消息
     */
    private static final int MSG_SHOW_BANNER = 3363668;

    /**
     * Screen size is read once, when the class loads. MAX_X is the rightmost x that keeps
     * MARGIN_SMALL from the right edge; for example, if dp2px gives 162 for 54 and 30 for 10 on a
     * 1080-wide screen, MAX_X is 1080 - 162 - 30 = 888.
     */
    private static final int MARGIN_SMALL = DisplayUtil.dp2px(10f);
    private static final int MARGIN_LARGE = DisplayUtil.dp2px(48f);
    private static final int BANNER_WIDTH = DisplayUtil.dp2px(54f);
    private static final int BANNER_HEIGHT = DisplayUtil.dp2px(58f);
    private static final int DEFAULT_Y_OFFSET = DisplayUtil.dp2px(200f);
    private static final int SCREEN_WIDTH = DisplayUtil.getScreenWidth();
    private static final int SCREEN_HEIGHT = DisplayUtil.getScreenHeight();
    private static final int MAX_X = SCREEN_WIDTH - BANNER_WIDTH - MARGIN_SMALL;
    /**
     * The bottom limit leaves two MARGIN_LARGE gaps below the banner, while the top limit in
     * clampY leaves only one.
     */
    private static final int MAX_Y = SCREEN_HEIGHT - BANNER_HEIGHT - MARGIN_LARGE * 2;
    /**
     * Static, so click throttling is shared by every banner instance, not kept per banner.
     */
    private static long lastClickTime = 0;
    protected View avatarContainer;

    private ValueAnimator xAnimator, yAnimator;
    /**
     * Survives dismiss, so the next show() reopens the banner where the last drag left it. It
     * starts at the right edge, DEFAULT_Y_OFFSET above the bottom.
     */
    private int posX = MAX_X;
    private int posY = SCREEN_HEIGHT - BANNER_HEIGHT  - DEFAULT_Y_OFFSET;
    private boolean tipEnabled = false;

    public SharePopOnLineBannerContainer(Context contextArgs) {
        super(contextArgs);
        contentView = LayoutInflater.from(Globals.getApplication()).inflate(R.layout.share_pop_online_banner, null);
        contentView.setVisibility(View.GONE);
        // Decided once per instance; tipView is inflated only when enabled and stays null
        // otherwise.
        tipEnabled = !DateUtil.hasShownTip();
        if (tipEnabled) {
            tipView = LayoutInflater.from(Globals.getApplication()).inflate(R.layout.share_pop_online_tip_text, null);
        }
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Marks the tip as shown only when a tip view exists. It is reached from touch down, from
     * setCancelable(true), from dismiss and from the 10-second timer in showTip.
     */
    private void hideTip() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
            DateUtil.markTipShown();
        }
    }

    /**
     * Picks the nearer side edge by the window's left x. For example, with a screen width of 1080,
     * x = 400 snaps to MARGIN_SMALL and x = 600 snaps to MAX_X.
     */
    private int snapX(int x) {
        if (x < SCREEN_WIDTH / 2) {
            return MARGIN_SMALL;
        } else {
            return MAX_X;
        }
    }

    /**
     * Keeps the window's top between MARGIN_LARGE and MAX_Y; values already in range pass through
     * unchanged.
     */
    private int clampY(int y) {
        if (y < MARGIN_LARGE) {
            return MARGIN_LARGE;
        } else if (y > MAX_Y) {
            return MAX_Y;
        } else {
            return y;
        }
    }

    /**
     * An axis is animated only when it has to move. Each frame writes the value into layoutParams
     * and relays out the window, so show() must have created layoutParams first.
     */
    private void animateTo(int startX, int endX, int startY, int endY) {
        if (startX != endX) {
            xAnimator = ObjectAnimator.ofInt(new int[]{startX, endX});
            xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animator) {
                    int value = (int) animator.getAnimatedValue();
                    layoutParams.x = value;
                    windowManager.updateViewLayout(contentView, layoutParams);
                }
            });
            startAnimation(xAnimator);
        }
        if (startY != endY) {
            yAnimator = ObjectAnimator.ofInt(new int[]{startY, endY});
            yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animator) {
                    int value = (int) animator.getAnimatedValue();
                    layoutParams.y = value;
                    windowManager.updateViewLayout(contentView, layoutParams);
                }
            });
            startAnimation(yAnimator);
        }
    }

    /**
     * The overshoot interpolator makes the window pass its target briefly and settle back within
     * the 200 ms. On end, the animator drops its listeners so a finished animator keeps no
     * callbacks.
     */
    private void startAnimation(final ValueAnimator animation) {
        animation.setInterpolator(new OvershootInterpolator());
        animation.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animator) {
                animation.removeAllUpdateListeners();
                animation.removeAllListeners();
            }
        });
        animation.setDuration(200).start();
    }

    /**
     * Adds to posX and posY, so the dragged position persists. No clamping happens here; limits
     * are applied only on release.
     */
    private void moveBy(int dx, int dy) {
        posX += dx;
        posY += dy;
        layoutParams.x = posX;
        layoutParams.y = posY;
        windowManager.updateViewLayout(contentView, layoutParams);
    }

    /**
     * Not cancelable makes the banner visible; cancelable hides it and also retires the tip.
     */
    @Override public void setCancelable(boolean cancelable) {
        if (contentView != null) {
            if (!cancelable) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                hideTip();
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates only views already found by setContentWithAction, so before that call it does
     * nothing. An empty desc keeps the previous name.
     */
    @Override public void setContent(String url, String desc) {
        if (iconView != null) {
            iconView.setImageUrl(url);
        }

        if (nameView != null && !TextUtils.isEmpty(desc)) {
            nameView.setText(desc);
        }
    }

    /**
     * Must run before the banner can be dragged or clicked, because it attaches the touch listener
     * and looks up the views that setContent later relies on.
     */
    @Override public void setContentWithAction(String url, String desc, View.OnClickListener listener) {
        clickListener = listener;

        contentView.setOnTouchListener(touchListener);

        iconView = (TUrlImageView) contentView.findViewById(R.id.online_banner_icon);
        avatarContainer = contentView.findViewById(R.id.fl_avatar_container);
        nameView = (TextView) contentView.findViewById(R.id.online_banner_name);
        // 给头像加阴影效果
        ViewCompat.setElevation(avatarContainer, 10);
        ViewCompat.setElevation(nameView, 10);
        iconView.setStrategyConfig(ImageTool.STRATEGY_CONFIG);
        iconView.setPlaceHoldImageResId(R.drawable.alimp_default_avatar);
        iconView.setErrorImageResId(R.drawable.alimp_default_avatar);
        iconView.setImageUrl(url);
        nameView.setText(desc);
    }

    /**
     * Handles the message posted by show(); returning true marks it consumed.
     */
    @Override protected boolean onMessage(Message msg) {
        if (MSG_SHOW_BANNER == msg.what) {
            addBannerView();

            if (tipEnabled) {
                showTip();
            }

            return true;
        }
        return false;
    }

    /**
     * hideTip() runs before removeTip() so the tip is marked shown while tipView still exists.
     * contentView is kept, so a later show() can add it again.
     */
    @Override protected void onDismiss() {
        hideTip();
        removeTip();
        if (xAnimator != null) {
            xAnimator.cancel();
        }
        if (yAnimator != null) {
            yAnimator.cancel();
        }

        // removeView throws if the view is not attached; the exception is caught and printed.
        if (windowManager != null && contentView != null) {
            try {
                windowManager.removeView(contentView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The isShown check stops the same view from being added to the window manager twice. Failures
     * to add are swallowed.
     */
    protected void addBannerView() {
        // Repeat
        if (isBannerShown()) {
            return;
        }

        if (windowManager != null  && contentView != null) {
            try {
                windowManager.addView(contentView, layoutParams);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns early if the tip is already on screen.
     */
    protected void showTip() {
        if (tipView != null && tipView.isShown()) {
            return;
        }

        if (windowManager != null) {
            try {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.height = DisplayUtil.dp2px(30f);
                // The tip is three banners wide and is placed to the left of the banner: x =
                // banner x - tip width - 5dp, and y is 9dp lower. For example, with the banner at
                // 888 and a banner width of 162, the tip width is 486 and x is 888 - 486 - 15 =
                // 387, if 5dp is 15 px.
                params.width = BANNER_WIDTH * 3;
                params.format = PixelFormat.TRANSLUCENT;
                // Same window-type choice as in show(): API 26+ uses TYPE_APPLICATION_OVERLAY, API
                // 25 uses TYPE_PHONE, API 19–24 uses TYPE_TOAST unless Miui.isMiui(), and older
                // versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            params.type = WindowManager.LayoutParams.TYPE_PHONE;
                        } else {
                            if (Miui.isMiui()) {
                                params.type = WindowManager.LayoutParams.TYPE_PHONE;
                            } else {
                                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                            }
                        }
                    } else {
                        params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }

                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.x = layoutParams.x - params.width - DisplayUtil.dp2px(5f);
                params.y = layoutParams.y + DisplayUtil.dp2px(9f);
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                windowManager.addView(tipView, params);
            } catch (Throwable e) {
            }

            // The 10-second auto-hide is scheduled whether or not addView succeeded.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    hideTip();
                }
            }, 10000);
        }
    }

    @Override public void show() {
        if (context == null) {
            return;
        }

        // A visible banner is dismissed first, so it is added again with fresh params.
        if (isBannerShown()) {
            dismiss();
        }

        // layoutParams exists only from here on; the touch handler, animateTo and showTip all read
        // it.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = BANNER_HEIGHT;
        layoutParams.width = BANNER_WIDTH;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    if (Miui.isMiui()) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                }
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = posX;
        layoutParams.y = posY;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The window is added later, when the handler delivers this message to onMessage.
        handler.sendEmptyMessage(MSG_SHOW_BANNER);
    }

    public boolean isBannerShown() {
        // isShown needs the view to be attached and visible, so a banner hidden by
        // setCancelable(true) counts as not shown.
        return contentView != null && contentView.isShown();
    }

    protected void removeTip() {
        if (windowManager != null && tipView != null) {
            try {
                windowManager.removeView(tipView);
                // tipView is cleared only after a successful removal; after that, hideTip does
                // nothing.
                tipView = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The drag state lives in this single listener instance and carries over from one touch event
     * to the next.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float downX, downY;
        private float lastX, lastY;
        private int deltaX, deltaY;

        @Override public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-relative, so they stay valid while the window
                    // moves under the finger.
                    lastX = downX = (int) event.getRawX();
                    lastY = downY = (int) event.getRawY();
                    if (avatarContainer != null) {
                        avatarContainer.setBackgroundResource(R.drawable.share_pop_round_bg_gray);
                    }
                    hideTip();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Delta is measured from the last applied position. lastX and lastY advance
                    // only when a move is applied, so small moves that truncate to zero add up
                    // until they reach a whole pixel.
                    deltaX = (int) (event.getRawX() - lastX);
                    deltaY = (int) (event.getRawY() - lastY);
                    if (deltaX != 0 || deltaY != 0) {
                        moveBy(deltaX, deltaY);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (avatarContainer != null) {
                        avatarContainer.setBackgroundResource(R.drawable.share_pop_round_bg_white);
                    }
                    // This is the squared distance from the down point. A release more than 4 px
                    // away is a drag: for example, a (3, 3) offset gives 18 > 16, while (2, 3)
                    // gives 13 and counts as a click.
                    float distance = (event.getRawX() - downX) * (event.getRawX() - downX)
                        + (event.getRawY() - downY) * (event.getRawY() - downY);
                    if (distance > 4 * 4) {
                        int startX = layoutParams.x;
                        int startY = layoutParams.y;
                        int endX = snapX(startX);
                        int endY = clampY(startY);
                        animateTo(startX, endX, startY, endY);
                        // The target is stored right away, before the animation finishes, so the
                        // next drag or show() starts from the snapped position.
                        posX = endX;
                        posY = endY;
                    } else {
                        // this is click
                        boolean fastClick = System.currentTimeMillis() - lastClickTime < 1000;
                        // Updated even for a swallowed click, so steady rapid tapping keeps being
                        // blocked.
                        lastClickTime = System.currentTimeMillis();
                        if (fastClick) {
                            //one second block
                            return true;
                        }
                        if (clickListener != null) {
                            clickListener.onClick(view);
                        }
                        return true;
                    }
            }

            // Move events and any other actions fall through here and report the event as not
            // consumed.
            return false;
        }
    };
}
