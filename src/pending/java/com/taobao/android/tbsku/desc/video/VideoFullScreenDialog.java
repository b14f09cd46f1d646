/*
 * Dialog that moves a player's video View out of its inline container into a full-window layout
 * and puts it back on dismiss. showVideo must be called with the player and its VideoManager. It
 * detaches the view, sizes it to the old container, shows the dialog and installs the real dismiss
 * listener through the superclass. setOnDismissListener only stores a caller listener, which that
 * internal listener calls last, after restoring the view. Focus loss pauses through the manager,
 * and focus gain calls back into the player.
 */
package com.taobao.android.tbsku.desc.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.android.tbsku.R;
import com.taobao.avplayer.DWInstance;

public class VideoFullScreenDialog extends Dialog {

    public VideoFullScreenDialog(@NonNull Context context) {
        super(context);
    }

    public VideoFullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Screen y of the inline video container; zero leaves the root layout's padding alone.
     */
    private int topOffset;

    private VideoManager manager;

    private AutomaticLocatedFrameLayout rootLayout;

    private FrameLayout fullscreenContainer;

    private DialogInterface.OnDismissListener dismissListener;

    private boolean needResume;

    private DWInstance videoInstance;

    private ViewParent originalParent;

    /**
     * Runs after setContentView: the window fills the screen, centered, with no animation and a
     * transparent background.
     */
    private void configureWindow() {
        final Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.windowAnimations = 0;
        window.setAttributes(layoutParams);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }


    /**
     * Bypasses this class's override, so the internal listener is the one the Dialog actually
     * invokes.
     */
    private void setDismissListenerSuper(DialogInterface.OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void showVideo(final DWInstance instance, VideoManager manager) {
        if (instance == null || manager == null) {
            return;
        }
        // This flag is set before the later early returns, so the next focus gain calls U() once
        // on the stored instance.
        needResume = true;
        videoInstance = instance;
        this.manager = manager;
        final View video = instance.k();
        if (video == null) {
            return;
        }

        // A second call while the dialog is showing keeps the existing content.
        if (isShowing()) {
            return;
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.xsku_desc_video_dialog, null);
        rootLayout = v.findViewById(R.id.alf_view);
        if (topOffset != 0) {
            rootLayout.setChildTopOffsetFromScreen(topOffset);
        }
        fullscreenContainer = v.findViewById(R.id.fl_fullscreen_container);

        ViewGroup originalVideoContainer = null;
        originalParent = video.getParent();
        if (originalParent instanceof ViewGroup) {
            originalVideoContainer = (ViewGroup) originalParent;
            originalVideoContainer.removeView(video);
        }
        // Keeps the video at its inline pixel size, for example 1080 by 608, centered in the
        // full-screen container. MATCH_PARENT is used only when the view had no ViewGroup parent.
        int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (originalVideoContainer != null) {
            width = originalVideoContainer.getWidth();
            height = originalVideoContainer.getHeight();
        }
        fullscreenContainer.addView(video, new FrameLayout.LayoutParams(
                width,
                height,
                Gravity.CENTER
        ));

        setContentView(v);
        configureWindow();

        setCanceledOnTouchOutside(false);
        if (originalVideoContainer != null) {
            instance.E(originalVideoContainer.getWidth(), originalVideoContainer.getHeight());
        }
        instance.M();
        // On dismiss, the video is taken out of the dialog and re-added to its old parent, now
        // with MATCH_PARENT size rather than the pixel size used here. The caller's listener runs
        // last.
        setDismissListenerSuper(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View video = instance.k();
                ViewParent parent = video.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(video);
                }
                if (originalParent instanceof ViewGroup) {
                    ((ViewGroup) originalParent).addView(video, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                }
                instance.V();
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
        show();
        instance.z();
        instance.f(getWindow());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus pauses through the manager. On regaining focus, U() runs only on the first
        // gain after showVideo, and M() runs on every gain.
        if (!hasFocus) {
            if (manager != null) {
                manager.pause();
            }
        } else {
            if (needResume) {
                needResume = false;
                if (videoInstance != null) {
                    videoInstance.U();
                }
            }
            if (videoInstance != null) {
                videoInstance.M();
            }
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Stored, not installed. The internal dismiss listener from showVideo calls it, so it can
        // be set after showVideo, as VideoManager does.
        this.dismissListener = listener;
    }
}
