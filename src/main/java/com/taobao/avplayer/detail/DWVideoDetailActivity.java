/*
 * Shows a video detail page opened from a URI. Query parameters go into a detail API request sent
 * through DWNetworkAdapter, and the JSON reply becomes a DWVideoDetailResponse. That response
 * configures a TBDWInstance player and, when a weexUrl is present and fullscreen-only mode is off,
 * a Weex page rendered into its own container. onCreate and onNewIntent both run initData and then
 * init, and onNewIntent first calls releaseVideo, so the player, renderer and saved system UI
 * flags are rebuilt for each intent. The activity also receives its player's lifecycle callbacks
 * and sends page properties to UTAnalytics once a detail reply arrives.
 */
package com.taobao.avplayer.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.util.NetWork;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.avplayer.DWEnvironment;
import com.taobao.avplayer.DWInstance;
import com.taobao.avplayer.DWNetworkAdapter;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.IDWVideoLifecycleListener;
import com.taobao.avplayer.TBDWInstance;
import com.taobao.avplayer.adapter.R;
import com.taobao.avplayer.common.IDWHookVideoBackButtonListener;
import com.taobao.avplayer.common.IDWNetworkListener;
import com.taobao.avplayer.core.model.DWRequest;
import com.taobao.avplayer.core.model.DWResponse;
import com.taobao.avplayer.interactivelifecycle.backcover.model.DWBackCover;
import com.taobao.avplayer.interactivelifecycle.backcover.model.DWBackCoverBean;
import com.taobao.avplayer.playercontrol.widget.DWProgressImageView;
import com.taobao.avplayer.utils.DWViewUtil;
import com.taobao.baseactivity.CustomBaseActivity;
import com.taobao.uikit.extend.component.TBErrorView;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DWVideoDetailActivity extends CustomBaseActivity implements IDWVideoLifecycleListener {
    /**
     * Player built in playVideo; it is null until a detail reply is handled and again after
     * releaseVideo, which is why the screen callbacks check it first.
     */
    private DWInstance instance;
    /**
     * Reset to NORMAL by every initData call, then taken from the screenType query parameter.
     */
    private DWVideoScreenType screenType = DWVideoScreenType.NORMAL;
    /**
     * Assigned only during the first initData call, guarded by firstInit, so later intents keep
     * the first value. When true, the back key and the player's back hook finish the activity and
     * the Weex page is not rendered.
     */
    private boolean onlyShowFullscreen;
    /**
     * scm and pvid come from the launching URI and are added to the page properties only when
     * non-empty.
     */
    private String scm;
    private String pvid;

    private ViewGroup rootView;
    private FrameLayout videoContainer;
    private FrameLayout weexContainer;
    private FrameLayout backButton;
    private TBErrorView errorView;
    private DWProgressImageView progressBar;

    /**
     * Width given to the video container and the player; screenHeight is derived from it in
     * onCreate.
     */
    private int screenWidth = DWViewUtil.m();
    private int screenHeight;

    /**
     * Cleared after the first initData so that onlyShowFullscreen is read from the first intent
     * only.
     */
    private boolean firstInit = true;

    /**
     * -1 means no flags are stored. init stores the value from DWViewUtil.s only for full-screen
     * types, and releaseVideo hands it back to DWViewUtil.t.
     */
    private int savedSystemUiFlags = -1;

    /**
     * Created anew by every init and destroyed in releaseVideo, so each intent gets its own
     * renderer bound to weexContainer.
     */
    private WeexRenderer weexRenderer;

    private VideoParams videoParams;

    /**
     * Holds the URI query values forwarded as request parameters; a parameter missing from the URI
     * leaves its field null.
     */
    private static class VideoParams {
        String userId;
        String videoId;
        String from;
        String sdkVersion;
        String shortKeyId;
        String interactiveVideoId;
        String contentId;
        String videoSource;
        String includeRecommendVideo = "1";// 需要返回推荐视频为1
    }

    /**
     * Removes the player's view from videoContainer before calling h and dropping the reference,
     * so the next playVideo adds its view to an empty container.
     */
    private void releaseVideo() {
        if (null != instance) {
            videoContainer.removeAllViews();
            instance.h();
            instance = null;
        }

        if (null != weexRenderer) {
            weexRenderer.destroy();
            weexRenderer = null;
        }

        // Only values stored by init are handed back; the -1 default skips this step.
        if (savedSystemUiFlags != -1) {
            DWViewUtil.t(getWindow(), savedSystemUiFlags);
        }
    }

    /**
     * Shows the spinner, then sends the detail request. It is called from initData and again from
     * the error view's refresh button. Callbacks read the raw result.data JSON rather than a typed
     * response.
     */
    private void requestDetail() {
        showProgress();
        DWRequest dwRequest = new DWRequest();
        dwRequest.responseClass = null;
        dwRequest.apiName = "mtop.shop.interactive.video.detail";
        dwRequest.apiVersion = "1.0";
        dwRequest.paramMap = new HashMap<String, String>();

        // initData assigns videoParams before calling this method.
        if (null != videoParams) {
            dwRequest.paramMap.put("userId", videoParams.userId);
            dwRequest.paramMap.put("videoId", videoParams.videoId);
            dwRequest.paramMap.put("videoSource", videoParams.videoSource);
            dwRequest.paramMap.put("from", videoParams.from);
            dwRequest.paramMap.put("shortKeyId", videoParams.shortKeyId);
            dwRequest.paramMap.put("interactiveVideoId", videoParams.interactiveVideoId);
            dwRequest.paramMap.put("sdkVersion", videoParams.sdkVersion);
            dwRequest.paramMap.put("contentId", videoParams.contentId);
            dwRequest.paramMap.put("includeRecommendVideo", videoParams.includeRecommendVideo);
            // 告诉后台返回多少个推荐视频
            dwRequest.paramMap.put("recommendVideoPageSize", "6");
        }
        DWNetworkAdapter networkAdapter = new DWNetworkAdapter();
        networkAdapter.sendRequest(new IDWNetworkListener() {
            @Override
            public void onSuccess(final DWResponse result) {
                // The reply is handled on the UI thread because it creates views and changes their
                // visibility.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or null data skips playback and tracking, but the error
                        // view and spinner are still hidden.
                        if (result != null && result.data != null) {
                            DWVideoDetailResponse videoDetailResponse = new DWVideoDetailResponse();
                            // optJSONObject yields null and optString yields an empty string for
                            // missing keys, so later checks test for null or empty rather than
                            // catching exceptions.
                            videoDetailResponse.extendsMap = result.data.optJSONObject("extendsMap");

                            videoDetailResponse.shortKeyId = result.data.optString("shortKeyId");
                            videoDetailResponse.weexConfig = result.data.optJSONObject("weexConfig");
                            videoDetailResponse.bizFrom = result.data.optString("bizFrom");
                            videoDetailResponse.contentId = result.data.optString("contentId");
                            videoDetailResponse.coverUrl = result.data.optString("coverUrl");
                            videoDetailResponse.duration = result.data.optString("duration");
                            videoDetailResponse.interactiveVideoId = result.data.optString("interactiveVideoId");
                            videoDetailResponse.userId = result.data.optString("userId");
                            videoDetailResponse.videoId = result.data.optString("videoId");
                            videoDetailResponse.videoSource = result.data.optString("videoSource");
                            videoDetailResponse.videoUrl = result.data.optString("videoUrl");

                            // A JSONException while building the player or the Weex parameters is
                            // only printed, and page tracking still runs.
                            try {
                                playVideo(videoDetailResponse);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            trackPageProperties(videoDetailResponse);
                        }

                        hideError();
                        hideProgress();
                    }
                });
            }

            @Override
            public void onError(DWResponse response) {
                // showError does nothing for a null response, so only the spinner is hidden in
                // that case.
                showError(response);
                hideProgress();
            }
        }, dwRequest);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    /**
     * Configures the builder from the reply, creates the player with e0, adds its view to
     * videoContainer and registers this activity as its lifecycle listener. It then builds a JSON
     * parameter string for the Weex page.
     */
    private void playVideo(DWVideoDetailResponse videoDetailResponse) throws JSONException {
        TBDWInstance.TBBuilder builder = new TBDWInstance.TBBuilder(this);
        builder.c0(videoDetailResponse.videoUrl);
        builder.Z(videoDetailResponse.videoId);
        // The empty check is needed because TextUtils.isDigitsOnly returns true for an empty
        // string, which would send "" to Long.parseLong. For example, "12345" becomes 12345L,
        // while "abc" is skipped.
        if (!TextUtils.isEmpty(videoDetailResponse.interactiveVideoId)
                && TextUtils.isDigitsOnly(videoDetailResponse.interactiveVideoId)) {
            builder.A(Long.parseLong(videoDetailResponse.interactiveVideoId));
        }
        if (!TextUtils.isEmpty(videoDetailResponse.userId) && TextUtils.isDigitsOnly(videoDetailResponse.userId)) {
            builder.X(Long.parseLong(videoDetailResponse.userId));
        }
        if (!TextUtils.isEmpty(videoDetailResponse.videoSource)) {
            builder.b0(videoDetailResponse.videoSource);
        }
        builder.j(videoDetailResponse.bizFrom);
        builder.d0(screenWidth);
        builder.t(screenHeight);
        builder.z(screenType);
        builder.U(true);
        builder.y(true);
        builder.K(true);
        builder.J(true);
        builder.u(true);
        // contentId is taken from the launching URI through videoParams, while the other builder
        // values come from the reply.
        builder.l(videoParams.contentId);
        builder.L(true);
        HashMap<String, String> utEvent = new HashMap<>();
        utEvent.put("realPage", "videoDetail");
        builder.W(utEvent);
        if (onlyShowFullscreen) {
            builder.v(true);
            builder.M(false);
        }

        JSONObject recommendVideos = null;
        // Without an extendsMap or a recommendVideos object in it, no back cover is attached to
        // the builder.
        if (null != videoDetailResponse.extendsMap) {
            recommendVideos = videoDetailResponse.extendsMap.optJSONObject("recommendVideos");
        }
        if (null != recommendVideos) {
            DWBackCover backCover = new DWBackCover();
            DWBackCoverBean backCoverBean = new DWBackCoverBean();
            JSONObject infoJson = new JSONObject();
            infoJson.put("recommendVideos", videoDetailResponse.extendsMap.optJSONObject("recommendVideos"));
            backCoverBean.setRecommendInfoOnly(infoJson);
            backCover.c(backCoverBean);
            builder.i(backCover);
        }
        instance = builder.e0();
        instance.l();

        // o and n are called here only for the NORMAL type; onVideoNormalScreen calls the same
        // pair when the player returns to normal size.
        if (screenType == DWVideoScreenType.NORMAL) {
            instance.o();
            instance.n();
        }
        videoContainer.addView(instance.k());
        instance.K(this);
        // Returning true finishes the activity in fullscreen-only mode and consumes the press;
        // returning false leaves the back press to the player.
        instance.F(new IDWHookVideoBackButtonListener() {
            @Override
            public boolean hook() {
                if (onlyShowFullscreen) {
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Q is called only when the string from NetWork.b equals "wifi"; TextUtils.equals also
        // treats a null value as not equal.
        String net = NetWork.b(this);
        if (TextUtils.equals(net, "wifi")) {
            instance.Q();
        }

        // Mirrors the reply's identifiers plus useLocalData, and is logged even when no Weex
        // render follows.
        JSONObject params = new JSONObject();
        params.put("userId", videoDetailResponse.userId);
        params.put("videoId", videoDetailResponse.videoId);
        params.put("videoSource", videoDetailResponse.videoSource);
        params.put("from", videoDetailResponse.bizFrom);
        params.put("interactiveVideoId", videoDetailResponse.interactiveVideoId);
        params.put("contentId", videoDetailResponse.contentId);
        params.put("shortKeyId", videoDetailResponse.shortKeyId);
        params.put("useLocalData", true);
        if (null != recommendVideos) {
            params.put("recommendVideos", videoDetailResponse.extendsMap.optJSONObject("recommendVideos"));
        }
        Log.d("DWVideoDetailActivity", params.toString());

        // The Weex page is skipped in fullscreen-only mode, when weexConfig is absent, or when
        // weexUrl is missing, since optString then returns an empty string.
        if (null != videoDetailResponse.weexConfig && !onlyShowFullscreen) {
            String weexUrl = videoDetailResponse.weexConfig.optString("weexUrl");
            if (!TextUtils.isEmpty(weexUrl)) {
                weexRenderer.render(weexUrl, params.toString());
            }
        }
    }

    /**
     * The refresh button calls requestDetail again, which shows the spinner; the error view stays
     * visible until a successful reply hides it.
     */
    private void showError(DWResponse result) {
        if (result != null) {
            errorView.setVisibility(View.VISIBLE);
            com.taobao.uikit.extend.component.error.Error error = com.taobao.uikit.extend.component.error.Error.Factory.fromMtopResponse(result.httpCode, result.mappingCode,
                    result.errorCode, result.errorMsg);
            errorView.setError(error);
            errorView.setIcon(R.drawable.dw_video_detail_error);
            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDetail();
                }
            });
        }
    }

    /**
     * With a null response an empty map is still sent. bizFrom is lowercased for "page", so "Shop"
     * becomes "shop".
     */
    private void trackPageProperties(DWVideoDetailResponse videoDetailResponse) {
        Map<String, String> properties = new HashMap<String, String>();
        if (null != videoDetailResponse) {
            properties.put("interactId", videoDetailResponse.interactiveVideoId);
            properties.put("userId", videoDetailResponse.userId);
            properties.put("video_id", videoDetailResponse.videoId);
            if (!TextUtils.isEmpty(videoDetailResponse.bizFrom)) {
                properties.put("page", videoDetailResponse.bizFrom.toLowerCase());
            }
            properties.put("mediaType", "1");
            properties.put("shortKeyId", videoDetailResponse.shortKeyId);
            properties.put("videoSource", videoDetailResponse.videoSource);
            if (!TextUtils.isEmpty(scm)) {
                properties.put("scm", scm);
            }
            if (!TextUtils.isEmpty(pvid)) {
                properties.put("pvid", pvid);
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, properties);
    }

    /**
     * Depends on the views found in onCreate and on screenHeight already being computed. It sizes
     * the video container, creates the renderer, wires the back button and sends a local
     * "dw.video.detail.action" broadcast on every run.
     */
    private void init() {
        errorView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        videoContainer.setLayoutParams(lp);
        weexRenderer = new WeexRenderer(this, weexContainer);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Flags are stored only for the portrait or landscape full-screen types, which matches the
        // check in releaseVideo.
        if (screenType != DWVideoScreenType.NORMAL) {
            savedSystemUiFlags = DWViewUtil.s(getWindow());
        }

        Intent localIntent = new Intent();
        localIntent.setAction("dw.video.detail.action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    /**
     * Reads the intent URI into screenType, the fullscreen-only flag, videoParams, scm and pvid,
     * then starts the request. Both callers run init directly after this, in the same call.
     */
    private void initData() {
        screenType = DWVideoScreenType.NORMAL;
        Uri uri = getIntent().getData();
        String screenTypeStr = uri.getQueryParameter("screenType");
        // Any other value, or no value, keeps NORMAL; for example "landscape" selects
        // LANDSCAPE_FULL_SCREEN.
        if ("portrait".equals(screenTypeStr)) {
            screenType = DWVideoScreenType.PORTRAIT_FULL_SCREEN;
        } else if ("landscape".equals(screenTypeStr)) {
            screenType = DWVideoScreenType.LANDSCAPE_FULL_SCREEN;
        }
        if (firstInit) {
            firstInit = false;
            // Only the exact lowercase string "true" enables the mode, so "TRUE" or a missing
            // parameter gives false.
            if ("true".equals(uri.getQueryParameter("onlyShowFullscreen"))) {
                onlyShowFullscreen = true;
            } else {
                onlyShowFullscreen = false;
            }
        }

        videoParams = new VideoParams();
        videoParams.userId = uri.getQueryParameter("userId");
        videoParams.videoId = uri.getQueryParameter("videoId");
        videoParams.videoSource = uri.getQueryParameter("videoSource");
        videoParams.from = uri.getQueryParameter("from");
        videoParams.shortKeyId = uri.getQueryParameter("shortKeyId");
        videoParams.interactiveVideoId = uri.getQueryParameter("interactiveVideoId");
        videoParams.sdkVersion = DWEnvironment.a;
        videoParams.contentId = uri.getQueryParameter("contentId");
        /**
         * 获取拉起rootView的scm值
         */
        scm = uri.getQueryParameter("scm");
        /**
         * 获取拉起rootView的pvid值
         */
        pvid = uri.getQueryParameter("pvid");

        requestDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The views looked up here are used by every later method, so they must be assigned before
        // initData and init run.
        setContentView(R.layout.dw_video_detail_layout);
        rootView = (ViewGroup)findViewById(R.id.dw_video_detail_root);
        videoContainer = (FrameLayout)findViewById(R.id.dw_video_detail_video);
        weexContainer = (FrameLayout)findViewById(R.id.dw_video_detail_weex);
        backButton = (FrameLayout)findViewById(R.id.dw_video_detail_back);
        errorView = (TBErrorView)findViewById(R.id.dw_video_detail_error);
        progressBar = (DWProgressImageView)findViewById(R.id.dw_video_detail_progress_bar);

        // Derives a 16:9 height from the width. For example, a width of 1080 gives 1080 / 1.777… =
        // 607.5, which is truncated to 607.
        screenHeight = (int)(screenWidth / (16.0f / 9.0f));
        initData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and renderer and hands back any stored system UI flags when the
        // activity goes away.
        releaseVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen-only mode the hardware back key closes the page; otherwise default key
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && onlyShowFullscreen) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent().getData() for the new
        // video.
        setIntent(intent);
        // Ends the analytics page for the previous video before the new one is loaded and tracked.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);

        releaseVideo();
        initData();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is set on every resume, and onStop marks the page as disappeared.
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(this, "Page_DWVideo_Detail");
    }

    @Override
    protected void onStop() {
        super.onStop();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    /**
     * Of the lifecycle callbacks, only onVideoFullScreen and onVideoNormalScreen do any work; the
     * rest are empty.
     */
    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoPause(boolean fromTLog) {

    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoFullScreen() {
        // P and N are called on the current player only; there is nothing to call when no player
        // has been built yet.
        if (null != instance) {
            instance.P();
            instance.N();
        }
    }

    @Override
    public void onVideoNormalScreen() {
        // Above API 18, setting SYSTEM_UI_FLAG_VISIBLE (0) clears the decor view's system UI flags
        // when the player leaves full screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((ViewGroup)getWindow().getDecorView()).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        if (null != instance) {
            instance.n();
            instance.o();
        }
    }

    @Override
    public void onVideoClose() {

    }

    @Override
    public void onVideoSeekTo(int seekPos) {

    }

    @Override
    public void onVideoInfo(Object videoView, int what, int extra) {

    }

    @Override
    public void onVideoError(Object videoView, int errType, int errCode) {

    }

    @Override
    public void onVideoPrepared(Object diwVideoView) {

    }

    @Override
    public void onVideoProgressChanged(int currentPosition, int totalDuration, int percentage) {

    }
}
