/*
 * Keeps the boot-image campaign list and per-item display records, exchanging JSON strings with
 * the object getCache returns under the keys fatigue_info, bootimage_info, bootimage_mock_info and
 * bootimage_configs. loadCache runs once to restore these, dropping expired display records, and
 * getBootImageData then prefers mock data until it expires. startUpdate posts DownloadResTask,
 * which builds a new list either from the artisan result or from a synchronous mtop request,
 * replaces bootImageData, posts a second task that hands its JSON to the cache, deletes resource
 * files not named by the new list and passes image URLs and DownloadItems on for download.
 * isDisplayable and recordFatigue share fatigueInfoMap to limit how often and how soon each item
 * is shown.
 */
package com.taobao.bootimage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.g;
import com.taobao.android.editionswitcher.PositionInfo;
import com.taobao.android.task.Coordinator;
import com.taobao.bootimage.data.BootImageData;
import com.taobao.bootimage.data.BootImageInfo;
import com.taobao.bootimage.data.BootImageInfoRequest;
import com.taobao.bootimage.data.BootImageInfoResponse;
import com.taobao.bootimage.data.BootImageMockData;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;
import com.taobao.login4android.api.Login;
import com.taobao.statistic.TBS;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoPackageInfo;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.tao.util.NetWorkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import tb.BootImageConfig;
import tb.BootImageResources;
import tb.BootImageUtils;
import tb.DownloadItem;
import tb.DownloadListener;
import tb.DownloadParam;
import tb.DownloadRequest;
import tb.ErrorReporter;
import tb.ImageEventListener;
import tb.ImagePreloadEvent;

public class BootImageDataMgr {

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static BootImageDataMgr sInstance = new BootImageDataMgr();

    public static final String IMAGE_MODULE_NAME = "boot-image";

    /**
     * Set by loadCache from the cached JSON and replaced by DownloadResTask after each update that
     * yields data.
     */
    private BootImageData bootImageData;
    /**
     * Read only by loadCache; getBootImageData returns it instead of bootImageData until
     * mockExpireTimeMs passes.
     */
    private BootImageMockData mockData;

    /**
     * Keyed by campaign itemId. recordFatigue puts entries and builds its JSON snapshot under the
     * instance lock.
     */
    private Map<String, FatigueInfo> fatigueInfoMap = new HashMap<>();

    /**
     * getAndSet lets only the first caller of loadCache through, even when several threads call it
     * at once.
     */
    private AtomicBoolean cacheLoaded = new AtomicBoolean(false);

    private BootImageDataMgr() {
    }

    public static synchronized BootImageDataMgr getInstance() {
        return sInstance;
    }

    /**
     * Each of the three keys is handled on its own, so a missing or unparsable fatigue entry does
     * not stop the image or mock data from loading.
     */
    public void loadCache() {
        //只加载一次offlineCache
        if (!cacheLoaded.getAndSet(true)) {
            // With no cache manager for the module, nothing is loaded, yet cacheLoaded is already
            // true, so later calls do not retry.
            g cache = getCache();
            if (null != cache) {
                Object fatigueObj = cache.b("fatigue_info");
                if (fatigueObj != null) {
                    try {
                        // The value is the JSON that recordFatigue produced; a parse failure is
                        // reported and leaves the map as it was, the empty HashMap on first load.
                        fatigueInfoMap = JSONObject.parseObject((String) fatigueObj, new TypeReference<Map<String, FatigueInfo>>() {
                        }.getType());
                    } catch (JSONException e) {
                        ErrorReporter.report(e);
                    }
                    //删除过期数据
                    if (null != fatigueInfoMap && fatigueInfoMap.size() > 0) {
                        // Iterating over a copy lets entries be removed from fatigueInfoMap inside
                        // the loop without a ConcurrentModificationException.
                        Map<String, FatigueInfo> ifInfoMap = new HashMap<>(fatigueInfoMap);
                        boolean isSetValue = false;
                        long currentTime = BootImageUtils.currentTimeMillis();
                        for (Map.Entry<String, FatigueInfo> entry : ifInfoMap.entrySet()) {
                            FatigueInfo info = entry.getValue();
                            // Every recordFatigue call sets expiry 72 hours ahead, so a record
                            // made at time T with expireTimeMs T+259200000 is dropped by any load
                            // after that moment.
                            if (null != info && info.expireTimeMs < currentTime) {
                                fatigueInfoMap.remove(entry.getKey());
                                isSetValue = true;
                            }
                        }
                        // The cache entry is only touched when something was removed; if every
                        // entry expired, the key goes to cache.c instead of cache.a receiving an
                        // empty map's JSON.
                        if (isSetValue) {
                            if (fatigueInfoMap.size() > 0) {
                                cache.a("fatigue_info", (Object) JSONObject.toJSONString(fatigueInfoMap));
                            } else {
                                cache.c("fatigue_info");
                            }
                        }
                    }
                }

                // Cached image data and mock data are read whether or not fatigue entries were
                // stored.
                Object imageObj = cache.b("bootimage_info");
                // A corrupt copy is reported and leaves bootImageData null until an update
                // succeeds.
                if (null != imageObj) {
                    try {
                        bootImageData = JSONObject.parseObject((String) imageObj, BootImageData.class);
                    } catch (JSONException e) {
                        ErrorReporter.report(e);
                    }
                }

                Object mockObj = cache.b("bootimage_mock_info");
                if (null != mockObj) {
                    // Mock data lives in its own field and never replaces bootImageData;
                    // getBootImageData chooses between them on each call.
                    mockData = JSONObject.parseObject((String) mockObj, BootImageMockData.class);
                }
            }
        }
    }

    public BootImageData getBootImageData() {
        long currentTime = BootImageUtils.currentTimeMillis();
        // With mockExpireTimeMs 1000, a current time of 999 returns the mock and 1001 returns
        // bootImageData. Without a mock, bootImageData is returned, which is null before any load
        // or update.
        return mockData == null || mockData.mockExpireTimeMs < currentTime ? bootImageData : mockData;
    }

    /**
     * The refresh runs on the Coordinator rather than the calling thread; the task both replaces
     * bootImageData and starts the downloads.
     */
    public void startUpdate() {
        DownloadResTask task = new DownloadResTask();
        Coordinator.postTask(task);
    }

    /**
     * Deletes every entry directly under the resource root whose name equals no DownloadItem name
     * built from data, so after an update only the current list's files remain. An empty root path
     * or null data leaves the directory untouched.
     */
    public void cleanUnusedFiles(BootImageData data) {
        String rootpath = BootImageUtils.getResourceRootPath();
        if (TextUtils.isEmpty(rootpath) || data == null) {
            TLog.loge("bootimage.default", "check resources fail, roopath or data no value");
            return;
        }

        File imageFile = new File(rootpath);
        // File.list returns null when the root is not a readable directory; that case and an empty
        // directory both stop here.
        String[] files = imageFile.list();
        if (null == files || files.length <= 0) {
            TLog.logd("bootimage.default", "check resources no cache files");
            return;
        }

        List<DownloadItem> resources = collectResources(data);
        for (String path : files) {
            boolean needDel = true;
            // When no resources were collected, needDel stays true and every file in the root is
            // removed.
            if (resources.size() > 0) {
                for (DownloadItem resourceItem : resources) {
                    if (path != null && (path.equals(resourceItem.name))) {
                        needDel = false;
                        break;
                    }
                }
            }
            if (needDel) {
                TLog.logd("bootimage.default", "check resources delete file:" + path);
                // Rebuilt against rootpath because list yields bare names, not paths.
                File delFile = new File(rootpath, path);
                if (delFile.exists()) {
                    TLog.logd("bootimage.default", "check resources delete file suc:" + path);
                    delFile.delete();
                } else {
                    TLog.loge("bootimage.default", "check resources delete file faile，file no exists。 name:" + path);
                }
            }
        }
    }

    /**
     * Flattens the DownloadItems of every BootImageInfo in data.result; infos for which
     * BootImageResources gives null add nothing. cleanUnusedFiles and downloadResources both use
     * it, so the keep list and the download list come from the same source.
     */
    private List<DownloadItem> collectResources(BootImageData data) {
        List<DownloadItem> list = new ArrayList<>();
        for (BootImageInfo info : data.result) {
            List<DownloadItem> resources = BootImageResources.getDownloadItems(info);
            if (resources != null) {
                for (DownloadItem item : resources) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Runs two independent stages: image URLs go to the phenix interface under IMAGE_MODULE_NAME,
     * and DownloadItems go out as one DownloadRequest. Each stage is skipped when its list is
     * empty.
     */
    public void downloadResources(BootImageData data) {

        NetWorkUtils.ConnectType connectType = NetWorkUtils.getConnectType(Globals.getApplication());
        NetWorkUtils.MobileNetworkType mobileNetworkType = NetWorkUtils.getMobileNetworkType(Globals.getApplication());
        boolean isWifi = ((null != connectType) && connectType.equals(NetWorkUtils.ConnectType.CONNECT_TYPE_WIFI));
        // is3G is true for both the 3G and the 4G mobile types, so on 4G isWifi is false, is3G is
        // true and the method goes on.
        boolean is3G = ((null != mobileNetworkType) && (mobileNetworkType.equals(NetWorkUtils.MobileNetworkType.MOBILE_NETWORK_TYPE_3G)
                || mobileNetworkType.equals(NetWorkUtils.MobileNetworkType.MOBILE_NETWORK_TYPE_4G)));

        // Any other connection, including null types, returns before the data is even checked.
        if (!(isWifi || is3G)) {
            return;
        }

        if (data == null || data.result == null) {
            TLog.logd("bootimage.default", "download no result");
            return;
        }

        // Declared final so the listener can log the whole list; empty URLs are left out.
        final List<String> urls = new ArrayList<>();
        for (BootImageInfo info : data.result) {
            List<String> resourceUrls = BootImageResources.getImageUrls(info);
            if (null != resourceUrls) {
                for (String url : resourceUrls) {
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
        }

        if (urls.size() > 0) {
            com.taobao.phenix.intf.b.g().a(IMAGE_MODULE_NAME, urls).a(new ImageEventListener<ImagePreloadEvent>() {
                @Override
                public boolean onHappen(ImagePreloadEvent event) {
                    // A null successList counts as zero successes.
                    int successCount = event.successList == null ? 0 : event.successList.size();
                    Properties properties = new Properties();
                    properties.put("totalCount", event.totalCount);
                    properties.put("successCount", successCount);
                    properties.put("success", event.success);
                    properties.put("downloadCount", event.downloadCount);
                    properties.put("downloadSize", event.downloadSize);
                    // The same figures are sent as one BootImage_DownloadRes event per callback
                    // and logged together with the URL list as JSON.
                    TBS.Ext.commitEvent("BootImage_DownloadRes", properties);

                    String imageJsonArr = JSONArray.toJSONString(urls);
                    TLog.logd("bootimage.default", "update bootimage: download images, total=" + event.totalCount
                            + " success=" + successCount + " download=" + event.downloadCount + " downloadSize=" + event.downloadSize + "\n images: " + imageJsonArr);
                    return true;
                }
            }).a();
        }

        List<DownloadItem> list = collectResources(data);

        if (list.size() > 0) {
            TLog.logd("bootimage.default", "download start");
            DownloadRequest downloadItems = new DownloadRequest();
            downloadItems.items = list;
            downloadItems.param = new DownloadParam();
            downloadItems.param.bizId = "TBBootImage";
            // fileStorePath is set to the same root that cleanUnusedFiles scans.
            downloadItems.param.fileStorePath = BootImageUtils.getResourceRootPath();

            com.taobao.downloader.b.a().a(downloadItems, new DownloadListener() {
                @Override
                public void onDownloadError(String url, int errorCode, String msg) {
                    // Each failed URL raises a failure alarm with its error code and message; each
                    // finished URL a success alarm. The remaining callbacks are left empty.
                    TLog.logd("bootimage.default", "download error url：" + url + "path" + msg);
                    AppMonitor.Alarm.commitFail("bootimage", "downloadres", "" + errorCode, "" + msg);
                }

                @Override
                public void onDownloadFinish(String url, String localPath) {
                    TLog.logd("bootimage.default", "download finish url：" + url + "path" + localPath);
                    AppMonitor.Alarm.commitSuccess("bootimage", "downloadres");
                }

                @Override
                public void onDownloadProgress(int percent) {
                }

                @Override
                public void onDownloadStateChange(String curUrls, boolean isStart) {
                }

                @Override
                public void onFinish(boolean downloadedNewRes) {
                }

                @Override
                public void onNetworkLimit(int downloadType, DownloadParam param, DownloadListener.OnNetworkLimitListener downloadListener) {
                }
            });
        } else {
            TLog.logd("bootimage.default", "no download");
        }
    }

    /**
     * Returns null when there is no cache or no value under bootimage_configs; otherwise parses
     * the JSON string that setConfigs handed over.
     */
    public Map<String, String> getConfigs() {
        Map<String, String> map;
        g cache = getCache();
        if (null == cache) {
            map = null;
        } else {
            Object obj = cache.b("bootimage_configs");
            if (obj == null) {
                map = null;
            } else {
                map = JSONObject.parseObject((String) obj, new TypeReference<HashMap<String, String>>() {
                }.getType());
            }
        }
        return map;
    }

    public void setConfigs(Map<String, String> configs) {
        g cache = getCache();
        if (null != cache) {
            // The whole map is serialised on each call; without a cache the call does nothing.
            cache.a("bootimage_configs", (Object) JSONObject.toJSONString(configs));
        }
    }

    /**
     * Both lookups can give null, so every caller checks the result before use.
     */
    private g getCache() {
        com.taobao.alivfssdk.cache.b cacheManager = AVFSCacheManager.getInstance().cacheForModule("bootimage");
        return cacheManager == null ? null : cacheManager.b();
    }

    /**
     * Rewrites each non-empty imgUrl in place. DownloadResTask calls it before posting the caching
     * task, so the cached JSON carries the processed URLs.
     */
    private void resolveImageUrls(BootImageData data) {
        if (null != data && null != data.result && data.result.size() > 0) {
            for (BootImageInfo info : data.result) {
                if (!TextUtils.isEmpty(info.imgUrl)) {
                    info.imgUrl = BootImageUtils.processImageUrl(info.imgUrl);
                }
            }
        }
    }

    /**
     * Uses artisan when BootImageConfig enables it and the initArtisan config is "true"; otherwise
     * it makes an mtop request. Both paths set bootImageData, process its URLs, post a separate
     * caching task, then prune and download resources.
     */
    private class DownloadResTask extends Coordinator.TaggedRunnable {
        public DownloadResTask() {
            super("bootimageDownloadRes");
        }

        @Override
        public void run() {
            // equalsIgnoreCase also accepts "TRUE"; a missing key defaults to "true".
            boolean artisan = "true".equalsIgnoreCase(BootImageConfig.getInstance().getConfig("initArtisan", "true"));
            if (BootImageConfig.getInstance().isArtisanEnabled() && artisan) {
                //新启动图接口
                try {
                    List data = com.taobao.android.artisan.a.a().d("ihomed-splash");
                    if (data != null) {
                        int size = data.size();
                        List<BootImageInfo> infoList = new ArrayList<BootImageInfo>();
                        StringBuilder itemIds = new StringBuilder();

                        for (int i = 0; i < size; i++) {
                            // Each element is an org.json object turned back into text and parsed
                            // by fastjson; any exception in the loop reaches the catch below
                            // before bootImageData is replaced.
                            org.json.JSONObject jsonObject = (org.json.JSONObject) data.get(i);
                            BootImageInfo bootInfo = JSONObject.parseObject(jsonObject.toString(), BootImageInfo.class);
                            infoList.add(bootInfo);
                            // Only items whose from is "brand" add ids; two brand items with ids
                            // a1 and b2 give "a1,b2".
                            if ("brand".equals(bootInfo.from)) {
                                if (itemIds.length() > 0) {
                                    itemIds.append(",");
                                }
                                itemIds.append(bootInfo.itemId);
                            }
                        }
                        //持久化品牌广告的itemIds
                        SharedPreferences.Editor editor = Globals.getApplication().getSharedPreferences("bootimage", Context.MODE_PRIVATE).edit();
                        editor.putString("itemIds", itemIds.toString());
                        editor.commit();


                        BootImageData bootImageData = new BootImageData();
                        bootImageData.result = infoList;
                        // Replaced before caching, so getBootImageData returns the new list at
                        // once unless a mock is active.
                        BootImageDataMgr.this.bootImageData = bootImageData;
                        resolveImageUrls(BootImageDataMgr.this.bootImageData);
                        // The posted task reads the field when it runs, so it serialises whatever
                        // bootImageData holds then, and skips a null.
                        Coordinator.postTask(new Coordinator.TaggedRunnable("bootimage.default") {
                            @Override
                            public void run() {
                                g cache = getCache();
                                if (null != cache && BootImageDataMgr.this.bootImageData != null) {
                                    cache.a("bootimage_info", (Object) JSONObject.toJSONString(BootImageDataMgr.this.bootImageData));
                                }
                            }
                        });

                        // Pruning runs first, against the new list, so files of dropped campaigns
                        // are removed before new resources are requested.
                        BootImageData imageData = BootImageDataMgr.this.bootImageData;
                        cleanUnusedFiles(imageData);
                        downloadResources(imageData);
                    } else {
                        TLog.logd("bootimage.default", "data is empty");
                    }
                } catch (Throwable e) {
                    // Any failure in this branch, parsing included, is reported as an
                    // updateBootImageError event rather than rethrown.
                    TBS.Ext.commitEvent("artisan", 19999, "updateBootImageError", e.toString());
                }
            } else {
                try {
                    TLog.logd("bootimage.default", "update bootimage: start");
                    // Both coordinates default to 0.0 when there is no location or a value is
                    // empty; when one fails to parse, that coordinate and any after it stay 0.0.
                    double latitude = 0.0d;
                    double longitude = 0.0d;
                    TBLocationDTO location = TBLocationClient.a();
                    if (null != location) {
                        try {
                            latitude = TextUtils.isEmpty(location.getLatitude()) ? 0.0d : Double.parseDouble(location.getLatitude());
                            longitude = TextUtils.isEmpty(location.getLongitude()) ? 0.0 : Double.parseDouble(location.getLongitude());
                        } catch (NumberFormatException e1) {
                            TLog.loge("bootimage.default", "requestBootImageInfoTask: getLocation error.", e1.getMessage());
                        }
                    }
                    BootImageInfoRequest requestInfo = new BootImageInfoRequest();
                    requestInfo.sid = Login.getSid();
                    requestInfo.longitude = longitude;
                    requestInfo.latitude = latitude;
                    com.taobao.application.common.d rt = com.taobao.application.common.c.a();
                    if (rt != null) {
                        // deviceScore is set only when the runtime object is present, with -1
                        // passed alongside the oldDeviceScore key.
                        requestInfo.deviceScore = rt.a("oldDeviceScore", -1);
                    }

                    PositionInfo positionInfo = com.taobao.android.editionswitcher.a.b(Globals.getApplication());
                    if (positionInfo != null) {
                        // The extension becomes a JSON string such as {"editionCode":"X"}; with no
                        // PositionInfo it stays unset.
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("editionCode", positionInfo.editionCode);
                        requestInfo.extension = jsonObject.toString();
                        TLog.logi("bootimage.default", "editionCode is : " + positionInfo.editionCode);
                    }

                    RemoteBusiness bussiness = RemoteBusiness.build(requestInfo, TaoPackageInfo.getTTID());
                    // Blocks this background thread until a response arrives; the branch below
                    // needs an API success flag and non-null bytes.
                    MtopResponse response = bussiness.syncRequest();
                    if (null != response && response.isApiSuccess() && null != response.getBytedata()) {
                        TLog.logi("bootimage.default", "请求的投放计划列表" + response.getDataJsonObject());
                        BaseOutDo object = MtopConvert.convertMtopResponseToOutputDO(response, BootImageInfoResponse.class);
                        // A conversion failure returns without touching bootImageData or the
                        // files.
                        if (null == object) {
                            TLog.loge("bootimage.default", "update bootimage failed: convert data");
                            return;
                        }
                        final BootImageData imageData = ((BootImageInfoResponse) object).getData();
                        if (null != imageData) {
                            BootImageDataMgr.this.bootImageData = imageData;
                            resolveImageUrls(BootImageDataMgr.this.bootImageData);
                            Coordinator.postTask(new Coordinator.TaggedRunnable("bootimage.default") {
                                @Override
                                public void run() {
                                    g cache = getCache();
                                    if (null != cache && BootImageDataMgr.this.bootImageData != null) {
                                        cache.a("bootimage_info", (Object) JSONObject.toJSONString(BootImageDataMgr.this.bootImageData));
                                    }
                                }
                            });
                        }
                        // When the response carries no data, null goes on, and both methods return
                        // early for null data, so existing files stay.
                        BootImageData data = null != imageData ? BootImageDataMgr.this.bootImageData : null;
                        cleanUnusedFiles(data);
                        downloadResources(data);
                    } else {
                        TLog.loge("bootimage.default", "update bootimage failed: mtop data");
                    }
                } catch (Throwable e) {
                    // Exceptions from the location, request or conversion steps end here;
                    // bootImageData keeps its earlier value unless it was already replaced.
                    TLog.loge("bootimage.default", "update bootimage error\n" + e.getMessage());
                }
            }
        }
    }

    /**
     * Stored as JSON: times counts recordFatigue calls made with isAdd, lastTimeMs is the last
     * positive time supplied, expireTimeMs is when loadCache drops the record.
     */
    public static class FatigueInfo {
        public int times;
        public long lastTimeMs;
        public long expireTimeMs;
    }

    /**
     * Null infos and those without an itemId are rejected, and an item with no record is
     * displayable. Otherwise a count limit applies when info.times is positive, and an interval
     * limit from lastTimeMs, with the configured default used when periodSeconds is not positive.
     */
    public boolean isDisplayable(BootImageInfo info) {
        if (info == null || TextUtils.isEmpty(info.itemId)) {
            return false;
        }
        FatigueInfo fatiguenInfo = getInstance().getFatigueInfo(info.itemId);
        if (fatiguenInfo != null) {
            //活惠次数策略
            if (info.times > 0 && info.times <= fatiguenInfo.times) {
                TLog.logi("bootimage.default", "bootImageInfoFatigueEnabled: times itemid:" + info.itemId);
                return false;
            }
            //活惠间隔策略
            long periodSec = info.periodSeconds <= 0 ? BootImageConfig.getInstance().getDefaultPeriodSeconds() : info.periodSeconds;
            long periodMs = periodSec * 1000;
            long currentTime = BootImageUtils.currentTimeMillis();
            // With periodSeconds 3600 and lastTimeMs L, the item stays hidden until the current
            // time reaches L + 3,600,000 ms.
            if (currentTime < fatiguenInfo.lastTimeMs + periodMs) {
                TLog.logi("bootimage.default", "bootImageInfoFatigueEnabled: period itemid:" + info.itemId);
                return false;
            }
        }
        return true;
    }

    /**
     * Empty ids are ignored. The record is changed in place when it exists, then put back under
     * the lock and serialised by a posted task.
     */
    public void recordFatigue(final String itemId, boolean isAdd, Long lastTime) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }

        FatigueInfo fatigueInfo = getFatigueInfo(itemId);
        if (fatigueInfo == null) {
            // A new record starts with times and lastTimeMs at 0, so a first call with isAdd makes
            // times 1.
            fatigueInfo = new FatigueInfo();
        }
        // 72 h × 3600 s × 1000 ms gives 259,200,000 ms, reset on every call whether or not isAdd
        // is set.
        fatigueInfo.expireTimeMs = BootImageUtils.currentTimeMillis() + 259200000;//72小时
        if (isAdd) {
            fatigueInfo.times++;
        }
        if (lastTime != null && lastTime > 0) {
            fatigueInfo.lastTimeMs = lastTime;
        }
        synchronized (BootImageDataMgr.this) {
            fatigueInfoMap.put(itemId, fatigueInfo);
        }

        // The task snapshots the whole map when it runs, so records made before then are included
        // in the same write.
        Coordinator.postTask(new Coordinator.TaggedRunnable("bootimage.default") {
            @Override
            public void run() {
                g cache = getCache();
                if (null != cache) {
                    String json;
                    synchronized (BootImageDataMgr.this) {
                        json = JSONObject.toJSONString(fatigueInfoMap);
                    }
                    cache.a("fatigue_info", (Object) json);
                }
            }
        });
    }

    /**
     * Returns null for unknown ids; there is no expiry check here, so an expired record still
     * counts until loadCache removes it.
     */
    public FatigueInfo getFatigueInfo(String itemId) {
        return fatigueInfoMap.get(itemId);
    }

}
