/*
 * Runs one shake-to-recognize session for the home page. It starts data collection through
 * NFIService, turns each collected sample into a recommendation request sent on a background
 * thread, and shows the outcome in a tip view inflated from a ViewStub. policy2 is the entry
 * point: each NFIService callback leads to requestAsync, then buildShakeHomepageRcmdRequest, then
 * startRequest, whose listener ends in onRequestSuccess or onRequestFailed. Both of these funnel
 * into callbackOnMainThread, which posts to the main looper and lets only the first non-retry
 * result update the view. The mProcessCompleted flag is shared by the collection callback, the
 * response listener and the main-thread runnable; once it is set, no further requests are sent and
 * no further UI updates are made.
 */
package com.taobao.android.shake.api.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;

import com.taobao.android.mozart.core.MozartConfig;
import com.taobao.android.mozart.core.decoder.MozartDecoder;
import com.taobao.android.nav.Nav;
import com.taobao.android.shake.api.HomepageConfig;
import com.taobao.android.shake.api.ShakeHomePageService;
import com.taobao.android.shake.api.bean.ShakeException;
import com.taobao.android.shake.api.bean.ShakeHomepageRcmdRequest;
import com.taobao.android.shake.ui.ShakeHomePageTipViewDelegate;
import com.taobao.android.shake.util.ShakeExtUT;
import com.taobao.android.shake.util.ShakeLogger;
import com.taobao.android.shake.util.ShakeSoManager;
import com.taobao.tao.Globals;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public class ShakeEventProcessor {
    /**
     * The stub that hosts the tip view; it is assigned outside the shown code, and while it is
     * null no tip view can be obtained.
     */
    private ViewStub mViewStub;
    /**
     * Static so that a view inflated by one processor can be reused by a later one, since a
     * ViewStub inflates only once and afterwards has no parent.
     */
    private static ShakeHomePageTipViewDelegate sViewStubInflatedView;
    private ShakeHomePageTipViewDelegate mShakeHomePageTipView;
    /**
     * Becomes true on the main thread when the first accepted result is shown; after that,
     * collection callbacks send no request and response handlers return early.
     */
    boolean mProcessCompleted = false;
    /**
     * Bound to the main looper so that results arriving on network or worker threads are applied
     * to views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    static {
        // Preparing the native library at class load means it is ready before policy2 starts
        // collection; any Throwable is only printed, so a loading failure does not make the class
        // itself fail to load.
        try {
            ShakeLogger.mmLogI("shake so prepare on static...");
            ShakeSoManager.getInstance(). prepare();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void geShakeHomePageTipViewFromStub() {
        // Returns at once when this instance already holds a view or there is no stub to inflate.
        if (mShakeHomePageTipView != null || mViewStub == null) {
            return;
        }
        if (mViewStub.getParent() == null) {
            // ViewStub已经inflate过，parent会清空，复用之前inflate出的视图
            mShakeHomePageTipView = sViewStubInflatedView;
        } else {
            try {
                // inflate replaces the stub in its parent with the inflated layout, which is why
                // the result is also stored in the static field for the already-inflated branch
                // above; if the root is not a ShakeHomePageTipViewDelegate, nothing is cached and
                // updateHomepageTipView gives up.
                View v = mViewStub.inflate();
                if (v != null && v instanceof ShakeHomePageTipViewDelegate) {
                    sViewStubInflatedView = (ShakeHomePageTipViewDelegate) v;
                    mShakeHomePageTipView = sViewStubInflatedView;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ShakeLogger.logE("view stub inflate error, e=" + e.getMessage());
            }
        }
    }

    // 根据Policy启动数据收集，每次收集完成后发起请求
    final void policy2(final NFIPolicy policy) {
        final NFIService nfiService = NFIService.getInstance();
        nfiService.startService(policy.mCollectionType, policy.mTimes, policy.mWaterConfig, policy.mMaxFingerSize,
                new NFIService.NfiDataHandler() {
                    @Override
                    public void onNFIDataCallback(CachePool.CachedData cachedData, int sequence,
                                                  ShakeException shakeException) {
                        // The sequence from NFIService is zero-based: with three entries in
                        // policy.mTimes, callback 2 is flagged as the last request and sent with
                        // sequence 3; once a result has been shown, further samples are ignored.
                        if (!mProcessCompleted) {
                            requestAsync(cachedData, sequence == policy.mTimes.size() - 1, sequence + 1, shakeException);
                        }
                    }
                });
    }

    /**
     * 数据收集好之后，发送到服务端
     *
     * @param cachedData
     */
    private void requestAsync(final CachePool.CachedData cachedData, final boolean lastRequest, final int sequence, final ShakeException exception) {
        // Each sample gets its own thread, so requests for successive samples can be in flight at
        // once; a Throwable from building or sending is only logged, and then neither success nor
        // failure handling runs for that sample.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ShakeHomepageRcmdRequest shakeHomepageRcmdRequest = buildShakeHomepageRcmdRequest(cachedData,
                            sequence);
                    startRequest(shakeHomepageRcmdRequest, lastRequest, exception);
                } catch (Throwable t) {
                    ShakeLogger.logE("ShakeHomePageService.request : An error happened when request!");
                }
            }
        }.start();
    }

    /**
     * 构造ShakeHomepageRcmdRequest
     */
    private ShakeHomepageRcmdRequest buildShakeHomepageRcmdRequest(CachePool.CachedData cachedData, int sequence) {
        String gps = null;
        String areaCode = null;
        String wifi = null;
        String ibeacon = null;
        String wifiMacAddr = null;
        String waveData = null;
        String fingerprint = null;
        String waterMark = null;
        String tmSonicWaveToken = null;
        // With null cachedData every field stays null, and the request carries only the session
        // id, the sequence, the fixed fingerprint type and the scene id.
        if (cachedData != null) {
            gps = cachedData.gps;
            areaCode = cachedData.areaCode;
            wifi = cachedData.wifi;
            ibeacon = cachedData.ibeacon;
            wifiMacAddr = cachedData.wifiMacAddr;
            if (cachedData.waveData != null) {
                // Binary wave and fingerprint buffers are sent as Base64 text; NO_WRAP keeps each
                // value on one line without inserted newlines.
                waveData = Base64.encodeToString(cachedData.waveData, Base64.NO_WRAP);
            }
            if (cachedData.fingerprint != null) {
                fingerprint = Base64.encodeToString(cachedData.fingerprint, Base64.NO_WRAP);
            }
            waterMark = cachedData.waterMark;
            tmSonicWaveToken = cachedData.tmSonicWaveToken;
        }

        ShakeHomepageRcmdRequest shakeHomepageRcmdRequest = new ShakeHomepageRcmdRequest();
        shakeHomepageRcmdRequest.sessionId = ShakeHomePageService.getInstance().getSessionId();
        // A non-empty token takes priority over the raw wave data; a sample with both a token and
        // wave bytes sends only the token as sonicwaveCode.
        shakeHomepageRcmdRequest.sonicwaveCode = !TextUtils.isEmpty(tmSonicWaveToken) ?
                tmSonicWaveToken : waveData;
        shakeHomepageRcmdRequest.voiceFingerprint = fingerprint;
        shakeHomepageRcmdRequest.location = gps;
        shakeHomepageRcmdRequest.areaCode = areaCode;
        shakeHomepageRcmdRequest.wifiList = wifi;
        shakeHomepageRcmdRequest.beaconList = ibeacon;
        shakeHomepageRcmdRequest.wifiMacAddr = wifiMacAddr;
        shakeHomepageRcmdRequest.sequence = sequence;
        shakeHomepageRcmdRequest.watermark = waterMark;
        MozartConfig mozartConfig = MozartDecoder.getInstance().getMozartConfig();
        shakeHomepageRcmdRequest.voiceFingerprintType = "acrcloud";
        // Falls back to scene id "10" when the decoder has no config; otherwise the configured
        // numeric id is converted to its string form.
        shakeHomepageRcmdRequest.sonicwaveSceneId = mozartConfig != null ?
                String.valueOf(mozartConfig.mWaveSceneId) : "10";
        return shakeHomepageRcmdRequest;
    }

    private void startRequest(ShakeHomepageRcmdRequest shakeHomepageRcmdRequest,final boolean lastRequest,final ShakeException exception) throws Exception {
        // The listener captures lastRequest and the collection exception so that every failure
        // path can choose the right tip and decide whether this is the final attempt.
        RemoteBusiness remoteBusiness =
                RemoteBusiness.build(shakeHomepageRcmdRequest).registeListener((MtopListener) new IRemoteBaseListener() {

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        try {
                            // A result has already been shown, so late responses are dropped here
                            // as well as in callbackOnMainThread.
                            if (mProcessCompleted) {
                                return;
                            }
                            if (mtopResponse == null || mtopResponse.getDataJsonObject() == null) {
                                onRequestFailed(lastRequest, exception);
                            } else {
                                JSONObject dataJsonObject = mtopResponse.getDataJsonObject();
                                if (dataJsonObject != null) {
                                    ShakeLogger.logE(dataJsonObject.toString());
                                    ShakeLogger.mmLogI("shake MTOP response=" + dataJsonObject.toString());
                                    // JSONObject.getString throws when a key is missing, which
                                    // lands in the catch below and is handled as a failed request;
                                    // a response counts as a hit only when both title and url are
                                    // non-empty.
                                    String title = dataJsonObject.getString("title");
                                    String url = dataJsonObject.getString("url");
                                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                                        onRequestSuccess(title, url, "Shake");
                                        return;
                                    }
                                }
                                onRequestFailed(lastRequest, exception);
                            }
                        } catch (Throwable t) {
                            ShakeLogger.logE(
                                    "ShakeHomePageService.onRequestHomepageDataSuccess : An error happned onRequestHomepageDataSuccess");
                            onRequestFailed(lastRequest, exception);
                        }
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        ShakeLogger.logE("ShakeHomePageService.onRequestHomepageDataFailedByNetwork");
                        // Network and system errors are handled alike: both report a failure,
                        // which shows a tip only when it belongs to the last request.
                        onRequestFailed(lastRequest, exception);
                    }

                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        ShakeLogger.logE("ShakeHomePageService.onRequestHomepageDataFailedByNetwork");
                        onRequestFailed(lastRequest, exception);
                    }
                });
        // The request is configured with one retry and a 2000 ms connect timeout before
        // startRequest sends it; the outcome arrives later through the listener above.
        remoteBusiness.retryTime(1);
        remoteBusiness.setBizId(53);
        remoteBusiness.setConnectionTimeoutMilliSecond(2000);
        remoteBusiness.startRequest();
    }

    private void onRequestFailed(final boolean lastRequest,final ShakeException exception) {
        try {
            String tip = null;
            String clickUrl = null;
            // A non-null exception means collection itself failed, so the tip points to the fixed
            // help page about settings rather than to the configured no-result content.
            if (exception != null) {
                tip = "请检查您的设置，点击可查看如何设置";
                clickUrl = "http://huodong.m.taobao.com/hd/46b2.html";

                // Error tracking is committed only for the last request, so failures of earlier
                // samples are not counted separately.
                if (lastRequest) {
                    Map<String, String> params = new HashMap<>();
                    params.put("Type", "TVResult");
                    params.put("Page", "Homepage");
                    params.put("ErrorType", "Mic");
                    ShakeExtUT.commitError("Homepage", "TBShakeError", params);
                }
            } else {
                if (lastRequest) {
                    Map<String, String> params = new HashMap<>();
                    params.put("Type", "TVResultNone");
                    params.put("Page", "Homepage");
                    ShakeExtUT.commit("Homepage", "TBShake", params);
                }
                HomepageConfig homepageConfig = ShakeHomePageService.getInstance().getHomepageConfig();
                // Without a home page config there is no no-result tip to show; returning here
                // leaves mProcessCompleted false, and if this was the last request, no tip appears
                // at all.
                if (homepageConfig == null) {
                    ShakeLogger.logE("ShakeHomePageService.onRequestFailed : mHomepageConfig is null");
                    return;
                }
                tip = homepageConfig.getTodayNoResultData().tip;
                clickUrl = homepageConfig.getTodayNoResultData().url;
            }
            ShakeLogger.mmLogI("shake MTOP on failed, tip=" + tip + ", clickUrl=" + clickUrl);
            // Failures use a five-second countdown and pass reTry as true unless this was the last
            // request, so a failed early sample never takes the tip while later samples may still
            // succeed.
            callbackOnMainThread(null, clickUrl, tip, 5D, !lastRequest);
        } catch (Throwable t) {
        }
    }

    private void onRequestSuccess(String title, String url, String type) {
        ShakeLogger.mmLogI("shake MTOP on success, title=" + title + ", url=" + url);
        Map<String, String> params = new HashMap<>();
        params.put("Type", "TVResultSuccess");
        params.put("Page", "Homepage");
        params.put("Url", url);
        params.put("Title", title);
        ShakeExtUT.commit("Homepage", "TBShake", params);
        // Success always passes reTry as false, so the first successful response wins even while
        // more samples are pending; the display time comes from the config, or 2 without one.
        HomepageConfig homepageConfig = ShakeHomePageService.getInstance().getHomepageConfig();
        if (homepageConfig == null) {
            ShakeLogger.logE("ShakeHomePageService.onRequestFailed : mHomepageConfig is null");
            callbackOnMainThread(url, null, "摇一摇找到：" + title, 2, false);
        } else {
            callbackOnMainThread(url, null, "摇一摇找到：" + title, homepageConfig.mHomepageBarShowTime, false);
        }
    }

    /**
     * 预请求直接命中结果时展示提示
     *
     * @param url
     * @param title
     */
    final void onPreRequestSuccess(String url,String title) {
        // Unlike onRequestSuccess, no tracking is committed here; showing the result still marks
        // the session complete through callbackOnMainThread, so later responses are ignored.
        ShakeLogger.mmLogI("preshake MTOP on success, title=" + title + ", url=" + url);
        HomepageConfig homepageConfig = ShakeHomePageService.getInstance().getHomepageConfig();
        if (homepageConfig == null) {
            ShakeLogger.logE("ShakeHomePageService.onRequestFailed : mHomepageConfig is null");
            callbackOnMainThread(url, null, "摇一摇找到：" + title, 2, false);
        } else {
            callbackOnMainThread(url, null, "摇一摇找到：" + title, homepageConfig.mHomepageBarShowTime, false);
        }
    }

    /**
     * 更新首页用ＵＩ
     *
     * @param autoNavUrl
     * @param clickNavUrl
     * @param tip
     * @param countDown
     */
    private void callbackOnMainThread(final String autoNavUrl, final String clickNavUrl, final String tip, final double countDown,final boolean reTry) {
        // The check and the flag update run inside the same main-thread runnable, so results
        // posted close together are applied in order and only the first accepted one is shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 只处理第一个非重试的结果
                    if (mProcessCompleted || reTry) {
                        return;
                    }
                    mProcessCompleted = true;
                    // Collection is stopped as soon as a result is accepted, since no further
                    // samples will be sent.
                    NFIService.getInstance().destroy();
                    updateHomepageTipView(autoNavUrl, clickNavUrl, tip, countDown);
                } catch (Throwable t) {
                    ShakeLogger.logE("ShakeHomePageService.updateUIIfNecessary : An error happened when update UI");
                    try {
                        // If the normal update throws, a no-result tip from the config is shown
                        // instead; when the config is missing this fallback also throws, which is
                        // only logged.
                        updateHomepageTipView(null,
                                ShakeHomePageService.getInstance().getHomepageConfig().getTodayNoResultData().url,
                                ShakeHomePageService.getInstance().getHomepageConfig().getTodayNoResultData().tip, 5D);
                    } catch (Throwable t2) {
                        ShakeLogger.logE("ShakeHomePageService.updateUIIfNecessary : An error happened when update fallback UI");
                    }
                }
            }
        });
    }

    private void updateHomepageTipView(final String autoNavUrl, final String clickNavUrl, String tip,
                                       double countDown) {
        // Views may only be touched from the main thread; callers normally arrive here through
        // mHandler, so this guard rejects only direct calls from other threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ShakeLogger.logE("ShakeEventProcessor.updateHomepageTipView : update UI not in main thread");
            return;
        }

        // Lazily obtains the tip view; if the stub is missing or inflation did not yield a tip
        // view, there is nothing to update.
        geShakeHomePageTipViewFromStub();
        if (mShakeHomePageTipView == null) {
            return;
        }

        // The background color string from the config goes through Color.parseColor, which throws
        // on a malformed value; that exception propagates to the catch in callbackOnMainThread.
        if (mShakeHomePageTipView instanceof View && ShakeHomePageService.getInstance().getHomepageConfig() != null) {
            ((View) mShakeHomePageTipView).setBackgroundColor(Color.parseColor(
                    (ShakeHomePageService.getInstance().getHomepageConfig()).mHomePageColor));
        }

        // Without a click URL the tip records the click and opens the auto-navigation URL, if any.
        if (clickNavUrl == null || TextUtils.isEmpty(clickNavUrl)) {
            ((View) mShakeHomePageTipView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> params = new HashMap<>();
                    params.put("Type", "ShakeClick");
                    params.put("Page", "Homepage");
                    ShakeExtUT.commit("Homepage", "TBShake", params);
                    // On failure tips autoNavUrl is null, so in that case the click is only
                    // tracked and no navigation happens.
                    if (!TextUtils.isEmpty(autoNavUrl)) {
                        Nav.from(Globals.getApplication()).toUri(autoNavUrl);
                    }
                }
            });
        } else {
            ((View) mShakeHomePageTipView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click is tracked as a settings-error click when the URL is the help page
                    // that onRequestFailed sets for collection errors, and otherwise as a
                    // no-result click that records the URL.
                    if ("http://huodong.m.taobao.com/hd/46b2.html".equals(clickNavUrl)) {
                        Map<String, String> params = new HashMap<>();
                        params.put("Type", "ErrorTypeClick");
                        params.put("Page", "Homepage");
                        ShakeExtUT.commit("Homepage", "TBShake", params);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("Type", "ResultNoneClick");
                        params.put("url", clickNavUrl);
                        params.put("Page", "Homepage");
                        ShakeExtUT.commit("Homepage", "TBShake", params);
                    }
                    Nav.from(Globals.getApplication()).toUri(clickNavUrl);
                }
            });
        }

        // A countdown of zero or less shows the tip text alone; a positive value, such as the 5
        // used for failures, shows it with a timer whose finish callback does nothing here.
        if (countDown <= 0D) {
            mShakeHomePageTipView.setText(tip);
        } else {

            mShakeHomePageTipView.setText(tip, countDown,
                    new ShakeHomePageTipViewDelegate.OnCountDownFinishListener() {
                        @Override
                        public void onCountFinished() {
                        }
                    });
        }
    }
}
