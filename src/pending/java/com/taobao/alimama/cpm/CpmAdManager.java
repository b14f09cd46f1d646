/*
 * Keeps one in-memory bundle of CPM advertises keyed by pid, fed by a local cache and by remote
 * config JSON, and fills in missing images before saving the result back to storage. The
 * constructor schedules loadCache five seconds later. loadCache loads the stored bundle on a
 * background thread, applies any remote config already received, and only then installs the static
 * refresh callback that the OrangeConfig listener runs. applyConfig swaps in the parsed remote
 * bundle (or the built-in default), then after a random 5–10 s delay downloadMissingImages fetches
 * images and saves the bundle once every pending one has reported back. getBundle hands out the
 * bundle only when CpmAdHelper.allAdsValid accepts all its advertises.
 */
package com.taobao.alimama.cpm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.alimama.net.pojo.response.AlimamaZzAd;
import com.taobao.alimama.net.pojo.response.AlimamaZzAdGetResponseData;
import com.taobao.alimama.threads.AdThreadExecutor;
import com.taobao.alimama.threads.BackgroundExecutor;
import com.taobao.muniontaobaosdk.util.TaoLog;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manage {@link CpmAdvertise}s data
 */
class CpmAdManager {
    private Context context;
    private CpmAdvertiseBundle bundle;
    /**
     * Advertises whose bitmap was null when downloadMissingImages last ran; download callbacks
     * remove them, and an empty list means the save can start.
     */
    private List<CpmAdvertise> pendingAdvertises = new CopyOnWriteArrayList<>();
    private CpmLocalStorage storage;
    private AlimamaCpmAdConfig config;
    /**
     * Last raw JSON read from the listener; static, so it is shared by every instance and survives
     * until the next update.
     */
    private static String remoteConfig;

    /**
     * Stays null until a cache load finishes, so config updates that arrive earlier are only
     * stored in remoteConfig; the last instance to finish loadCache owns it.
     */
    private static Runnable configRefreshCallback;

    /**
     * To support dynamic update remote configuration
     */
    static {
        OrangeConfig.getInstance().registerListener(new String[]{"alimama_ad"}, new OrangeConfigListenerV1() {
            @Override
            public void onConfigUpdate(String s, boolean fromCache) {
                TaoLog.Logd("AlimamaSdk", String.format("onConfigUpdate in CpmFlowLimitConf, fromCache=%s", String.valueOf(fromCache)));

                // The default argument is the same JSON that applyConfig falls back to when
                // parsing fails.
                remoteConfig = OrangeConfig.getInstance().getConfig("alimama_ad", "ad_predata_cfg", "{\"model\":[{\"pid\":\"mm_PLACEHOLDER_PID_1\",\"tbgoodslink\":\"https://img.example/tfs/TB16ZxrcFGWBuNjy0FbXXb4sXXa-640-200.jpg\",\"eurl\":\"https://landing.example/k2/general.html\"},{\"pid\":\"mm_PLACEHOLDER_PID_2\",\"tbgoodslink\":\"https://img.example/tfs/TB1TNBocL9TBuNjy0FcXXbeiFXa-640-200.jpg\",\"eurl\":\"https://landing.example/k2/general.html\"}]}");

                if (configRefreshCallback != null) {
                    configRefreshCallback.run();
                }
            }
        });
    }


    CpmAdManager(Context context, AlimamaCpmAdConfig config) {
        this.config = config;
        this.context = context;

        /* load cache after 5 seconds */
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadCache();
            }
        }, 5 * 1000);
    }


    /**
     * Returns null for empty text, unparsable JSON, or an empty or missing model list, so callers
     * only have to handle null.
     */
    private CpmAdvertiseBundle parseBundle(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }

        try {
            AlimamaZzAdGetResponseData responseData = JSON.parseObject(rawJson, AlimamaZzAdGetResponseData.class);

            if (responseData == null || responseData.model == null || responseData.model.size() <= 0) {
                return null;
            }

            CpmAdvertiseBundle bundle = new CpmAdvertiseBundle();
            bundle.advertises = new HashMap<>();

            for (AlimamaZzAd ad : responseData.model) {
                CpmAdvertise advertise = CpmAdvertise.from(ad);
                // Keyed by pid, so when two ads share a pid the later one replaces the earlier.
                bundle.advertises.put(advertise.pid, advertise);
            }

            return bundle;
        } catch (Exception e) {
            // unparsable data is treated as no data
        }

        return null;
    }

    private void downloadMissingImages() {
        // Cleared first so results for advertises from an earlier bundle are no longer counted.
        pendingAdvertises.clear();

        if (bundle == null) {
            return;
        }

        for (CpmAdvertise ad : bundle.advertises.values()) {
            if (ad.bitmap == null) {
                pendingAdvertises.add(ad);
            }
        }

        if (pendingAdvertises.isEmpty()) {
            return;
        }

        // A download starts for every advertise in the bundle; a callback for one not in the
        // pending list is only logged as abandoned and leaves the bundle unchanged.
        for (CpmAdvertise ad : bundle.advertises.values()) {
            ZzAdContentDownloader downloader = new ZzAdContentDownloader("default_cpm", ad, config, new ZzAdContentDownloader.DownloadCallback() {
                @Override
                public void onDownloadFinished(CpmAdvertise advertise, ZzAdContentDownloader.ErrorCode errorCode) {
                    // remove returns true only for the first report about a pending advertise; a
                    // failed download removes it without writing it back.
                    if (pendingAdvertises.remove(advertise)) {
                        if (errorCode == ZzAdContentDownloader.ErrorCode.SUCC) {
                            bundle.advertises.put(advertise.pid, advertise);
                        }
                    } else {
                        TaoLog.Logd("AlimamaSdk", "data changed, image abandoned ");
                    }

                    /* finished all images, save the bundle to local storage on background */
                    if (pendingAdvertises.isEmpty()) {
                        saveBundleInBackground(bundle);
                    }
                }
            });
            downloader.download(false);
        }
    }

    private void loadCache() {
        // Created here, before any save can run, because saveBundleInBackground relies on it.
        storage = new CpmLocalStorage("default_cpm");

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                bundle = storage.loadBundle(context);

                // apply a config that arrived before the cache was loaded
                if (remoteConfig != null) {
                    applyConfig(remoteConfig);
                }

                configRefreshCallback = new Runnable() {
                    @Override
                    public void run() {
                        applyConfig(remoteConfig);
                    }
                };
            }
        });
    }

    /**
     * Two bundles count as the same when they hold the same pids with equal pid, clickUrl and
     * imageUrl; bitmaps are ignored, and two null bundles are the same.
     */
    private boolean isSameBundle(CpmAdvertiseBundle b1, CpmAdvertiseBundle b2) {
        if (b1 == b2) {
            return true;
        }

        if (b1 == null || b2 == null) {
            return false;
        }

        if (b1.advertises.size() != b2.advertises.size()) {
            return false;
        }

        // Equal sizes plus every key of b1 found in b2 means both maps have the same key set.
        for (String key : b1.advertises.keySet()) {
            CpmAdvertise ad1 = b1.advertises.get(key);
            CpmAdvertise ad2 = b2.advertises.get(key);

            if (ad2 == null) {
                return false;
            }

            boolean same = true;
            same &= TextUtils.equals(ad1.pid, ad2.pid);
            same &= TextUtils.equals(ad1.clickUrl, ad2.clickUrl);
            same &= TextUtils.equals(ad1.imageUrl, ad2.imageUrl);

            if (!same) {
                return false;
            }
        }
        return true;
    }

    private void applyConfig(String rawJson) {
        CpmAdvertiseBundle remoteBundle = parseBundle(rawJson);
        if (remoteBundle != null && remoteBundle.advertises.size() > 0) {
            // Keeping the current bundle when nothing changed preserves its loaded bitmaps, so the
            // scheduled download pass then finds none missing.
            if (!isSameBundle(remoteBundle, bundle)) {
                bundle = remoteBundle;
            }
        } else {
            /* fall back to the built-in default data */
            bundle = parseBundle("{\"model\":[{\"pid\":\"mm_PLACEHOLDER_PID_1\",\"tbgoodslink\":\"https://img.example/tfs/TB16ZxrcFGWBuNjy0FbXXb4sXXa-640-200.jpg\",\"eurl\":\"https://landing.example/k2/general.html\"},{\"pid\":\"mm_PLACEHOLDER_PID_2\",\"tbgoodslink\":\"https://img.example/tfs/TB1TNBocL9TBuNjy0FcXXbeiFXa-640-200.jpg\",\"eurl\":\"https://landing.example/k2/general.html\"}]}");
        }

        // nextInt(5000) yields 0–4999, so the download starts 5000–9999 ms later.
        int delay = new Random().nextInt(5000) + 5000;
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downloadMissingImages();
            }
        }, delay);
    }

    private void saveBundleInBackground(final CpmAdvertiseBundle target) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread; whether bitmaps are written is decided by
                // config.needSerializeImage.
                storage.saveBundle(context, target, config.needSerializeImage);
            }
        });
    }

    @Nullable
    public CpmAdvertiseBundle getBundle() {
        if (bundle == null) {
            return null;
        }

        // Returns the bundle only when all its advertises pass the check; otherwise callers see
        // null, as they do when nothing is loaded.
        return CpmAdHelper.allAdsValid(bundle.advertises.values(), true) ? bundle : null;
    }
}
