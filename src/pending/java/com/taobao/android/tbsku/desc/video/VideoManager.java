/*
 * Owns one video player for a description area: it stores the video id, URL and cover URL, builds
 * the player lazily when attached to a VideoView, moves the player's view into that container, and
 * can show it in a fullscreen dialog. Callers pass data to updateVideoInfo, then call attachTo and
 * resume. Changing the id or URL releases the old player, so the next attachTo builds a fresh one.
 * Player events go through an internal listener that adjusts the view or dialog first and then
 * forwards each event to lifecycleListener when it is set. fullScreenDialog doubles as the
 * fullscreen flag that isFullScreen reads.
 */
package com.taobao.android.tbsku.desc.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taobao.android.tbsku.R;
import com.taobao.avplayer.DWInstance;
import com.taobao.avplayer.IDWVideoLifecycleListener;
import com.taobao.avplayer.TBDWInstance;
import com.taobao.avplayer.interactivelifecycle.frontcover.model.DWFrontCover;
import com.taobao.avplayer.interactivelifecycle.frontcover.model.DWFrontCoverBean;

public class VideoManager {

    public VideoManager(@NonNull Context context) {
        this.context = context;
    }

    private final Context context;

    private String videoId;

    private String videoUrl;

    /**
     * Created once by setupInstance and cleared only by release; most methods do nothing while it
     * is null.
     */
    private DWInstance videoInstance;

    private String coverUrl;

    /**
     * Outer listener that receives every event after the internal handling; while it is null,
     * events stop at the internal listener.
     */
    private IDWVideoLifecycleListener lifecycleListener;

    /**
     * Non-null exactly while a fullscreen dialog is shown; isFullScreen and the completion handler
     * branch on it.
     */
    private VideoFullScreenDialog fullScreenDialog;

    private IDWVideoLifecycleListener createLifecycleListener() {
        return new IDWVideoLifecycleListener() {
            @Override
            public void onVideoClose() {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoClose();
                }
            }

            @Override
            public void onVideoComplete() {
                // In fullscreen, U() is called on the player and the dialog stays open; inline,
                // the player's view is set to GONE until resume() makes it VISIBLE again.
                if (fullScreenDialog != null) {
                    if (videoInstance != null) {
                        videoInstance.U();
                    }
                } else {
                    if (videoInstance != null) {
                        final View videoView = videoInstance.k();
                        if (videoView != null) {
                            videoView.setVisibility(View.GONE);
                        }
                    }
                }
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(Object o, int i, int i1) {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoError(o, i, i1);
                }
            }

            @Override
            public void onVideoFullScreen() {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoFullScreen();
                }
            }

            @Override
            public void onVideoInfo(Object o, int i, int i1) {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoInfo(o, i, i1);
                }
            }

            @Override
            public void onVideoNormalScreen() {
                // Returning to normal screen closes the dialog; its dismiss listener then clears
                // fullScreenDialog.
                if (fullScreenDialog != null) {
                    //恢复状态
                    fullScreenDialog.dismiss();
                }
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoNormalScreen();
                }
            }

            @Override
            public void onVideoPause(boolean b) {
                if (videoInstance != null) {
                    videoInstance.M();
                }
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoPause(b);
                }
            }

            @Override
            public void onVideoPlay() {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoPlay();
                }
            }

            @Override
            public void onVideoPrepared(Object o) {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoPrepared(o);
                }
            }

            @Override
            public void onVideoProgressChanged(int i, int i1, int i2) {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoProgressChanged(i, i1, i2);
                }
            }

            @Override
            public void onVideoSeekTo(int i) {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoSeekTo(i);
                }
            }

            @Override
            public void onVideoStart() {
                if (lifecycleListener != null) {
                    lifecycleListener.onVideoStart();
                }
            }
        };
    }

    /**
     * Does nothing if a player already exists or the context is not an Activity, so a later
     * attachTo with another container reuses the first player.
     */
    private void setupInstance(final VideoView videoContainer,
                               final String id,
                               final String url,
                               final String imageUrl) {

        if (videoInstance != null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        TBDWInstance.TBBuilder builder = new TBDWInstance.TBBuilder((Activity) context);
        builder.j("DETAIL");
        builder.O(true);
        builder.U(false);
        // Height and width are read at this moment; a container that has not been laid out yet
        // reports 0 for both.
        builder.t(videoContainer.getHeight());
        builder.d0(videoContainer.getWidth());
        builder.c0(id);
        builder.Z(url);
        builder.b0("TBVideo");
        builder.F(false);
        builder.H(false);
        // A cover is configured only for a non-empty image URL; null and empty both skip it.
        if (!TextUtils.isEmpty(imageUrl)) {
            builder.K(true);
            DWFrontCover frontCover = new DWFrontCover();
            frontCover.c(new DWFrontCoverBean(0L,
                    null,
                    imageUrl));
            builder.q(frontCover);
        }
        videoInstance = builder.e0();
        videoInstance.l();
        // Registering the internal listener here routes every player event through
        // createLifecycleListener's handling.
        videoInstance.K(createLifecycleListener());
        final ImageView enlargeView = new ImageView(context);
        enlargeView.setImageDrawable(context.getResources().getDrawable(R.drawable.xsku_desc_video_enlarge));
        enlargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInstance == null) {
                    return;
                }
                // Taps toggle. The first tap opens the dialog with the container's on-screen top
                // as offset: a container whose top is at y=420 gives topOffset 420. A tap while in
                // fullscreen calls U() instead.
                if (!isFullScreen()) {
                    int[] location = new int[2];
                    videoContainer.getLocationOnScreen(location);
                    showFullScreen(location[1]);
                } else {
                    videoInstance.U();
                }
            }
        });
        videoInstance.e(enlargeView);
    }

    private void showFullScreen(final int topOffset) {
        // At most one dialog exists at a time, and fullScreenDialog is cleared by its dismiss
        // listener or by release().
        if (fullScreenDialog != null) {
            return;
        }
        fullScreenDialog = new VideoFullScreenDialog(context, R.style.Alix_Sku_PopupDialog);
        fullScreenDialog.setTopOffset(topOffset);
        fullScreenDialog.showVideo(videoInstance, this);
        fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the field only if it still points at this dialog, so a late dismiss of an
                // older dialog, or one already dropped by release(), leaves the current state
                // alone.
                if (fullScreenDialog == dialog) {
                    fullScreenDialog = null;
                }
            }
        });
    }

    /**
     * Dismisses any fullscreen dialog and drops its reference.
     */
    public void release() {
        if (fullScreenDialog != null) {
            // The field is nulled before dismiss so isFullScreen already reads false during
            // dismissal and the dismiss listener's identity check finds no match.
            final VideoFullScreenDialog dialog = fullScreenDialog;
            fullScreenDialog = null;
            dialog.dismiss();
        }
        if (videoInstance != null) {
            // After h() the instance is dropped, so the next attachTo builds a new one from the
            // stored id and URL.
            videoInstance.h();
            videoInstance = null;
        }
        fullScreenDialog = null;
    }

    public boolean isFullScreen() {
        return fullScreenDialog != null;
    }

    public void pause() {
        if (videoInstance != null) {
            videoInstance.A();
        }
    }

    public void updateVideoInfo(final String videoId,
                                final String videoUrl,
                                final String imageUrl) {
        // TextUtils.equals treats two nulls as equal. Only a change of id or URL releases the
        // player; a new cover URL alone is stored and used only when a player is next built.
        if (!TextUtils.equals(this.videoId, videoId)
                || !TextUtils.equals(this.videoUrl, videoUrl)) {
            release();
        }
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.coverUrl = imageUrl;
    }

    public void attachTo(final VideoView videoView) {
        if (videoView == null) {
            return;
        }

        // Without both an id and a URL, nothing is built or attached.
        if (TextUtils.isEmpty(videoId)
                || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        setupInstance(videoView, videoId, videoUrl, coverUrl);
        // no player is created when the context is not an Activity
        if (videoInstance == null) {
            return;
        }
        final View video = videoInstance.k();
        if (video == null) {
            return;
        }
        ViewParent parent = video.getParent();
        // The view is already in this container, so there is nothing to move.
        if (videoView == parent) {
            return;
        }
        // An Android view can have only one parent, so the video view is first detached from its
        // current container.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(video);
        }
        // The player gets the new container's size, and the view fills that container with
        // MATCH_PARENT in both directions.
        videoInstance.E(videoView.getWidth(), videoView.getHeight());
        videoView.addView(videoInstance.k(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        videoInstance.M();
    }

    /**
     * Makes the view visible again, undoing the GONE set when playback completes inline, before
     * calling Q().
     */
    public void resume() {
        if (videoInstance != null) {
            final View view = videoInstance.k();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            videoInstance.Q();
        }
    }

}
