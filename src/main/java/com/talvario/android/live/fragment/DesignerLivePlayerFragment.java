/*
 * Embeds the live player from CCBusinessHelper in this fragment and passes its events on to the
 * host. onCreateView finds the container and calls initMediaPlayer, which adds the player view,
 * registers the player callback and releases the layout; updateLiveInformation stores the latest
 * entry and pushes it to the player. When playback is prepared, the stored entry's share data
 * drives a share/report panel, and back and refresh events are forwarded to the host callback. A
 * lifecycle observer registered in onCreate passes pause and resume to the helper and releases the
 * layout on destroy.
 */
package com.talvario.android.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.android.designerbusiness.entry.LiveEntryData;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;
import com.talvario.android.live.entry.DesignerLiveInformationEntry;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerlive.R;
import com.talvario.panel.builder.OnPanelListener;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;

public class DesignerLivePlayerFragment extends BaseFragment {
    private LivePlayerFragmentCallback livePlayerFragmentCallback;
    public static final String TAG = DesignerLivePlayerFragment.class.getSimpleName();
    public FrameLayout rl_player_container;
    /**
     * Latest live information from updateLiveInformation; onPrepared reads it to build the panel,
     * so no panel is shown until an entry with share data has arrived.
     */
    DesignerLiveInformationEntry.DesignerLiveInfomationData entry;

    public static DesignerLivePlayerFragment newInstance(Bundle arg) {
        DesignerLivePlayerFragment fragment = new DesignerLivePlayerFragment();
        if (arg != null) {
            fragment.setArguments(arg);
        }
       return fragment;
    }

    public void initMediaPlayer() {

        // The created player view is stretched to fill the container in both directions.
        View playView = CCBusinessHelper.createPlayerView(this.getContext(), 0, false);
        rl_player_container.addView(playView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CCBusinessHelper.registerLiveListener(new IVideoPlayerCallback() {

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPrepared() {
                // The callback can fire after the fragment is detached, when getContext returns
                // null; in that case it does nothing.
                Context context = getContext();
                if(context == null) {
                    return;
                }
                if(entry != null && entry.shareData!= null) {
                    // Fullscreen state is read once when the panel opens and captured for
                    // onDismiss.
                    final boolean isFullscreen = CCBusinessHelper.isFullscreen(context);
                    PanelBuilder panelBuilder = new PanelBuilder("biz_live");
                    panelBuilder.setShareContent(new DesignerShareContent(entry.shareData.title, entry.shareData.description, entry.shareData.link, entry.shareData.coverUrl));
                    panelBuilder.setReportContent(new DesignerReportContent(String.valueOf(entry.id)));
                    panelBuilder.setListener(new OnPanelListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // When the panel was opened in fullscreen, dismissing it ORs the
                            // hide-navigation, fullscreen and immersive-sticky flags back into the
                            // decor view's current flags so that the immersive layout returns.
                            if(isFullscreen) {
                                View decorView = activity.getWindow().getDecorView();
                                int uiOptions =
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
                            }
                        }
                    });
                    OperationPanelManager.showPanel(context,panelBuilder);
                }
            }

            @Override
            public void back() {
                // Back and refresh are only relayed: the host set by setLivePlayerFragmentCallback
                // decides what they do, and with no host they are dropped.
                if(livePlayerFragmentCallback != null) {
                    livePlayerFragmentCallback.back();
                }
            }

            @Override
            public void refresh() {
                if(livePlayerFragmentCallback != null) {
                    livePlayerFragmentCallback.refresh();
                }
            }
        });
        // Calls releaseLayout on the helper right after registration, the same call that
        // refreshLive and the destroy observer use.
        refreshLive();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate ties the observer to the fragment lifecycle rather than the view
        // lifecycle.
        registerPlayControl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_live_player, container, false);
        rl_player_container = view.findViewById(R.id.fl_player_container);
        initMediaPlayer();
        CCBusinessHelper.checkNotification();
        return view;
    }

    public void  refreshLive() {
        CCBusinessHelper.releaseLayout();
    }

    /**
     * Sends null player information to the helper in place of entry data.
     */
    public void showErrorView() {
       CCBusinessHelper.updatePlayerInformation(null);
    }
    /**
     * Null entries are ignored, leaving the previous entry and player information in place.
     */
    public void updateLiveInformation(DesignerLiveInformationEntry.DesignerLiveInfomationData entry) {
        if(entry != null) {
            this.entry = entry;
            LiveEntryData liveEntryData = new LiveEntryData();
            liveEntryData.liveTitle = entry.coverUrl;
            liveEntryData.liveStatus = entry.id;
            liveEntryData.anchorName = entry.liveUrl;
            liveEntryData.liveId = entry.roomStatus;
            liveEntryData.startTime = entry.startTime;
            liveEntryData.coverUrl = entry.title;
            CCBusinessHelper.updatePlayerInformation(liveEntryData);
        }
    }


    protected void registerPlayControl() {

        getLifecycle().addObserver(new DesignerLivePlayerControl(this));
    }

    public void setLivePlayerFragmentCallback(LivePlayerFragmentCallback livePlayerFragmentCallback) {
        this.livePlayerFragmentCallback = livePlayerFragmentCallback;
    }

    /**
     * Holds the owner only to unregister itself; on destroy it releases the helper layout, removes
     * itself from the owner's lifecycle and drops the reference.
     */
    public static class DesignerLivePlayerControl implements LifecycleObserver {

        private LifecycleOwner owner;

        public DesignerLivePlayerControl(LifecycleOwner owner) {
            this.owner = owner;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            CCBusinessHelper.releaseLayout();
            owner.getLifecycle().removeObserver(this);
            owner = null;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Pause and resume set a paused flag on the helper as the fragment leaves and
            // re-enters the resumed state.
            CCBusinessHelper.setFragmentPaused(true);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            CCBusinessHelper.setFragmentPaused(false);
        }
    }

    public interface LivePlayerFragmentCallback {
        void back();
        void refresh();
    }

}
