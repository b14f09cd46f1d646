/*
 * Loads, refreshes and delivers CPM ad bundles for one namespace. init starts a background load of
 * the locally stored bundle and can start a network update. updateAds moves every update decision
 * onto the ad looper thread, where UpdateDecider weighs the nick, pid coverage, cache age and any
 * pending request before a CpmAdUpdater is started. Results pass through image download, component
 * rendering and persistence, and reach one listener on the main thread. memCache holds the newest
 * bundle, even one without images, and feeds update decisions. dataCache holds only bundles that
 * were delivered. init must run first, because config and requestHelper are assigned only there.
 */
package com.taobao.alimama.cpm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.CpmComponentHolder;
import com.taobao.alimama.login.LoginManager;
import com.taobao.alimama.sdk.cpm.R;
import com.taobao.alimama.threads.AdLooper;
import com.taobao.alimama.threads.AdThreadExecutor;
import com.taobao.alimama.threads.BackgroundExecutor;
import com.taobao.alimama.threads.MainThreadExecutor;
import com.taobao.alimama.utils.AdMemCache;
import com.taobao.alimama.utils.ArrayUtils;
import com.taobao.alimama.utils.BannerImageAddSignHelper;
import com.taobao.alimama.utils.BucketTools;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.PerformMonitor;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.SdkUtil;
import com.taobao.muniontaobaosdk.util.TaoLog;
import com.taobao.utils.Global;
import com.taobao.utils.ILoginInfoGetter;
import com.taobao.utils.LoginInfo;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class NewAlimamaCpmAdImpl implements IAlimamaCpmAd {

    /**
     * Timestamps of up to five recent forced "pr" refreshes, oldest first. Only checkRefreshLimit
     * reads or changes it.
     */
    private ArrayDeque<PullToRefresh> refreshHistory = new ArrayDeque<>(5);
    private Context context;
    /**
     * Created in init and handed to each new CpmAdUpdater, so updateAds before init has no manager
     * to use.
     */
    private CpmAdManager requestHelper;
    private AlimamaCpmAdConfig config;
    private AlimamaCpmAdUpdateListener updateListener;
    /**
     * Newest bundle from the network or local storage, stored before its images are complete.
     * UpdateDecider and downloadMissingImages read it.
     */
    private AdMemCache<CpmAdvertiseBundle> memCache;
    /**
     * Written only just before a listener notification, so getAdvertises stays null until the
     * first bundle is delivered.
     */
    private AdMemCache<CpmAdvertiseBundle> dataCache;
    private CpmLocalStorage localCacheLoader;
    /**
     * The in-flight updater. startUpdate replaces it, and UpdateCallback sets it to null when a
     * result or error arrives.
     */
    private CpmAdUpdater updater;
    /**
     * Moves NONEED or FINISHED to SCHEDULED via scheduleForceUpdate, SCHEDULED to UPDATING in
     * updateAds, then to FINISHED on a network result or back to SCHEDULED on a cached result or
     * failure.
     */
    private AtomicReference<ForceUpdate> forceUpdateState;
    /**
     * Scene saved by scheduleForceUpdate. It replaces the caller's scene when a non-forced
     * updateAds call takes the scheduled force.
     */
    private String scene = "";
    /**
     * Last posted finish and error tasks. They are kept so the earlier one can be passed to
     * MainThreadExecutor.remove before a newer one is posted.
     */
    private Runnable pendingFinishTask;
    private Runnable pendingErrorTask;
    /**
     * Set when images are still invalid after a download round. updateAds clears it when it starts
     * a retry.
     */
    private AtomicBoolean imageDownloadFailed;
    /**
     * Shares memCache with this class, so every bundle put there changes later update decisions.
     */
    private UpdateDecider updateDecider;
    private String namespace;
    //如果完成了取广告请求但是有些图片还没获取到，需要先缓存起
    private List<CpmAdvertise> pendingImages = new CopyOnWriteArrayList<>();

    private enum ForceUpdate {
        NONEED,
        SCHEDULED,//预定好的下次更新的时候一定要更新
        UPDATING,//有一个接口调用时传了强制更新参数，在正在更新的这次请求中需要强制更新
        FINISHED,//上次有强制更新的请求已经到达
    }

    public NewAlimamaCpmAdImpl(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
        forceUpdateState = new AtomicReference(ForceUpdate.NONEED);
        imageDownloadFailed = new AtomicBoolean(false);
        localCacheLoader = new CpmLocalStorage(namespace);
        memCache = new AdMemCache<>();
        dataCache = new AdMemCache<>();
        updateDecider = new UpdateDecider(memCache);
    }

    @Override
    public void init(@Nullable AlimamaCpmAdConfig config, @NonNull final String[] pids) {
        // A null config falls back to the shared default, so later reads of this.config never see
        // null.
        if (config == null) {
            config = AlimamaCpmAdConfig.DEFAULT;
        }
        KeySteps.record("cpm_init", SdkUtil.mapToString(config.toMap()), "pids=", TextUtils.join(";", pids));

        setConfig(config);
        requestHelper = new CpmAdManager(context, config);

        // Runs concurrently with the network update started below, so ads already delivered are
        // checked both before and after the disk read.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (getAdvertises() != null) {
                    TaoLog.Logd("AlimamaSdk", "Data has loaded in memory cache, no need to load local cache");
                    return;
                }
                PerformMonitor.get("cpm_load_cache").start();
                PerformMonitor.get("cpm_load_cache").addStep("start_load_cache");
                KeySteps.record("start_load_cache");
                final CpmAdvertiseBundle bundle = localCacheLoader.loadBundle(context);
                if (bundle == null || bundle.advertises == null) {
                    return;
                }
                // Second check: a delivery may have happened while loadBundle was reading, and the
                // fresher data wins.
                if (getAdvertises() != null) {
                    TaoLog.Logd("AlimamaSdk", "Data has loaded in memory cache, local cache is abandoned");
                    return;
                }

                // An empty stored bundle is used only when allowEmptyAd is set.
                if (!NewAlimamaCpmAdImpl.this.config.allowEmptyAd && bundle.advertises.isEmpty()) {
                    return;
                }
                if (!CpmAdHelper.allAdsValid(bundle.advertises.values(), false)) {
                    return;
                }
                CpmAdHelper.cacheWithoutBitmaps(bundle);
                // Stored only if memCache is still empty, so a network bundle put there meanwhile
                // is not overwritten.
                if (memCache.get() == null) {
                    memCache.put(bundle);
                }
                // Each ad gets a fresh CpmView with a click handler, because views are not
                // restored from storage.
                for (CpmAdvertise ad : bundle.advertises.values()) {
                    bindClickListener(ad);
                }
                // Delivers at once when images are not required or every ad already passes the
                // image-inclusive check. Otherwise the missing images are fetched first, and that
                // path delivers when it is done.
                boolean needNotify = !NewAlimamaCpmAdImpl.this.config.needDownloadImage
                        || CpmAdHelper.allAdsValid(bundle.advertises.values(), true);
                if (needNotify) {
                    dataCache.put(bundle);
                    notifyUpdateFinished(bundle.advertises);
                } else {
                    downloadMissingImages(true);
                }
            }
        });
        // A forced update with scene "cs". It starts right after the background load is posted, so
        // the two race.
        if (this.config.needUpdateAdOnInit) {
            updateAds(pids, true, "cs");
        }
    }

    @Override
    public void refreshAdViews(String scene, String[] params1, Map<String, String> map) {
        Map<String, CpmAdvertise> data;
        // Reads memCache rather than dataCache, so ads whose images are still pending are
        // included.
        CpmAdvertiseBundle bundle = memCache.get();
        if (bundle == null || (data = bundle.advertises) == null) {
            return;
        }
        // params1 lists pids to skip. With none given, every ad is rendered. renderAdView gets
        // needRenderGif false, so images are not pushed again and only the holder's
        // onMainImageRendered hook runs.
        if (params1 == null || params1.length == 0) {
            Iterator<CpmAdvertise> iterator = data.values().iterator();
            while (iterator.hasNext()) {
                CpmAdvertise target = iterator.next();
                renderAdView(target, false);
            }
        } else {
            List listForParams1 = Arrays.asList(params1);
            for (String key : data.keySet()) {
                if (listForParams1.contains(key)) {
                    continue;
                }
                renderAdView(data.get(key), false);
            }
        }
    }

    @Override
    public void scheduleForceUpdate(@NonNull String scene) {
        // The next updateAds call takes this state, even one made with force false.
        forceUpdateState.set(ForceUpdate.SCHEDULED);
        this.scene = scene;
    }

    @Override
    public Map<String, CpmAdvertise> getAdvertises() {
        return dataCache.get() == null ? null : dataCache.get().advertises;
    }

    @Override
    public void setUpdateListener(@Nullable AlimamaCpmAdUpdateListener listener) {
        // Delivered ads are replayed only to a new non-null listener. Setting the same listener
        // again does not re-deliver.
        boolean needNotify = updateListener != listener && listener != null;
        updateListener = listener;
        KeySteps.record("set_update_listener", String.format("listener=%s,need_notify_on_new_listener=%s,is_last_ads_valid=%s",
                String.valueOf(listener), String.valueOf(needNotify), String.valueOf(getAdvertises() == null ? false : true)));
        if (needNotify) {
            Map<String, CpmAdvertise> ad = getAdvertises();
            if (ad != null) {
                notifyUpdateFinished(ad);
            }
        }
    }

    @Override
    public void requestUpdate(@NonNull String[] pids) {
        // Non-forced update with scene "wa". It is still forced if scheduleForceUpdate ran before
        // it.
        updateAds(pids, false, "wa");
    }

    @Override
    public void updateAds(@NonNull final String[] pids, final boolean force, final String scene) {
        // Every decision and state change below runs on the AdLooper thread. Calls from other
        // threads are re-posted there with the same arguments.
        if (Looper.myLooper() != AdLooper.getLooper()) {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    TaoLog.Logd("AlimamaSdk", "Transfer update request to ad thread...");
                    updateAds(pids, force, scene);
                }
            });
            return;
        }

        String nickname = getNickname();

        boolean actualForce = force;
        String actualScene = scene;
        // Only one call can take a scheduled force. If that caller did not force, the scheduled
        // scene replaces its own. Example: scheduleForceUpdate("pr") and then requestUpdate gives
        // actualForce true with scene "pr", so the refresh limit applies.
        if (forceUpdateState.compareAndSet(ForceUpdate.SCHEDULED, ForceUpdate.UPDATING)) {
            actualForce = true;
            if (!force) {
                actualForce = true;
                actualScene = this.scene;
            }
        }
        // Only forced "pr" refreshes are rate limited. A limited call returns without a listener
        // callback.
        if (actualForce && "pr".equals(actualScene)) {
            if (checkRefreshLimit()) {
                return;
            }
        }

        boolean needUpdate = updateDecider.shouldUpdate(nickname, pids, actualForce);
        if (!needUpdate) {
            // With no update needed, an earlier image failure gets a retry if config allows it.
            // The compareAndSet makes sure only one call starts that retry. The false flag only
            // suppresses delivery when no image is missing.
            if (config.needRetryImageOnUpdate && imageDownloadFailed.compareAndSet(true, false)) {
                downloadMissingImages(false);
            }
        } else {
            // The scene is the only extra request parameter.
            Map<String, String> extraParams = new HashMap<>(2);
            extraParams.put("scene", actualScene);
            startUpdate(nickname, pids, extraParams);
        }
    }

    private String getNickname() {
        // A getter set in config takes precedence over LoginManager's.
        ILoginInfoGetter loginInfoGetter = config.loginInfoGetter;
        if (loginInfoGetter == null) {
            loginInfoGetter = LoginManager.getLoginInfoGetter();
        }
        LoginInfo info = null;
        if (loginInfoGetter != null) {
            info = loginInfoGetter.getLastLoginUserInfo();
        }
        // Never returns null. Without login info the result is "", and UpdateDecider compares that
        // against cached and pending nicks.
        String result = info == null ? "" : info.nickname;
        if (result == null) {
            result = "";
        }
        return result;
    }

    private void startUpdate(String nickname, String[] pids, Map<String, String> extraParams) {
        // The old updater's listener is cleared before cancelling, so its late results do not
        // reach UpdateCallback.
        if (updater != null) {
            updater.setUpdateListener(null);
            updater.cancel();
        }

        KeySteps.record("cpm_req_update", "nick=" + nickname, "pids=" + TextUtils.join(";", pids),
                SdkUtil.mapToString(extraParams));
        PerformMonitor.get("cpm_request").start();
        PerformMonitor.get("cpm_request").addStep("start_request");
        // Each request gets a new updater. The application context is cast, so it must be an
        // Application.
        updater = new CpmAdUpdater((Application) context.getApplicationContext(), namespace, config.updaterParam);
        updater.setAdManager(requestHelper);
        updater.setAllowEmptyAd(config.allowEmptyAd);
        // A new UpdateCallback per request. It clears the pending record and the updater field on
        // success or failure.
        updater.setUpdateListener(new UpdateCallback());
        updater.update(new CpmAdUpdater.UpdateRequest(nickname, pids, extraParams));
        // Marks this nick and these pids as in flight, so repeated calls for a subset are skipped
        // until the callback clears them.
        updateDecider.setPending(nickname, pids);
    }

    private void setConfig(AlimamaCpmAdConfig config){
        this.config = config;
    }

    private void downloadMissingImages(final boolean notifyWhenDone) {
        final CpmAdvertiseBundle bundle = memCache.get();
        if (bundle == null){
            return;
        }
        // Clearing the list starts a new round. Callbacks from an earlier round then fail the
        // remove below and are dropped.
        pendingImages.clear();
        for (CpmAdvertise ad : bundle.advertises.values()) {
            if (ad.bitmap == null) {
                pendingImages.add(ad);
            }
        }
        if (pendingImages.isEmpty()) {
            if (notifyWhenDone) {
                dataCache.put(bundle);
                notifyUpdateFinished(bundle.advertises);
            }
        } else {
            // One downloader per ad without a bitmap. Example: three ads, two missing bitmaps, two
            // downloads. The second callback to finish triggers the check.
            for (final CpmAdvertise ad : pendingImages) {
                ZzAdContentDownloader downloader = new ZzAdContentDownloader(namespace, ad, config,
                        new ZzAdContentDownloader.DownloadCallback() {
                            @Override
                            public void onDownloadFinished(CpmAdvertise result, ZzAdContentDownloader.ErrorCode errorCode) {
                                // remove succeeds only for ads of the current round, so each
                                // result is counted once.
                                if (pendingImages.remove(result)) {
                                    if (errorCode == ZzAdContentDownloader.ErrorCode.SUCC) {
                                        // Only successful downloads are written back into the
                                        // bundle by pid, and memCache is refreshed with it.
                                        bundle.advertises.put(result.pid, result);
                                        memCache.put(bundle);
                                    }
                                    // The last outstanding download checks validity with images
                                    // required, whatever notifyWhenDone was. Failed ones stay
                                    // without a bitmap.
                                    if (pendingImages.isEmpty()) {
                                        PerformMonitor.get("cpm_request").addStep("finish_ad_image_fetch");
                                        checkImagesAndNotify(bundle, true);
                                    }
                                } else {
                                    TaoLog.Logd("AlimamaSdk", "data changed, image abandoned ");
                                }
                            }
                        });
                downloader.download(ad.isGifAd);
            }
        }
    }

    private void checkImagesAndNotify(CpmAdvertiseBundle bundle, boolean notifyWhenDone) {
        // On success the bundle becomes the delivered data, is scheduled for persistence as a
        // clone, gets signed images, and then reaches the listener. On failure the flag lets a
        // later non-update call retry the images.
        if (CpmAdHelper.allAdsValid(bundle.advertises.values(), notifyWhenDone)) {
            dataCache.put(bundle);
            processGifAds(bundle.clone());
            renderSignedImages(bundle);
            notifyUpdateFinished(bundle.advertises);
        } else {
            imageDownloadFailed.set(true);
            notifyUpdateFailed("IMAGE_DOWNLOAD_ERROR",
                    "fail to fetch ad images");
        }
    }

    private void renderSignedImages(CpmAdvertiseBundle bundle) {

        // Bundles that CpmAdHelper.isSameAsCurrent matches are left unsigned.
        if (CpmAdHelper.isSameAsCurrent(bundle.advertises)) {
            return;
        }
        JSONObject tmpl;
        for (CpmAdvertise ad : bundle.advertises.values()) {
            // Ads without a template are skipped. A template must hold "rcsign", and the ad must
            // have a bitmap, before a signed copy replaces that bitmap.
            if (TextUtils.isEmpty(ad.tmpl)) {
                continue;
            }
            try {
                tmpl = JSON.parseObject(ad.tmpl);
                String rcsign = tmpl.getString("rcsign");
                if (!TextUtils.isEmpty(rcsign) && ad.bitmap != null) {
                    Bitmap ret = BannerImageAddSignHelper.addSign(Global.getApplication(),
                            ad.bitmap, rcsign);
                    if (ret != null) {
                        UserTrackLogs.trackAdLog("cpm_image_render", "pid=" + ad.pid,
                                "rcsign=" + rcsign);
                        ad.bitmap = ret;
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private void notifyUpdateFinished(final Map<String, CpmAdvertise> ads) {
        // Off the main thread, the call is re-posted to the main thread with the same map, after
        // the previously posted finish task is passed to remove.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.remove(pendingFinishTask);
            pendingFinishTask = new Runnable() {
                @Override
                public void run() {
                    notifyUpdateFinished(ads);
                }
            };
            MainThreadExecutor.post(pendingFinishTask);
            return;
        }

        // Views get their GIF or bitmap before the listener is told, so it sees views that are
        // already filled.
        for (CpmAdvertise ad : ads.values()) {
            renderAdView(ad, true);
            UserTrackLogs.trackAdLog("cpm_view_type", "pid=" + ad.pid, "isBitmap=" + (ad.bitmap == null ? 0 : 1),
                    "isGif=" + (ad.isGifAd ? 1 : 0), "isView=" + (ad.cpmView == null ? 0 : 1));
        }
        // The same isSameAsCurrent result picks which PerformMonitor event, cache load or request,
        // is closed here.
        boolean isCache = CpmAdHelper.isSameAsCurrent(ads);
        KeySteps.record("callback_with_ad_data", "namespace=" + namespace, "is_cache=" + (isCache ? 1 : 0));
        UserTrackLogs.trackAdLog("callback_with_ad_data", "namespace=" + namespace, "is_cache=" + (isCache ? 1 : 0));
        String eventName = isCache ? "cpm_load_cache" : "cpm_request";
        PerformMonitor.get(eventName).addStep("finish_and_callback");
        PerformMonitor.get(eventName).commit();
        // The listener gets both onUpdateFinished overloads, one after the other.
        if (updateListener != null) {
            updateListener.onUpdateFinished(ads);
            updateListener.onUpdateFinished(ads, isCache);
        }
    }

    private void notifyUpdateFailed(final String errorCode, final String errorMsg) {
        // Re-posted to the main thread in the same way as notifyUpdateFinished, using its own task
        // field.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadExecutor.remove(pendingErrorTask);
            pendingErrorTask = new Runnable() {
                @Override
                public void run() {
                    notifyUpdateFailed(errorCode, errorMsg);
                }
            };
            MainThreadExecutor.post(pendingErrorTask);
            return;
        }

        KeySteps.record("callback_with_error", "namespace=" + namespace, "error_code=" + errorCode, "error_msg=" + errorMsg);
        if (updateListener != null) {
            updateListener.onUpdateFailed(errorCode, errorMsg);
        }
    }

    private void renderAdView(CpmAdvertise ad, boolean needRenderGif) {

        if (ad == null) {
            return;
        }
        // Nothing happens unless the ad has a view and either a bitmap or an animated drawable.
        if (ad.cpmView != null && (ad.bitmap != null || ad.animatedDrawable != null)) {
            if (needRenderGif) {
                // An animated drawable takes precedence over the bitmap.
                if (ad.animatedDrawable != null) {
                    KeySteps.record("cpm_render_gif", "pid=" + ad.pid);
                    ad.cpmView.updateAdGif(ad.animatedDrawable);
                } else {
                    if (ad.bitmap != null) {
                        ad.cpmView.updateAdBitmap(ad.bitmap);
                    }
                }
            }
            TaoLog.Logd("cpm_component", "cpm render main bitmap success");
            // The holder set by component rendering is told the main image is shown, whether or
            // not needRenderGif is set.
            Object tag = ad.cpmView.getTag(R.id.cpm_view_render_holder);
            if (tag != null && tag instanceof CpmComponentHolder) {
                ((CpmComponentHolder) tag).onMainImageRendered();
            }

        }
    }

    // Limits forced "pr" refreshes to 5 per minute
    private boolean checkRefreshLimit() {
        // Example: five entries with the oldest at 0 s. A call at 30 s is limited and not
        // recorded. A call at 61 s drops the oldest entry and records itself.
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.timestamp = System.currentTimeMillis();

        boolean needLimit = false;
        if (refreshHistory.size() < 5) {
            refreshHistory.add(pullToRefresh);
        } else {
            long time = refreshHistory.getFirst().timestamp;
            // Math.abs also limits a call when the clock has moved back by less than a minute.
            if (Math.abs(pullToRefresh.timestamp - time) < 60 * 1000) {
                needLimit = true;
            } else {
                refreshHistory.pollFirst();
                refreshHistory.add(pullToRefresh);
            }
        }
        return needLimit;
    }

    private void processGifAds(final CpmAdvertiseBundle bundle) {
        boolean shouldCache = true;
        Map<String, CpmAdvertise> ads = bundle.advertises;
        if (ads != null) {
            Iterator<CpmAdvertise> iterator = ads.values().iterator();
            while (iterator.hasNext()) {
                CpmAdvertise advertise = iterator.next();
                // A single PK or GIF ad keeps the whole bundle from being saved.
                if (advertise.isPKAd || advertise.isGifAd) {
                    shouldCache = false;
                    break;
                }
            }
        }
        if (!config.needSerializeCache || !shouldCache) {
            return;
        }

        // Saved on a background thread. needSerializeImage decides whether images are written with
        // it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                localCacheLoader.saveBundle(context, bundle, config.needSerializeImage);
            }
        });
    }

    private void bindClickListener(final CpmAdvertise advertise) {
        // Replaces any existing view, so a holder or image bound to the old view is not carried
        // over.
        advertise.cpmView = new CpmView(context);
        advertise.cpmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (config.urlNavService != null) {
                    // An empty click URL is logged, but navigation is still attempted with it.
                    if (TextUtils.isEmpty(advertise.clickUrl)) {
                        UserTrackLogs.trackAdLog("container_click_error", "pid=" + advertise.pid,
                                "ifs_url=" + advertise.ifs, "image_url=" + advertise.imageUrl);
                    }
                    String checkSum = ComponentUtils.hashUrl(advertise.clickUrl);
                    UserTrackLogs.trackAdLog("cpm_click_url_callback", "pid=" + advertise.pid
                            + ",types=" + advertise.componentTypes + ",hash_eurl=" + checkSum);
                    KeySteps.record("cpm_new_click_event", "namespace=" + namespace + ",pid=" + advertise.pid
                            + ",click_url=" + advertise.clickUrl
                            + ",types=" + advertise.componentTypes + ",hash_eurl=" + checkSum);
                    // Navigation goes through the configured service with the namespace, pid and
                    // click URL. Without a service the click is only logged.
                    config.urlNavService.navigate(namespace, advertise.pid, advertise.clickUrl, new Bundle());
                } else {
                    UserTrackLogs.trackAdLog("container_click_error", "url_nav_service_is_null");
                }
            }
        });
    }

    /**
     * Keeps the nick and pids of the in-flight request next to the shared memCache and decides
     * whether a new request is needed.
     */
    private static class UpdateDecider {
        private String pendingNick;
        private String pendingPids[];
        private AdMemCache<CpmAdvertiseBundle> cache;

        UpdateDecider(@NonNull AdMemCache<CpmAdvertiseBundle> cache) {
            this.cache = cache;
        }

        private boolean isCacheExpired() {
            CpmAdvertiseBundle cacheRef = cache.get();
            if (cacheRef == null) {
                return true;
            }
            // Expired when there is no cache or when age is negative or above cacheTimeInMillis.
            // Example: timeStamp 1000 and cacheTimeInMillis 60000 give fresh at 50000 (age 49000)
            // and expired at 900 (age -100).
            long timeDiff = System.currentTimeMillis() - cacheRef.timeStamp;
            if (timeDiff >= 0 && timeDiff <= cacheRef.cacheTimeInMillis) {
                return false;
            } else {
                return true;
            }
        }

        private boolean cacheCoversPids(String[] requestPids) {
            if (cache.get() == null || requestPids == null) {
                return false;
            }
            // The cache covers a request only when every requested pid is a key of the cached ads.
            // Null pids count as not covered.
            Set<String> keys = cache.get().advertises.keySet();
            String[] cachePids = new String[keys.size()];
            keys.toArray(cachePids);
            return ArrayUtils.containsAll(cachePids, requestPids);
        }

        private boolean isSameNick(String nick) {
            return (cache.get() != null
                    && TextUtils.equals(cache.get().userNick, nick));
        }

        boolean shouldUpdate(@NonNull String nickname, @NonNull String[] pids, boolean force) {
            boolean isSameNick = isSameNick(nickname);
            // Coverage counts only for the cached nick. After a login change cacheCoversPids is
            // false, so an update follows.
            boolean cacheCoversPids = isSameNick && cacheCoversPids(pids);

            // While a request is pending, its record overrides both force and cache state: a new
            // call is skipped when it has the same nick and ArrayUtils.containsAll(pendingPids,
            // pids) holds, even if force is set.
            boolean udpateStarted = pendingNick != null && pendingPids != null;
            // pendingNick is null when nothing is pending, which never equals the non-null
            // nickname that getNickname returns.
            boolean isSameNick2 = TextUtils.equals(nickname, pendingNick);
            boolean hasSameUpdateStarted = isSameNick2 && ArrayUtils.containsAll(pendingPids, pids);
            // Example with no pending request: same nick, all pids cached, fresh cache and no
            // force gives false. A different nick gives true.
            boolean shouldUpdate = force || !cacheCoversPids || isCacheExpired();
            return udpateStarted ? !hasSameUpdateStarted : shouldUpdate;
        }

        void clearPending() {
            pendingNick = null;
            pendingPids = null;
        }

        /**
         * Stores the pids array by reference.
         */
        void setPending(String nickname, String[] pids) {
            pendingNick = nickname;
            pendingPids = pids;
        }
    }

    private class UpdateCallback implements CpmAdUpdater.UpdateListener {
        /**
         * Holds the most recent network bundle. It is used when images are not fetched.
         */
        private CpmAdvertiseBundle lastBundle;

        @Override
        public void onUpdateFinished(CpmAdvertiseBundle bundle, boolean isCache) {
            updateDecider.clearPending();
            updater = null;
            // A network result finishes any forced update and becomes the newest bundle before
            // images and components are handled.
            if (!isCache) {
                forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.FINISHED);
                lastBundle = bundle;
                memCache.put(bundle);
                // Component rendering runs when any template carries comInfo or the bucket switch
                // is on.
                boolean needComponent = false;
                for (CpmAdvertise advertise : bundle.advertises.values()) {
                    if (advertise == null || TextUtils.isEmpty(advertise.tmpl)) {
                        continue;
                    }
                    JSONObject tplJson = JSON.parseObject(advertise.tmpl);
                    if (tplJson != null && !TextUtils.isEmpty(tplJson.getString("comInfo"))) {
                        needComponent = true;
                        break;
                    }
                }
                if (needComponent || BucketTools.isComponentRenderEnabled()) {
                    for (CpmAdvertise advertise : bundle.advertises.values()) {
                        // Every ad gets a new view before rendering, so the holder draws into the
                        // view that is delivered.
                        bindClickListener(advertise);
                        if (TextUtils.isEmpty(advertise.tmpl)) {
                            continue;
                        }
                        String tmpl = advertise.tmpl;
                        JSONObject tplJson = JSON.parseObject(tmpl);
                        if (tplJson == null || TextUtils.isEmpty(tplJson.getString("comInfo"))) {
                            continue;
                        }
                        JSONArray comArray = tplJson.getJSONArray("comInfo");
                        TaoLog.Logd("cpm_component", advertise.pid + "cpm starts component render");

                        CpmComponentHolder holder = new CpmComponentHolder(context, config,
                                namespace, advertise.cpmView, advertise.pid);
                        holder.render(comArray);

                        // The holder's findings set isGifAd and isPKAd, which download and
                        // persistence read later.
                        advertise.isGifAd = holder.hasGif();
                        advertise.isPKAd = holder.hasPK();
                        advertise.componentTypes = holder.getComponentTypes();
                        // The tag is how renderAdView finds this holder.
                        advertise.cpmView.setTag(R.id.cpm_view_render_holder, holder);

                    }
                }

                // Images are fetched only when config needs them and the bundle is not empty.
                // Otherwise validity is checked without requiring images, and the bundle is
                // delivered or reported as failed.
                if (config.needDownloadImage && !bundle.advertises.isEmpty()) {
                    downloadMissingImages(true);
                } else {
                    checkImagesAndNotify(lastBundle, false);
                }
                PerformMonitor.get("cpm_request").addStep("finish_ad_data_fetch");
            } else {
                // A cached result is delivered as is: views are bound and dataCache is updated,
                // but memCache is left unchanged.
                for (CpmAdvertise advertise : bundle.advertises.values()) {
                    bindClickListener(advertise);
                }
                // A forced update answered from cache goes back to SCHEDULED, so the next
                // updateAds call forces again.
                forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.SCHEDULED);
                dataCache.put(bundle);
                notifyUpdateFinished(bundle.advertises);
            }
        }

        @Override
        public void onUpdateFailed(String errCode, String errMsg) {
            updateDecider.clearPending();
            updater = null;
            // After a failure a forced update stays scheduled for the next call, and the pending
            // record no longer blocks a retry.
            forceUpdateState.compareAndSet(ForceUpdate.UPDATING, ForceUpdate.SCHEDULED);
            notifyUpdateFailed(errCode, errMsg);
        }
    }
}
