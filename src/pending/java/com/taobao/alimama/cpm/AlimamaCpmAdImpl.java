/*
 * Implements the cpm ad SDK: init loads a disk cache on a background thread and may start a
 * request, requestUpdate decides on the ad looper thread whether to go to the network, and results
 * reach the listener on the main thread. Two in-memory caches split the data: memCache holds the
 * newest bundle, possibly still missing images, and currentCache holds only a bundle that passed
 * validation and was delivered. A network result flows from CpmAdUpdater into
 * UpdateResultListener, then through downloadMissingImages or checkImagesAndNotify, which promote
 * it to currentCache, save it to disk and notify. scheduleUpdate arms a forced update that the
 * next requestUpdate consumes. init must run before the other methods, since config and loader are
 * set only there.
 */
package com.taobao.alimama.cpm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.login.LoginManager;
import com.taobao.alimama.threads.AdLooper;
import com.taobao.alimama.threads.AdThreadExecutor;
import com.taobao.alimama.threads.BackgroundExecutor;
import com.taobao.alimama.threads.MainThreadExecutor;
import com.taobao.alimama.utils.AdMemCache;
import com.taobao.alimama.utils.ArrayUtils;
import com.taobao.alimama.utils.BannerImageAddSignHelper;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.PerformMonitor;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.SdkUtil;
import com.taobao.muniontaobaosdk.util.TaoLog;
import com.taobao.utils.Global;
import com.taobao.utils.ILoginInfoGetter;
import com.taobao.utils.LoginInfo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 阿里妈妈 cpm sdk 的实现，参见 {@link IAlimamaCpmAd}
 */
public class AlimamaCpmAdImpl implements IAlimamaCpmAd {

    private Context context;
    private String namespace;
    private AlimamaCpmAdUpdateListener updateListener;
    /**
     * Moves NONEED to SCHEDULED in scheduleUpdate, SCHEDULED to UPDATING in requestUpdate, and
     * UPDATING to FINISHED on a network result or back to SCHEDULED on a cache result or failure,
     * so a failed forced update stays armed.
     */
    private AtomicReference<ForceUpdate> forceUpdateState;
    /**
     * Set when a bundle fails image validation; requestUpdate clears it with compareAndSet before
     * retrying, so each failure triggers at most one retry.
     */
    private AtomicBoolean imageRetryPending;
    /**
     * Each holds the last runnable posted to the main thread; it is removed before a new one is
     * posted, so only the newest pending notification of each kind runs.
     */
    private Runnable pendingAdsCallback;
    private Runnable pendingErrorCallback;
    /**
     * Reason given to scheduleUpdate; it replaces the reason of a non-forced request that picks up
     * the scheduled forced update.
     */
    private String lastScene = "";
    private CpmLocalStorage localStore;
    // 加载到部分图片素材（待下载）的广告数据（用以展现或已经展现的）
    private AdMemCache<CpmAdvertiseBundle> memCache;
    // 完全加载好（待展现）或已经展现的广告数据
    private AdMemCache<CpmAdvertiseBundle> currentCache;
    private CpmAdManager loader;
    private AlimamaCpmAdConfig config;
    private CpmAdUpdater updater;
    // 用于检查接口请求数据是否应该跳过
    private UpdateChecker updateChecker;
    /**
     * Timestamps of up to five accepted forced "pr" requests, oldest first, read by
     * isRefreshRateLimited.
     */
    private ArrayDeque<PullToRefresh> refreshHistory = new ArrayDeque<>(5);

    /**
     * 正在等待下载图片素材的广告
     */
    private List<CpmAdvertise> pendingImageAds = new CopyOnWriteArrayList<>();

    /**
     * 强制更新的状态
     */
    private enum ForceUpdate {
        NONEED, // 不需要强制更新
        SCHEDULED, // 已经设定了强制更新，但是更新动作还未执行
        UPDATING, // 已经开始强制更新
        FINISHED // 强制更新已经完成
    }

    /**
     * 用于判断是否需要请求广告数据
     */
    private static class UpdateChecker {

        /**
         * Set by recordRequest when a network request starts and cleared when the updater reports
         * success or failure, so non-null values mean a request is in flight.
         */
        private String lastNick;
        private String lastPids[];

        private AdMemCache<CpmAdvertiseBundle> memCache;

        UpdateChecker(@NonNull AdMemCache<CpmAdvertiseBundle> memCache) {
            this.memCache = memCache;
        }

        private boolean isCacheExpired() {
            CpmAdvertiseBundle bundle = memCache.get();
            if (bundle == null) {
                return true;
            }
            long timeSpan = System.currentTimeMillis() - bundle.timeStamp;
            // Example: timeStamp 1000, cacheTimeInMillis 5000, now 7000 gives a span of 6000,
            // which is over 5000, so the cache counts as expired; a negative span also counts as
            // expired.
            return !(timeSpan >= 0 && timeSpan <= bundle.cacheTimeInMillis); // 超出缓存时间或时间异常时视为过期
        }

        private boolean isCacheMatchingPids(String pids[]) {
            if (memCache.get() == null || pids == null) {
                return false;
            }
            Set<String> cachePids = memCache.get().advertises.keySet();
            String[] pidArray = new String[cachePids.size()];
            cachePids.toArray(pidArray);
            return ArrayUtils.contentEquals(pidArray, pids);
        }

        private boolean isCacheSameNick(String nick) {
            return memCache.get() != null && TextUtils.equals(memCache.get().userNick, nick);
        }


        boolean shouldRequest(@NonNull String nick, @NonNull String pids[], boolean ignoreCache) {
            boolean memCacheMatch = isCacheSameNick(nick) && isCacheMatchingPids(pids);
            boolean lastRequestExists = lastNick != null && lastPids != null;
            boolean lastRequestSame = TextUtils.equals(nick, lastNick) && ArrayUtils.contentEquals(pids, lastPids);

            // While a request is in flight only a different nick or pid list starts another, even
            // when ignoreCache is true; with none in flight, ignoreCache forces one, otherwise a
            // cache of another user or pid list, or an expired cache, does. Example: a request for
            // nick "a" is in flight and the same call arrives forced, so the result is false.
            return lastRequestExists ? !lastRequestSame : ignoreCache || !memCacheMatch || isCacheExpired();
        }

        void clearLastRequest() {
            lastNick = null;
            lastPids = null;
        }

        void recordRequest(String nick, String pids[]) {
            this.lastNick = nick;
            this.lastPids = pids;
        }
    }

    /**
     * updateChecker gets the same memCache instance, so its checks see every bundle that network
     * results and image downloads store there.
     */
    public AlimamaCpmAdImpl(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
        this.forceUpdateState = new AtomicReference<>(ForceUpdate.NONEED);
        this.imageRetryPending = new AtomicBoolean(false);
        this.localStore = new CpmLocalStorage(namespace);
        this.memCache = new AdMemCache<>();
        this.currentCache = new AdMemCache<>();
        this.updateChecker = new UpdateChecker(memCache);
    }

    /**
     * A null config falls back to the shared default; the disk load runs on a background thread at
     * the same time as the optional first request, which is forced with reason "cs".
     */
    @Override
    public void init(@Nullable AlimamaCpmAdConfig config, @NonNull String[] pids) {
        if (config == null) {
            config = AlimamaCpmAdConfig.DEFAULT;
        }
        KeySteps.mark("cpm_init", SdkUtil.mapToString(config.toMap()), "pids=", TextUtils.join(";", pids));
        setConfig(config);
        loader = new CpmAdManager(context, config);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Memory is checked before and after the slow disk read, so a network result that
                // arrived in between is not replaced by older disk data.
                if (getCachedAds() != null) {
                    TaoLog.Logd("AlimamaSdk", "Data has loaded in memory cache, no need to load local cache");
                    return;
                }
                // 加载本地缓存
                PerformMonitor.of("cpm_load_cache").begin();
                PerformMonitor.of("cpm_load_cache").stage("start_load_cache");
                KeySteps.mark("start_load_cache");
                CpmAdvertiseBundle bundle = localStore.loadBundle(context);
                if (bundle == null || bundle.advertises == null) {
                    return;
                }
                // 检测加载结束后，是否有了内存缓存数据
                // 如果有，放弃加载的缓存数据
                if (getCachedAds() != null) {
                    TaoLog.Logd("AlimamaSdk", "Data has loaded in memory cache, local cache is abandoned");
                    return;
                }
                // 如果不允许空值，并且本地缓存是空的，则不处理缓存数据
                if (!AlimamaCpmAdImpl.this.config.allowEmptyAd && bundle.advertises.isEmpty()) {
                    return;
                }
                // 把不完整的本地缓存过滤掉
                if (!CpmAdHelper.allAdsValid(bundle.advertises.values(), false)) {
                    return;
                }

                // 进到这里，表示从本地缓存中读取到完整的数据
                CpmAdHelper.cacheWithoutBitmaps(bundle);
                if (memCache.get() == null) {
                    memCache.set(bundle);
                }

                // 如果设定了下载图片，只有所有数据都完整时才认为可用
                // 如果没有设定下载图片，则认为数据完整
                boolean isBundleComplete = !AlimamaCpmAdImpl.this.config.needDownloadImage || CpmAdHelper.allAdsValid(bundle.advertises.values(), true);
                if (isBundleComplete) {
                    currentCache.set(bundle);
                    notifyUpdateFinished(bundle.advertises);
                } else {
                    downloadMissingImages(true);
                }
            }
        });

        if (this.config.needUpdateAdOnInit) {
            requestUpdate(pids, true, "cs");
        }
    }

    @Override
    public void prepareUpdate(String nick, String[] pids, Map<String, String> extMap) {
    }

    /**
     * A call from any other thread reposts itself to the ad looper thread, so the body below runs
     * only there and the checker, the force state and updater creation are handled on one thread.
     */
    @Override
    public void requestUpdate(@NonNull final String updatePids[], final boolean forced, final String reason) {
        // 切换到广告线程处理
        if (Looper.myLooper() != AdLooper.getLooper()) {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    TaoLog.Logd("AlimamaSdk", "Transfer update request to ad thread...");
                    requestUpdate(updatePids, forced, reason);
                }
            });
            return;
        }

        String nick = getCurrentNick();
        boolean forceUpdate = forced;
        String updateReason = reason;

        // The compareAndSet consumes a scheduled forced update once; a non-forced caller then
        // takes the scheduled scene as its reason.
        if (forceUpdateState.compareAndSet(ForceUpdate.SCHEDULED, ForceUpdate.UPDATING)) {
            forceUpdate = true;
            if (!forced) {
                updateReason = lastScene;
            }
        }

        // Only forced requests with reason "pr" pass the rate limiter; a limited request returns
        // without a request or an image retry.
        if (forceUpdate && "pr".equals(updateReason)) {
            if (isRefreshRateLimited()) {
                return;
            }
        }

        if (updateChecker.shouldRequest(nick, updatePids, forceUpdate)) {
            Map<String, String> debugInfo = new HashMap<>(2);
            debugInfo.put("scene", updateReason);
            requestAdUpdate(nick, updatePids, debugInfo);
        } else if (config.needRetryImageOnUpdate) {
            if (imageRetryPending.compareAndSet(true, false)) {
                downloadMissingImages(false);
            }
        }
    }

    @Override
    public void scheduleUpdate(@NonNull String reason) {
        forceUpdateState.set(ForceUpdate.SCHEDULED);
        this.lastScene = reason;
    }

    @Override
    public Map<String, CpmAdvertise> getCachedAds() {
        if (currentCache.get() == null) {
            return null;
        }
        return currentCache.get().advertises;
    }

    /**
     * A newly set non-null listener receives the cached ads at once, on the main thread; setting
     * the same listener again sends nothing.
     */
    @Override
    public void setUpdateListener(@Nullable AlimamaCpmAdUpdateListener listener) {
        boolean notifyOnNewListener = this.updateListener != listener && listener != null;
        this.updateListener = listener;
        KeySteps.mark("set_update_listener",
                String.format("listener=%s,need_notify_on_new_listener=%s,is_last_ads_valid=%s",
                        String.valueOf(listener),
                        String.valueOf(notifyOnNewListener),
                        String.valueOf(getCachedAds() != null)
                ));
        if (notifyOnNewListener) {
            Map<String, CpmAdvertise> advertises = getCachedAds();
            if (advertises != null) {
                notifyUpdateFinished(advertises);
            }
        }
    }

    /**
     * Non-forced with reason "wa", so the network is used only when the checker finds the cache
     * unfit, unless a forced update is scheduled.
     */
    @Override
    public void refreshAds(@NonNull String[] pids) {
        requestUpdate(pids, false, "wa");
    }

    /**
     * Each outcome clears the in-flight record and the updater reference, so the next
     * requestUpdate may start a new request.
     */
    private class UpdateResultListener implements CpmAdUpdater.UpdateListener {

        private CpmAdvertiseBundle pendingBundle;

        /**
         * 广告数据请求成功的回调
         *
         * @param bundle    请求到的广告数据
         * @param fromCache 为 true 时直接缓存并通知上层
         */
        @Override
        public void onDataFetched(CpmAdvertiseBundle bundle, boolean fromCache) {
            updateChecker.clearLastRequest();
            AlimamaCpmAdImpl.this.updater = null;

            if (fromCache) {
                // A cached result moves UPDATING back to SCHEDULED, leaving the forced update
                // armed for a later network fetch.
                forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.SCHEDULED);
                currentCache.set(bundle);
                notifyUpdateFinished(bundle.advertises);
            } else {
                // If any template holds the type ad_gif or ad_pk, the whole result is dropped
                // before the force state, memCache or the listener are touched.
                for (CpmAdvertise entry : bundle.advertises.values()) {
                    if (entry != null && !TextUtils.isEmpty(entry.tmpl) && (entry.tmpl.contains("\"type\":\"ad_gif\"") || entry.tmpl.contains("\"type\":\"ad_pk\""))) {
                        return;
                    }
                }
                forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.FINISHED);
                pendingBundle = bundle;
                memCache.set(bundle);
                // Images are downloaded only when configured and the bundle has ads; otherwise
                // validation skips the content check, and an empty bundle passes since allAdsValid
                // accepts an empty collection.
                if (AlimamaCpmAdImpl.this.config.needDownloadImage && !bundle.advertises.isEmpty()) {
                    downloadMissingImages(true);
                } else {
                    checkImagesAndNotify(pendingBundle, false);
                }
                PerformMonitor.of("cpm_request").stage("finish_ad_data_fetch");
            }
        }

        @Override
        public void onDataFailed(String errCode, String errMsg) {
            updateChecker.clearLastRequest();
            AlimamaCpmAdImpl.this.updater = null;
            // A failure re-arms the forced update, so the next requestUpdate forces again.
            forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.SCHEDULED);
            notifyUpdateFailed(errCode, errMsg);
        }
    }

    /**
     * 给广告图片加上 rcsign 签名，与当前缓存数据相同时跳过
     *
     * @param bundle 请求到的广告数据
     */
    private void addImageSigns(CpmAdvertiseBundle bundle) {
        // Skipped when the ads equal the CpmAdHelper snapshot.
        if (CpmAdHelper.isSameAsCurrent(bundle.advertises))
            return;
        Iterator<CpmAdvertise> adIterator = bundle.advertises.values().iterator();
        while (adIterator.hasNext()) {
            CpmAdvertise advertise = adIterator.next();
            if (!TextUtils.isEmpty(advertise.tmpl)) {
                try {
                    // A template that fails to parse is passed over silently, so one bad template
                    // leaves only its own image unsigned.
                    JSONObject jsonObject = JSON.parseObject(advertise.tmpl);
                    String rcsign = jsonObject.getString("rcsign");
                    if (!TextUtils.isEmpty(rcsign) && advertise.bitmap != null) {
                        Bitmap bitmap = BannerImageAddSignHelper.addSign(Global.getApplication(), advertise.bitmap, rcsign);
                        if (bitmap != null) {
                            UserTrackLogs.trackAdLog("cpm_image_render", "pid=" + advertise.pid, "rcsign=" + rcsign);
                            advertise.bitmap = bitmap;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Allows at most five forced refreshes per 60 seconds. Example: refreshes at 0, 10, 20, 30 and
     * 40 s are recorded; one at 50 s sees the oldest at 0 s, 50 s is under 60 s, so it is limited
     * and not recorded; one at 61 s drops the 0 s entry and is recorded.
     */
    private boolean isRefreshRateLimited() {
        PullToRefresh refresh = new PullToRefresh();
        refresh.timestamp = System.currentTimeMillis();
        if (refreshHistory.size() < 5) {
            refreshHistory.add(refresh);
            return false;
        } else {
            long lastTime = refreshHistory.getFirst().timestamp;
            if (Math.abs(refresh.timestamp - lastTime) < 60000) {
                return true;
            }
            refreshHistory.pollFirst();
            refreshHistory.add(refresh);
            return false;
        }
    }

    /**
     * 广告数据缓存到本地
     *
     * @param bundle 请求到的广告数据
     */
    private void saveBundleToDisk(final CpmAdvertiseBundle bundle) {
        // Nothing is written when needSerializeCache is false; the write runs on a background
        // thread with the image flag taken from config.
        if (config.needSerializeCache) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    localStore.saveBundle(context, bundle, config.needSerializeImage);
                }
            });
        }
    }

    private void setConfig(AlimamaCpmAdConfig config) {
        this.config = config;
    }


    /**
     * 启动更新广告数据的流程
     *
     * @param nick       用户标识
     * @param pids       广告位
     * @param extInfoMap 额外信息
     */
    private void requestAdUpdate(String nick, String[] pids, Map<String, String> extInfoMap) {
        // The old updater is detached before being cancelled, so a late callback from it cannot
        // change state.
        if (updater != null) {
            updater.setUpdateListener(null);
            updater.cancel();
        }

        KeySteps.mark("cpm_req_update",
                "nick=" + nick,
                "pids=" + TextUtils.join(";", pids),
                SdkUtil.mapToString(extInfoMap)
        );

        PerformMonitor.of("cpm_request").begin();
        PerformMonitor.of("cpm_request").stage("start_request");
        updater = new CpmAdUpdater((Application) context.getApplicationContext(), namespace, config.updaterParam);
        updater.setAdManager(loader);
        updater.setAllowEmptyAd(config.allowEmptyAd);
        updater.setUpdateListener(new UpdateResultListener());

        CpmAdUpdater.UpdateSpec spec = new CpmAdUpdater.UpdateSpec(nick, pids, extInfoMap);
        updater.update(spec);

        // Recorded after update starts, marking the request as in flight for shouldRequest.
        updateChecker.recordRequest(nick, pids);
    }


    /**
     * 下载缺失的图片
     * 全部下载结束后，检查数据并通知上层
     *
     * @param notifyOnForceUpdate 没有缺失的图片时是否直接通知上层
     */
    private void downloadMissingImages(final boolean notifyOnForceUpdate) {
        // Clearing the list makes callbacks of an earlier round miss in remove, so their results
        // are discarded.
        final CpmAdvertiseBundle bundle = this.memCache.get();
        if (bundle == null) {
            return;
        }

        // 下载回调中会移除已处理的广告
        AlimamaCpmAdImpl.this.pendingImageAds.clear();

        Iterator<CpmAdvertise> adIterator = bundle.advertises.values().iterator();
        while (adIterator.hasNext()) {
            CpmAdvertise advertise = adIterator.next();
            // Only bitmap is checked here, so an ad that has just an animatedDrawable is
            // downloaded again.
            if (advertise.bitmap == null) {
                AlimamaCpmAdImpl.this.pendingImageAds.add(advertise);
            }
        }

        // 如果没有缺失的图片，按需发送通知给上层
        if (AlimamaCpmAdImpl.this.pendingImageAds.isEmpty()) {
            // With nothing missing, the bundle is promoted and delivered without a disk save only
            // when notifyOnForceUpdate is true.
            if (notifyOnForceUpdate) {
                currentCache.set(bundle);
                notifyUpdateFinished(bundle.advertises);
            }
            return;
        }

        for (CpmAdvertise advertise : AlimamaCpmAdImpl.this.pendingImageAds) {
            ZzAdContentDownloader downloader = new ZzAdContentDownloader(
                    namespace, advertise, config, new ZzAdContentDownloader.DownloadCallback() {
                @Override
                public void onDownloadFinished(CpmAdvertise ad, ZzAdContentDownloader.ErrorCode errorCode) {
                    // A failed download is removed from the list as well, so the round still
                    // finishes once every ad has reported.
                    if (AlimamaCpmAdImpl.this.pendingImageAds.remove(ad)) {
                        // 只处理仍在待下载列表中的广告，数据已变化时丢弃结果
                        if (errorCode == ZzAdContentDownloader.ErrorCode.SUCC) {
                            bundle.advertises.put(ad.pid, ad);
                            memCache.set(bundle);
                        }
                        // The last callback validates with the content check; a failure there arms
                        // the image retry.
                        if (AlimamaCpmAdImpl.this.pendingImageAds.isEmpty()) {
                            PerformMonitor.of("cpm_request").stage("finish_ad_image_fetch");
                            checkImagesAndNotify(bundle, true);
                        }
                    } else {
                        TaoLog.Logd("AlimamaSdk", "data changed, image abandoned ");
                    }
                }
            });
            downloader.download(false);
        }
    }

    /**
     * 检查数据是否完整
     * 如果完整，则缓存，并且通知外部数据加载成功
     * 如果不完整，则判定为失败
     *
     * @param bundle 请求到的广告数据
     * @param fromNetwork 是否同时检查图片素材的完整性
     */
    private void checkImagesAndNotify(CpmAdvertiseBundle bundle, boolean fromNetwork) {
        // On success the bundle is promoted, a clone is saved to disk, images are signed and the
        // listener is notified; otherwise the next requestUpdate that needs no network retries the
        // images.
        if (CpmAdHelper.allAdsValid(bundle.advertises.values(), fromNetwork)) {
            currentCache.set(bundle);
            saveBundleToDisk(bundle.clone());
            addImageSigns(bundle);
            notifyUpdateFinished(bundle.advertises);
        } else {
            imageRetryPending.set(true);
            notifyUpdateFailed("IMAGE_DOWNLOAD_ERROR", "fail to fetch ad images");
        }
    }


    /**
     * Prefers the getter from config over LoginManager's, and returns an empty string when there
     * is no getter, no user or no nickname.
     */
    private String getCurrentNick() {
        String nick = "";
        ILoginInfoGetter loginInfoGetter = config.loginInfoGetter;
        if (loginInfoGetter == null) {
            loginInfoGetter = LoginManager.getLoginInfoGetter();
        }
        if (loginInfoGetter != null) {
            LoginInfo userInfo = loginInfoGetter.getLastLoginUserInfo();
            if (userInfo != null) {
                nick = userInfo.nickname;
            }
        }
        return nick != null ? nick : "";
    }


    private void notifyUpdateFailed(final String errorCode, final String errorMsg) {
        // Off the main thread this reposts itself, cancelling the previous unsent error runnable,
        // so only the latest error is delivered.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.removeCallbacks(pendingErrorCallback);
            pendingErrorCallback = new Runnable() {
                @Override
                public void run() {
                    notifyUpdateFailed(errorCode, errorMsg);
                }
            };
            MainThreadExecutor.post(pendingErrorCallback);
            return;
        }

        KeySteps.mark("callback_with_error",
                "namespace=" + namespace,
                "error_code=" + errorCode,
                "error_msg=" + errorMsg
        );

        if (updateListener != null) {
            updateListener.onUpdateFailed(errorCode, errorMsg);
        }
    }


    private void notifyUpdateFinished(final Map<String, CpmAdvertise> ads) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.removeCallbacks(pendingAdsCallback);
            pendingAdsCallback = new Runnable() {
                @Override
                public void run() {
                    notifyUpdateFinished(ads);
                }
            };
            MainThreadExecutor.post(pendingAdsCallback);
            return;
        }

        // After init stores the disk bundle through cacheWithoutBitmaps, delivering that same data
        // reports is_cache=1 and commits the cpm_load_cache monitor instead of cpm_request.
        boolean isCache = CpmAdHelper.isSameAsCurrent(ads);
        KeySteps.mark("callback_with_ad_data",
                "namespace=" + namespace,
                "is_cache=" + (isCache ? 1 : 0));
        UserTrackLogs.trackAdLog("callback_with_ad_data", "namespace=" + namespace, "is_cache=" + (isCache ? 1 : 0));
        String action = isCache ? "cpm_load_cache" : "cpm_request";
        PerformMonitor.of(action).stage("finish_and_callback");
        PerformMonitor.of(action).commit();
        if (updateListener != null) {
            // Both overloads are called in turn, the second also telling the listener whether the
            // data matched the snapshot.
            updateListener.onUpdateFinished(ads);
            updateListener.onUpdateFinished(ads, isCache);
        }
    }
}
