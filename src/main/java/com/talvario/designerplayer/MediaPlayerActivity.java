/*
 * Plays one video with the MediaPlayCenter library. onCreate reads the local flag, URL and title
 * from the launching intent, sets up a transparent action bar over a transparent status bar, and
 * mounts the configured player into the video container. onResume and onPause keep the screen
 * awake and start or pause playback, and onDestroy releases the player. Any media error closes the
 * activity; the other listener callbacks only log or do nothing.
 */
package com.talvario.designerplayer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.browser.actionbar.DesignerActionBar;
import com.talvario.base.components.BaseActivity;
import com.talvario.interfaces.IActionBar;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImmersiveStatusBarUtils;
import com.taobao.mediaplay.MediaPlayCenter;
import com.taobao.mediaplay.MediaPlayScreenType;
import com.taobao.mediaplay.MediaType;
import com.taobao.mediaplay.player.IMediaLoopCompleteListener;
import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerActivity extends BaseActivity implements IMediaPlayLifecycleListener,
        IMediaLoopCompleteListener {

    private FrameLayout videoContainer;

    private MediaPlayCenter mediaPlayCenter;

    /**
     * These defaults apply when there is no intent. An intent without video_url or video_title
     * sets that field to null, because getStringExtra returns null for a missing key.
     */
    private boolean isLocalVideo = true;
    private String videoUrl = "";
    private String videoTitle = "";

    private DesignerActionBar actionBar = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        // Passing 0 for both animations closes the activity without a transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void initViews() {

        // player view
        setupPlayer();

        // action bar
        actionBar = findViewById(R.id.action_bar);
        // Transparent bar with the video title and a back button, and no action button.
        IActionBar.Settings actionSetting = new IActionBar.Settings();
        actionSetting.setIsTransparent(true)
                .setTitle(videoTitle)
                .setSupportNavBack(true)
                .setShowAction(false)
                .setActionSupportNav(false);
        actionBar.setActionBarSettings(actionSetting);

        // The status bar is made transparent so content draws beneath it, which is why the bar
        // height below adds the status bar height.
        ImmersiveStatusBarUtils.setTransparentStatusBar(this);

        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), false);

        // The cast requires the action bar's parent in layout_sjj_player to be a FrameLayout. The
        // height is the status bar height plus 60dp, so the bar's own content sits below the
        // status bar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionBar.getLayoutParams();
        params.height = ImmersiveStatusBarUtils.getStatusBarHeight(this) + DimensionUtil.dp2px(60.0F);
        actionBar.setLayoutParams(params);

    }

    private void setupPlayer() {

        videoContainer = findViewById(R.id.video_container);

        // Clears any earlier player view so that repeated setups leave only one in the container.
        videoContainer.removeAllViews();

        mediaPlayCenter = new MediaPlayCenter(this);

        // Only a true flag is pushed; when false, the library's own default is left in place.
        if (isLocalVideo) {
            mediaPlayCenter.setLocalVideo(true);
        }

        mediaPlayCenter.setMediaUrl(videoUrl);
        // Controls stay off while the player is configured and set up, and are enabled and shown
        // only after setup() below.
        mediaPlayCenter.setNeedPlayControlView(false);
        mediaPlayCenter.hideController();
        mediaPlayCenter.setMediaType(MediaType.VIDEO);

        mediaPlayCenter.setConfigGroup("DW");
        mediaPlayCenter.setMediaSource("CDNVideo");
        mediaPlayCenter.setPlayerType(3);
        mediaPlayCenter.setBusinessId("Video");
        mediaPlayCenter.setScenarioType(2);

        // The activity receives both the lifecycle and the loop-complete callbacks, as declared in
        // its implements clause.
        mediaPlayCenter.setMediaLifecycleListener(this);
        mediaPlayCenter.setIMediaLoopCompleteListener(this);
        mediaPlayCenter.getView().setKeepScreenOn(true);
        mediaPlayCenter.setup();

        //设置播放器控件可见
        mediaPlayCenter.setNeedPlayControlView(true);
        mediaPlayCenter.showController();

        // An empty placeholder View is registered as the custom full-screen view.
        mediaPlayCenter.addFullScreenCustomView(new View(this));

        // -1, -1 are MATCH_PARENT for width and height, so the player fills the container.
        videoContainer.addView(mediaPlayCenter.getView(), new FrameLayout.LayoutParams(-1, -1));

    }

    private void releasePlayer() {
        if (mediaPlayCenter != null) {
            // The player is released first and then destroyed, in that order.
            mediaPlayCenter.release();
            mediaPlayCenter.destroy();
        }
    }

    private void pausePlayer() {
        if (mediaPlayCenter != null) {
            mediaPlayCenter.pause();
        }
    }

    private void resumePlayer() {
        // Rebuilds the player only when none exists. Normally onCreate has already created it
        // through initViews, so start() resumes that instance.
        if (mediaPlayCenter == null) {
            setupPlayer();
        }

        if (mediaPlayCenter != null) {
            mediaPlayCenter.start();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sjj_player);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to true when is_local_video is absent.
            isLocalVideo = intent.getBooleanExtra("is_local_video", true);
            videoUrl = intent.getStringExtra("video_url");
            videoTitle = intent.getStringExtra("video_title");
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The keep-screen-on flag is cleared before pausing and added back on resume, so the
        // screen can sleep only while the activity is not in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pausePlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resumePlayer();
    }


    //============================================================
    //=                                                          =
    //=                       player listener                    =
    //=                                                          =
    //============================================================

    @Override
    public void onMediaError(IMediaPlayer mediaPlayer, int i, int i1) {
        // Any playback error is logged and closes the activity; the two error codes are not
        // inspected.
        Log.e("MediaPlayerActivity", "player onMediaError ");
        finish();
    }

    @Override
    public void onMediaInfo(IMediaPlayer mediaPlayer, long l, long l1, long l2, Object o) {
        Log.d("MediaPlayerActivity", "player onMediaInfo ");
    }

    @Override
    public void onMediaPrepared(IMediaPlayer mediaPlayer) {
        Log.d("MediaPlayerActivity", "player onMediaPrepared ");
    }

    @Override
    public void onMediaComplete() {
        Log.d("MediaPlayerActivity", "player onMediaComplete ");
    }

    @Override
    public void onMediaSeekTo(int i) {
        Log.d("MediaPlayerActivity", "player onMediaSeekTo:" + i);
    }

    @Override
    public void onMediaStart() {
        Log.d("MediaPlayerActivity", "player onMediaStart ");
    }

    @Override
    public void onMediaProgressChanged(int position, int duration, int percent) {
    }

    @Override
    public void onMediaPlay() {
        Log.d("MediaPlayerActivity", "player onMediaPlay ");
    }

    @Override
    public void onMediaPause(boolean fromUser) {
        Log.d("MediaPlayerActivity", "player onMediaPause ");
    }

    @Override
    public void onMediaScreenChanged(MediaPlayScreenType mediaPlayScreenType) {
        Log.d("MediaPlayerActivity", "player onMediaScreenChanged ");
    }

    @Override
    public void onLoopCompletion() {
        Log.d("MediaPlayerActivity", "player onLoopCompletion");
    }
}
