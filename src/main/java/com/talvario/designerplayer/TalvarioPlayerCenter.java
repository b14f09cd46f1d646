/*
 * Drives a video or live-stream player inside a FrameLayout and coordinates named overlay layers
 * through MsgEntity messages. updatePlayInformation or updateVideoInformation lead to start, which
 * checks login and mobile-network confirmation before building a fresh MediaPlayCenter under the
 * layers. Player callbacks, a connectivity receiver and a weakly bound Handler with three delayed
 * codes feed back into shared state flags and sendMessage. Layers reach this class by sending to
 * the name main, which handleMainMessage dispatches by type. The host must call onResume before
 * onPause, because they register and unregister the receiver.
 */
package com.talvario.designerplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.android.designerbusiness.entry.LiveEntryData;
import com.talvario.android.designerbusiness.entry.PlayerEntryData;
import com.talvario.android.designerbusiness.interf.IVideoPlayerCallback;
import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerplayer.interfaces.ILayer;
import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;
import com.talvario.designerplayer.msg.MsgEntity;
import com.talvario.log.DesignerLog;
import com.taobao.mediaplay.MediaPlayCenter;
import com.taobao.mediaplay.MediaPlayScreenType;
import com.taobao.mediaplay.MediaType;
import com.taobao.mediaplay.common.IRootViewClickListener;
import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;
import com.taobao.tao.util.NetWorkUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.WeakHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TalvarioPlayerCenter implements ITalvarioPlayerCenter, IMediaPlayLifecycleListener {
    private final static String TAG = TalvarioPlayerCenter.class.getSimpleName();
    /**
     * Handler message codes: AUTO_HIDE_CONTROL leads to hideControl, LOADING_SHOWERROR to
     * showError(2), and UPDATE_PROGRESS to updateProgress.
     */
    public static final int AUTO_HIDE_CONTROL = 0;
    public static final int LOADING_SHOWERROR = 1;
    public static final int UPDATE_PROGRESS = 2;

    private final Context context;
    private final FrameLayout container;
    /**
     * Replaced on each pass through start that builds a player and set to null by destroyPlayer,
     * so every use checks it for null first.
     */
    private MediaPlayCenter mediaPlayCenter;
    private final boolean needLogin;
    private String liveId;
    private LiveEntryData liveEntryData;
    private final ScreenChangeHelper screenChangeHelper;
    private final Handler handler;
    /**
     * Set to true by updatePlayInformation with data and to false by updateVideoInformation with
     * data. start uses it to pick the scenario type and the URL source.
     */
    private boolean isLive;
    private PlayerEntryData playerEntryData;
    /**
     * Set by showControl and cleared by hideControl and resetLayout. The root-view tap toggles on
     * it, and updateProgress keeps its one-second loop going only while it is true.
     */
    private boolean controlVisible;
    private IVideoPlayerCallback videoPlayerCallback;
    /**
     * Maps names to layers for sendMessage routing, while layerNames maps back with weak keys. A
     * second addLayer under the same name replaces the earlier entry here.
     */
    private final HashMap<String, ILayer> layers = new HashMap<>();
    private final WeakHashMap<ILayer, String> layerNames = new WeakHashMap<>();
    private boolean fullScreen;

    /**
     * playing follows the last start or pause issued, and mediaStarted turns true only in
     * onMediaStart. paused is set by the pause message and cleared by the play messages.
     * networkChanged is set by every connectivity broadcast and cleared in onMediaStart and
     * resetLayout.
     */
    private boolean playing;
    private boolean mediaStarted;
    private boolean paused;
    private boolean networkChanged;
    /**
     * Next local day boundary, written by the network_confirm_start message. The same value is
     * stored through KV under network_confirm, where start and the receiver read it back.
     */
    long networkConfirmDeadline;

    /**
     * Acts only while registered, that is, between onResume and onPause.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only CONNECTIVITY_ACTION is handled, although the filter also admits the two Wi-Fi
            // actions.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetWorkUtils.ConnectType type = NetWorkUtils.getConnectType(context);

                // Set before the switch, so any connectivity change, a disconnect included, makes
                // the next play or gloabl_play after a user pause go through refresh instead of a
                // plain start.
                networkChanged = true;

                switch (type) {
                    case CONNECT_TYPE_DISCONNECT:
                        DesignerLog.debug(TAG, "CONNECT_TYPE_DISCONNECT:");
                        break;
                    // On Wi-Fi, a started stream that the user has not paused is refreshed through
                    // the callback.
                    case CONNECT_TYPE_WIFI:
                        DesignerLog.debug(TAG, "CONNECT_TYPE_WIFI:" + paused);
                        if (mediaStarted && mediaPlayCenter != null && !paused && videoPlayerCallback != null) {
                            videoPlayerCallback.refresh();
                        }
                        break;
                    case CONNECT_TYPE_MOBILE:
                        // The stored deadline defaults to 0, so if no confirmation was ever given,
                        // the current time is past it and a started stream is stopped behind the
                        // network prompt.
                        long time = KV.getInstance("talvario_core").getLong("network_confirm", 0);

                        DesignerLog.debug(TAG, "CONNECT_TYPE_MOBILE:" + mediaStarted);

                        // Strictly greater here, while start uses greater-or-equal. At exactly the
                        // deadline, the receiver refreshes but start prompts.
                        if (System.currentTimeMillis() > time) {
                            // Before onMediaStart nothing happens here, so a stream still loading
                            // on mobile keeps loading.
                            if (mediaStarted) {
                                sendMessage(new MsgEntity("hide_loading"), "loading");
                                // Cancelling the 30-second loading timeout keeps showError from
                                // covering the network prompt.
                                handler.removeMessages(LOADING_SHOWERROR);
                                sendMessage(new MsgEntity("show_network", mediaStarted), "net_change");
                                if (mediaPlayCenter != null) {
                                    mediaPlayCenter.pause();
                                }
                            }
                        } else {
                            if (mediaStarted && mediaPlayCenter != null && !paused && videoPlayerCallback != null) {
                                videoPlayerCallback.refresh();
                            }
                        }
                        break;
                }
            }
        }
    };

    private final IntentFilter intentFilter;
    FrameLayout decorView;

    /**
     * The Handler is created here, so the constructor must run on a thread with a Looper, normally
     * the main thread. The filter is registered only later, in onResume.
     */
    public TalvarioPlayerCenter(Context context, boolean needLogin) {
        this.context = context;
        container = new FrameLayout(context);
        this.needLogin = needLogin;
        handler = new CenterHandler(this);
        screenChangeHelper = new ScreenChangeHelper(context, container, this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        new GregorianCalendar();


    }

    /**
     * Does nothing while no live data is set. Otherwise it hides loading, cancels the loading
     * timeout and shows the end view on the nostart layer with the live title.
     */
    public void showEnd() {
        DesignerLog.debug(TAG, "showEnd:");
        if (liveEntryData != null) {
            String title = liveEntryData.liveTitle;
            sendMessage(new MsgEntity("hide_loading"), "loading");
            handler.removeMessages(LOADING_SHOWERROR);
            sendMessage(new MsgEntity("show_end", new String[]{title}), "nostart");
        }
    }

    /**
     * Cancels a pending loading timeout first, so an error already on screen is not followed by a
     * second one from LOADING_SHOWERROR.
     */
    public void showError(int errorType) {
        DesignerLog.debug(TAG, "showError:" + errorType);
        handler.removeMessages(LOADING_SHOWERROR);
        sendMessage(new MsgEntity("show_error", errorType), "error");
    }

    public void showDefaultError() {
        showError(0);
    }

    /**
     * startTime is read as epoch milliseconds and formatted with month, day, hour and minute in
     * the default time zone. The array sent carries the time text first and the title second.
     */
    public void showNoStart() {
        DesignerLog.debug(TAG, "showNostart:");
        if (liveEntryData != null) {
            String title = liveEntryData.liveTitle;
            String timeStr = new SimpleDateFormat("直播开始时间：MM月dd日 HH:mm").format(new Date(liveEntryData.startTime));
            sendMessage(new MsgEntity("hide_loading"), "loading");
            handler.removeMessages(LOADING_SHOWERROR);
            sendMessage(new MsgEntity("show_no_start", new String[]{timeStr, title}), "nostart");
        }
    }

    /**
     * Three checks in order. If login is required and the session is not valid, the login layer is
     * shown. If not on Wi-Fi, without networkConfirm, and at or past the stored deadline, the
     * network prompt is shown. Otherwise a new player is built, but only if either entry data is
     * set.
     */
    public void start(boolean networkConfirm) {
        DesignerLog.debug(TAG, "start:" + networkConfirm + "needLogin:" + needLogin);
        if (needLogin && !DesignerLogin.getInstance().isSessionValid()) {
            sendMessage(new MsgEntity("hide_loading"), "loading");
            handler.removeMessages(LOADING_SHOWERROR);
            sendMessage(new MsgEntity("show_login"), "login");
        } else {
            boolean isWifi = NetWorkUtils.getConnectType(context) == NetWorkUtils.ConnectType.CONNECT_TYPE_WIFI;
            long time = KV.getInstance("talvario_core").getLong("network_confirm", 0);
            if (!networkConfirm && !isWifi && System.currentTimeMillis() >= time) {
                sendMessage(new MsgEntity("hide_loading"), "loading");
                sendMessage(new MsgEntity("hide_login"), "login");
                handler.removeMessages(LOADING_SHOWERROR);
                sendMessage(new MsgEntity("show_network", mediaStarted), "net_change");
            } else {
                if (liveEntryData != null || playerEntryData != null) {
                    if (mediaPlayCenter != null) {
                        // Any earlier player is torn down first, so only one player view sits in
                        // the container.
                        destroyPlayer();
                    }
                    mediaPlayCenter = new MediaPlayCenter(context);
                    mediaPlayCenter.setNeedPlayControlView(false);
                    mediaPlayCenter.setMediaType(MediaType.VIDEO);
                    mediaPlayCenter.setConfigGroup("DW");
                    mediaPlayCenter.setMediaSource("CDNVideo");
                    mediaPlayCenter.setPlayerType(3);
                    mediaPlayCenter.setBusinessId("Video");
                    if(isLive){
                        mediaPlayCenter.setScenarioType(0);
                    }else{
                        mediaPlayCenter.setScenarioType(2);
                    }
                    mediaPlayCenter.setMediaLifecycleListener(this);
                    // A tap on the video toggles the overlay controls, and the hook returns true
                    // after toggling.
                    mediaPlayCenter.setRootViewClickListener(new IRootViewClickListener() {
                        @Override
                        public boolean hook() {
                            if (controlVisible) {
                                hideControl();
                            } else {
                                showControl();
                            }
                            return true;
                        }
                    });
                    if (container != null) {
                        // Index 0 puts the video beneath every layer view already in the
                        // container, so overlays stay on top.
                        container.addView(mediaPlayCenter.getView(), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    // The URL comes from anchorName for live and from title for video. An empty
                    // value shows error 2 and returns, leaving the new player attached but neither
                    // set up nor started.
                    if (isLive) {
                        if (TextUtils.isEmpty(liveEntryData.anchorName)) {
                            showError(2);
                            return;
                        } else {
                            mediaPlayCenter.setMediaUrl(liveEntryData.anchorName);
                        }

                    } else {
                        if (TextUtils.isEmpty(playerEntryData.title)) {
                            showError(2);
                            return;
                        } else {
                            mediaPlayCenter.setMediaUrl(playerEntryData.title);
                        }
                    }

                    // setup precedes start. The loading layer shown afterwards stays until
                    // onMediaStart or a buffering end hides it.
                    mediaPlayCenter.setup();
                    mediaPlayCenter.start();

                    sendMessage(new MsgEntity("hide_login"), "login");
                    sendMessage(new MsgEntity("show_loading", mediaStarted), "loading");
                }
            }
        }
    }

    /**
     * The liveId field is filled from liveStatus, while the switch runs on data.liveId. A value of
     * 0 shows the not-started view; 1 clears started and playing and starts without confirmation;
     * 2 shows the end view. Any other value only updates the fields. Null data shows error 0.
     */
    public void updatePlayInformation(LiveEntryData data) {
        DesignerLog.debug(TAG, "updatePlayInformation:" + data);
        liveEntryData = data;
        if (data == null) {
            showError(0);
        } else {
            isLive = true;
            liveId = String.valueOf(data.liveStatus);
            switch (data.liveId) {
                case "0":
                    showNoStart();
                    break;
                case "1":
                    mediaStarted = false;
                    playing = false;
                    start(false);
                    break;
                case "2":
                    showEnd();
                    break;
            }
        }
    }

    /**
     * Sends the current position, or 0 without a player, to the control layer. It reposts itself
     * one second later while a non-live video has visible controls, so hideControl ends the loop
     * at its next tick by clearing controlVisible.
     */
    public void updateProgress() {
        int progress = 0;
        if (mediaPlayCenter != null) {
            progress = mediaPlayCenter.getCurrentPosition();
        }
        sendMessage(new MsgEntity("update_process", progress), "control");
        if (!isLive && controlVisible) {
            handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
        }
    }

    /**
     * Null data shows error 0. Otherwise it switches to non-live mode, clears started and playing,
     * and starts without network confirmation, so the mobile prompt may still appear.
     */
    public void updateVideoInformation(PlayerEntryData data) {
        playerEntryData = data;
        if (playerEntryData == null) {
            showError(0);
        } else {
            isLive = false;
            mediaStarted = false;
            playing = false;
            start(false);
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Routes by name. main goes to handleMainMessage; any other non-empty name goes to that one
     * layer and is dropped if none is registered. A null or empty name reaches every layer but not
     * handleMainMessage. Null entities are ignored.
     */
    @Override
    public void sendMessage(MsgEntity entity, String layerName) {
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(layerName)) {
            if (layerName.equals("main")) {
                handleMainMessage(entity);
            } else {
                ILayer layer = layers.get(layerName);
                if (layer != null) {
                    layer.onMessage(entity);
                }
            }
        } else {
            Collection<ILayer> values = layers.values();
            for (ILayer layer : values) {
                layer.onMessage(entity);
            }
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * layers receives the entry only after attach, so a message that a layer sends to its own name
     * during attach does not reach it yet.
     */
    public void addLayer(ILayer layer, String layerName) {
        layerNames.put(layer, layerName);
        layer.attach(this, container);
        layers.put(layerName, layer);
    }

    /**
     * Passes the current fullScreen flag to ScreenChangeHelper, then broadcasts change_screen to
     * every layer through the empty name.
     */
    public void toggleFullScreen() {
        DesignerLog.debug(TAG, "changeFullScreen:");
        screenChangeHelper.setFullScreen(fullScreen);
        sendMessage(new MsgEntity("change_screen"), "");
    }

    /**
     * Nulling the field turns later calls into no-ops and makes every null check in this class see
     * no player.
     */
    public void destroyPlayer() {
        DesignerLog.debug(TAG, "destoryPlayer:");
        if (mediaPlayCenter != null) {
            // The view is removed first, while the reference it needs is still set.
            container.removeView(mediaPlayCenter.getView());
            mediaPlayCenter.release();
            mediaPlayCenter.destroy();
            mediaPlayCenter = null;
        }
    }

    /**
     * Splits elapsed milliseconds into zero-padded parts and drops leading zero units. For
     * example, 3,725,000 gives 1 h, 2 min and 5 s, printed as 01:02:05; 125,000 gives 02:05;
     * 45,000 gives 45 with the seconds suffix. Hours of 100 or more print unpadded at full length.
     */
    public String formatLiveTime(long time) {
        long hours = time / (1000 * 60 * 60);
        long minutes = (time - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
        String hoursStr = (hours < 10 ? "0" : "") + hours;
        String minutesStr = (minutes < 10 ? "0" : "") + minutes;
        String secondsStr = (seconds < 10 ? "0" : "") + seconds;
        String timeStr;
        if (hours > 0) {
            timeStr = "直播已开始 " + hoursStr + ":" + minutesStr + ":" + secondsStr;
        } else if (minutes > 0) {
            timeStr = "直播已开始 " + minutesStr + ":" + secondsStr;
        } else {
            timeStr = "直播已开始 " + secondsStr + "秒";
        }
        return timeStr;
    }

    @Override
    public void onMediaComplete() {
        DesignerLog.debug(TAG, "onMediaComplete");
        if (videoPlayerCallback != null) {
            videoPlayerCallback.onComplete();
        }
    }

    /**
     * Every player error maps to error 2, and the arguments are only logged.
     */
    @Override
    public void onMediaError(IMediaPlayer iMediaPlayer, int i, int i1) {
        DesignerLog.debug(TAG, "onMediaError:" + paused);
        showError(2);
    }

    @Override
    public void onMediaInfo(IMediaPlayer iMediaPlayer, long info, long what, long i2, Object o) {
        DesignerLog.debug(TAG, "onMediaInfo:" + info);
        if (info == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            sendMessage(new MsgEntity("show_loading", mediaStarted), "loading");
            handler.sendEmptyMessageDelayed(LOADING_SHOWERROR, 1000 * 30);
        } else if (info == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            sendMessage(new MsgEntity("hide_loading"), "loading");
            handler.removeMessages(LOADING_SHOWERROR);
        }
    }

    @Override
    public void onMediaPause(boolean b) {

    }

    @Override
    public void onMediaPlay() {

    }

    @Override
    public void onMediaPrepared(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onMediaProgressChanged(int i, int i1, int i2) {

    }

    @Override
    public void onMediaScreenChanged(MediaPlayScreenType fullscreen) {

    }

    @Override
    public void onMediaSeekTo(int i) {

    }

    /**
     * Marks the player started and playing, clears networkChanged, and ends loading and its
     * timeout, then fills the layers. For live, the elapsed time is sent only when startTime is in
     * the past; for example, a start 125,000 ms ago gives 02:05. The method always ends by showing
     * the controls.
     */
    @Override
    public void onMediaStart() {
        DesignerLog.debug(TAG, "onMediaStart:");
        mediaStarted = true;
        playing = true;
        networkChanged = false;
        sendMessage(new MsgEntity("hide_loading"), "loading");
        handler.removeMessages(LOADING_SHOWERROR);
        if (!isLive) {
            if (playerEntryData != null) {
                sendMessage(new MsgEntity("set_video_info", playerEntryData.videoUrl), "control");
                sendMessage(new MsgEntity("set_title", playerEntryData.coverUrl), "gloabl");
            }
        } else {
            sendMessage(new MsgEntity("show_gloabl_room_status"), "gloabl");
            if (liveEntryData != null) {
                long time = System.currentTimeMillis() - liveEntryData.startTime;
                if (time > 0) {
                    String timeStr = formatLiveTime(time);
                    sendMessage(new MsgEntity("set_time", timeStr), "control");
                    sendMessage(new MsgEntity("set_title", liveEntryData.coverUrl), "gloabl");
                }
            }
        }
        showControl();
    }

    public View getView() {
        return container;
    }

    /**
     * Handles messages that layers send to main, and ignores unknown types.
     */
    public void handleMainMessage(MsgEntity entity) {
        switch (entity.type) {
            // After a user pause plus a network change, the stream is refreshed through the
            // callback instead of resumed. Otherwise it resumes, re-arms a 5-second auto-hide and
            // updates the play icon. In both cases playing is set and paused cleared; without a
            // player, nothing happens.
            case "play":
                if (mediaPlayCenter != null) {
                    playing = true;
                    if (paused && networkChanged) {
                        if (videoPlayerCallback != null) {
                            videoPlayerCallback.refresh();
                        }
                    } else {
                        mediaPlayCenter.start();
                        handler.removeMessages(AUTO_HIDE_CONTROL);
                        handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 5000);
                        sendMessage(new MsgEntity("change_playicon", playing), "control");
                    }
                    paused = false;
                }
                break;
            // The auto-hide and icon update run even without a player, and paused controls get a
            // longer 10-second auto-hide.
            case "pause":
                if (mediaPlayCenter != null) {
                    mediaPlayCenter.pause();
                    playing = false;
                    paused = true;
                }
                handler.removeMessages(AUTO_HIDE_CONTROL);
                handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 10000);
                sendMessage(new MsgEntity("change_playicon", playing), "control");
                break;
            // Hides the controls and reports through onPrepared on the callback.
            case "share":
                HashMap<String, String> properties = new HashMap<>();
                properties.put("liveId", liveId);

                sendMessage(new MsgEntity("hide_control"), "control");
                if (videoPlayerCallback != null) {
                    videoPlayerCallback.onPrepared();
                }

                break;
            // Stores entity.flag as playerEntryData.autoPlay and passes it to onPlayStateChanged.
            // showControl later sends it back to the gloabl layer with init_collect.
            case "collect":
                playerEntryData.autoPlay = entity.flag;
                if (videoPlayerCallback != null) {
                    videoPlayerCallback.onPlayStateChanged(playerEntryData.autoPlay);
                }
                break;
            // Leaves full screen first when in it, and reaches the callback only from normal size.
            case "back":
                if (fullScreen) {
                    toggleFullScreen();
                } else {
                    if (videoPlayerCallback != null) {
                        videoPlayerCallback.back();
                    }
                }
                break;
            // Makes the same refresh-or-resume choice as play, but hides the paused icon instead
            // of re-arming the auto-hide.
            case "gloabl_play":
                if (mediaPlayCenter != null) {
                    playing = true;
                    if (paused && networkChanged) {
                        if (videoPlayerCallback != null) {
                            videoPlayerCallback.refresh();
                        }
                    } else {
                        mediaPlayCenter.start();
                        sendMessage(new MsgEntity("hide_pause_gloal_icon"), "control");
                        sendMessage(new MsgEntity("change_playicon", playing), "control");
                    }
                    paused = false;
                }
                break;
            // start(true) skips the network prompt for this call only; the deadline stored next
            // covers later starts and the receiver.
            case "network_confirm_start":
                start(true);

                // mobile playback stays confirmed until the next day boundary
                long offset = TimeZone.getDefault().getRawOffset();
                networkConfirmDeadline = (System.currentTimeMillis() + offset) / (24 * 3600 * 1000) * 24 * 3600 * 1000 - offset + 24 * 3600 * 1000;
                // The deadline is the local day start plus one day. With a +8 h raw offset
                // (28,800,000 ms) and now at 12:00 UTC on day D, it is D 16:00 UTC, local
                // midnight. The raw offset excludes daylight saving.
                KV.getInstance("talvario_core").putLong("network_confirm", networkConfirmDeadline);
                break;
            // entity.intValue is passed unchanged to seekTo.
            case "seek":
                if (mediaPlayCenter != null) {
                    mediaPlayCenter.seekTo(entity.intValue);
                }
                break;
            case "refresh":
                // Re-arms the 5-second auto-hide before asking the callback to refresh.
                handler.removeMessages(AUTO_HIDE_CONTROL);
                handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 5000);
                if (videoPlayerCallback != null) {
                    videoPlayerCallback.refresh();
                }
                break;
            case "change_screen":
                handler.removeMessages(AUTO_HIDE_CONTROL);
                handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 5000);
                toggleFullScreen();
                break;
            // On login success, playback restarts from the login check in start. The other
            // outcomes are forwarded to LoginCallbackNotifier along with this callback.
            case "login":
                DesignerLogin.getInstance().startLogin(true, new ILoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        start(false);
                    }

                    @Override
                    public void onLogout() {
                        LoginCallbackNotifier.notifyLogout(this);
                    }

                    @Override
                    public void onLoginCancel() {
                        LoginCallbackNotifier.notifyLoginCancel(this);
                    }

                    @Override
                    public void onLoginFailed() {
                        LoginCallbackNotifier.notifyLoginFailed(this);
                    }

                    @Override
                    public void onRegisterSuccess() {
                        LoginCallbackNotifier.notifyRegisterSuccess(this);
                    }

                    @Override
                    public void onTrustLoginSuccess() {
                        LoginCallbackNotifier.notifyTrustLoginSuccess(this);
                    }

                    @Override
                    public void onTrustLoginFailed(String taoBaoUid, int errorCode, String errorMsg) {
                        LoginCallbackNotifier.notifyTrustLoginFailed(this, taoBaoUid, errorCode, errorMsg);
                    }
                });
                break;
        }
    }

    /**
     * Cancels a pending auto-hide and hides the control and gloabl views. When a started stream is
     * not playing, it leaves the paused icon showing.
     */
    public void hideControl() {
        DesignerLog.debug(TAG, "hideControl:");
        controlVisible = false;
        handler.removeMessages(AUTO_HIDE_CONTROL);
        sendMessage(new MsgEntity("hide_control"), "control");
        sendMessage(new MsgEntity("hide_gloabl_view"), "gloabl");
        if (mediaStarted && mediaPlayCenter != null && !playing) {
            sendMessage(new MsgEntity("show_pause_gloal_icon"), "control");
        }
    }

    /**
     * Pauses a started stream without setting paused, so onResume resumes it. The unregister needs
     * an earlier registration from onResume, because Android throws for a receiver that is not
     * registered.
     */
    public void onPause() {
        if (mediaPlayCenter != null && mediaStarted) {
            mediaPlayCenter.pause();
            playing = false;
            sendMessage(new MsgEntity("change_playicon", false), "control");
        }
        context.unregisterReceiver(networkReceiver);
    }

    /**
     * Resumes only streams the user did not pause, reapplies the full-screen flags, then registers
     * the receiver.
     */
    public void onResume() {
        if (mediaPlayCenter != null && mediaStarted && !paused) {
            mediaPlayCenter.start();
            playing = true;
            sendMessage(new MsgEntity("change_playicon", true), "control");
            sendMessage(new MsgEntity("hide_pause_gloal_icon"), "control");
        }
        this.applyFullScreenFlags();
        context.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Direct player control that leaves playing, paused and the icons untouched, as play does too.
     */
    public void pause() {
        if (mediaPlayCenter != null) {
            mediaPlayCenter.pause();
        }
    }

    public void play() {
        if (mediaPlayCenter != null) {
            mediaPlayCenter.start();
        }
    }

    /**
     * Clears every state flag before destroying the player, so the reset_live broadcast to all
     * layers carries mediaStarted as false. Both auto-hide and progress messages are cancelled.
     */
    public void resetLayout() {
        DesignerLog.debug(TAG, "resetLayout:");
        controlVisible = false;
        playing = false;
        mediaStarted = false;
        paused = false;
        networkChanged = false;
        destroyPlayer();
        handler.removeMessages(AUTO_HIDE_CONTROL);
        handler.removeMessages(UPDATE_PROGRESS);
        sendMessage(new MsgEntity("reset_live", mediaStarted), "");
    }

    /**
     * Acts only in full screen. The decor view is cached on first use, which requires the context
     * to be an Activity. Flags are OR'ed onto the current visibility, so bits already set stay
     * set.
     */
    public void applyFullScreenFlags() {
        if (fullScreen) {
            if (decorView == null) {
                decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            }
            /**
             * 隐藏虚拟按键，并且全屏
             */
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            flags |= 0x00001000;
            flags |= 0x00000200;
            flags |= 0x00000400;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public void setVideoPlayerCallback(IVideoPlayerCallback callback) {
        this.videoPlayerCallback = callback;
    }

    /**
     * Auto-hide waits 5 seconds while playing and 10 while not. For non-live video, it also starts
     * the one-second progress loop and sends autoPlay to the gloabl layer.
     */
    public void showControl() {
        DesignerLog.debug(TAG, "showControl:");
        controlVisible = true;
        sendMessage(new MsgEntity("show_gloabl_view"), "gloabl");
        int progress = 0;
        if (mediaPlayCenter != null) {
            progress = mediaPlayCenter.getCurrentPosition();
        }
        sendMessage(new MsgEntity("show_control", progress), "control");
        handler.removeMessages(AUTO_HIDE_CONTROL);
        if (playing) {
            handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 5000);
        } else {
            handler.sendEmptyMessageDelayed(AUTO_HIDE_CONTROL, 10000);
        }
        if (!isLive) {
            handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000);
            if (playerEntryData != null) {
                sendMessage(new MsgEntity("init_collect", playerEntryData.autoPlay), "gloabl");
            }
        }
    }

    /**
     * Holds the center weakly, so pending delayed messages do not keep it alive. Once it is
     * collected, arriving messages are ignored.
     */
    private static class CenterHandler extends Handler {
        private final WeakReference<TalvarioPlayerCenter> centerRef;

        public CenterHandler(TalvarioPlayerCenter center) {
            this.centerRef = new WeakReference<TalvarioPlayerCenter>(center);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TalvarioPlayerCenter center = centerRef.get();
            if (center != null) {
                switch (msg.what) {
                    case AUTO_HIDE_CONTROL:
                        center.hideControl();
                        break;
                    case LOADING_SHOWERROR:
                        center.showError(2);
                        break;
                    case UPDATE_PROGRESS:
                        center.updateProgress();
                        break;
                }
            }
        }
    }
}
