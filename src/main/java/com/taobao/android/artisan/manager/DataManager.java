/*
 * Keeps the in-memory lists of activity and module items in step with the latest server or locally
 * stored configuration and tells an OnDataUpdateListener what changed. update() asks the
 * IDataLoader for remote data. A success parses that data, and a failure falls back to the local
 * copy; both go through parseData under mLock. parseData diffs the new items against the cached
 * lists, works out which resource URLs are needed, has FileManager drop stale files and choose the
 * missing ones, reports results, then starts downloads. Modules whose resources are not ready wait
 * in mPendingList and are reported from the download callback once RuleValidator accepts them.
 */
package com.taobao.android.artisan.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.taobao.android.artisan.IArtisanTimeListener;
import com.taobao.android.artisan.data.ArtisanActivityItem;
import com.taobao.android.artisan.data.ArtisanData;
import com.taobao.android.artisan.data.ArtisanModuleData;
import com.taobao.android.artisan.data.ArtisanModuleItem;
import com.taobao.android.artisan.data.DataLoader;
import com.taobao.android.artisan.data.IDataLoader;
import com.taobao.android.artisan.data.OnDataUpdateListener;
import com.taobao.android.artisan.network.IDownloadCallback;
import com.taobao.android.artisan.network.ILoadDataCallback;
import com.taobao.android.artisan.utils.ArtisanTrackUtils;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.android.artisan.utils.FileUtils;
import com.taobao.android.artisan.validator.RuleValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {
    private IDataLoader mDataLoader;
    private FileManager mFileManager;

    /**
     * Current activity items; replaced wholesale on each parse that carries a "data" object.
     */
    private List<ArtisanActivityItem> mActivitiesCacheData;
    /**
     * Current module items; kept across parses, with items absent from new data removed and new
     * ones appended.
     */
    private List<ArtisanModuleItem> mArtisanCacheData;
    /**
     * Cached activities missing from the latest data; cleared at the start of each
     * handleActivities call and read by notifyDataPrepared.
     */
    private List<ArtisanActivityItem> mInvalidActivities;
    /**
     * Cached modules missing from the latest data; cleared at the start of each handleModules call
     * and read by notifyDataPrepared.
     */
    private List<ArtisanModuleItem> mInvalidModuleItems;
    /**
     * In-range modules whose resources were not ready yet; a HashSet, so queuing the same item
     * again does not duplicate it, as judged by its equals and hashCode.
     */
    private Set<ArtisanModuleItem> mPendingList;
    /**
     * Download URLs needed by the current module items, as last returned by handleModules.
     */
    private List<String> mFileList;

    /**
     * Zero-length array used only as a monitor, so that a remote result and a cached load do not
     * run parseData at the same time.
     */
    private final byte[] mLock = new byte[0];
    private long mPreviewTime;
    private RuleValidator mRuleValidator;

    /**
     * A non-null response body is parsed under mLock. A failure falls back to loadCacheData, so
     * the stored configuration is still applied when the request fails.
     */
    private ILoadDataCallback mLoadDataCallback = new ILoadDataCallback() {
        @Override
        public void onSuccess(JSONObject data) {
            // A null body is ignored: nothing is parsed and no success event is tracked.
            if (null != data) {
                synchronized (mLock) {
                    parseData(data);
                }
                ArtisanTrackUtils.commitControlEvent("request_success", null);
            }
        }

        @Override
        public void onFailed() {
            loadCacheData();
            ArtisanTrackUtils.commitControlEvent("request_failed", null);
        }
    };

    /**
     * Called once per downloaded file. One file may complete the resources of several modules, so
     * every pending item is re-checked with checkModuleItem. Items that pass are reported and
     * removed through the iterator, so the set is not modified during iteration.
     */
    private IDownloadCallback mDownloadCallback = new IDownloadCallback() {
        @Override
        public void onSuccess(String filePath, String url,String originPath) {
            Log.d("TMArtisan_DataManager", "onSuccess: [" + url + "]");
            if(!ArtisanUtils.checkListEmpty(mPendingList)) {
                Iterator<ArtisanModuleItem> iterator = mPendingList.iterator();
                while(iterator.hasNext()) {
                    ArtisanModuleItem item = iterator.next();
                    if(mRuleValidator.checkModuleItem(item)) {
                        Log.d("TMArtisan_DataManager", "onSuccess: [ pending pass][" + item.contactorId + "]");
                        mDataUpdateListener.onUpdateModule(item);
                        iterator.remove();
                    }
                }
            }
            ArtisanTrackUtils.commitDownloadState(url, true);
        }

        @Override
        public void onFailed(String fileName, String url) {
            // Pending items stay queued; only the failed download state is tracked.
            Log.d("TMArtisan_DataManager", "onFailed: " + url);
            ArtisanTrackUtils.commitDownloadState(url, false);
        }
    };


    private OnDataUpdateListener mDataUpdateListener;

    /**
     * The RuleValidator is given this instance. initCache must run before any parse, because the
     * handlers assume non-null lists.
     */
    DataManager(Context context, IArtisanTimeListener timeListener) {
        mDataLoader = new DataLoader(context);
        mFileManager = new FileManager(context, FileUtils.getDownloadFilesPath(context));
        mRuleValidator = new RuleValidator(this, timeListener);
        initCache();
    }

    private void initCache() {
        mArtisanCacheData = new ArrayList<ArtisanModuleItem>();
        mActivitiesCacheData = new ArrayList<ArtisanActivityItem>();
        mInvalidActivities = new ArrayList<ArtisanActivityItem>();
        mInvalidModuleItems = new ArrayList<ArtisanModuleItem>();
        mPendingList = new HashSet<ArtisanModuleItem>();
        mFileList = new ArrayList<String>();
    }

    /**
     * Parses the locally stored data, if there is any, under the same lock as a remote result.
     */
    void loadCacheData() {
        Log.d("TMArtisan_DataManager", "loadCacheData: ");
        JSONObject cacheObj = mDataLoader.loadLocalData();
        if (null != cacheObj) {
            synchronized (mLock) {
                parseData(cacheObj);
            }
        }
    }

    /**
     * Sends mPreviewTime to the loader when it is positive and 0 otherwise; the result arrives
     * through mLoadDataCallback.
     */
    synchronized void update() {
        if (mPreviewTime > 0) {
            mDataLoader.loadRemoteData(mPreviewTime, mLoadDataCallback);
        } else {
            mDataLoader.loadRemoteData(0L, mLoadDataCallback);
        }
    }

    /**
     * Must be set before any data is parsed or downloaded, because notifyDataPrepared and the
     * download callback call the listener without a null check.
     */
    void setDataUpdateListener(@NonNull OnDataUpdateListener dataUpdateListener) {
        mDataUpdateListener = dataUpdateListener;
    }

    /**
     * An empty list starts no download; per-file results go to mDownloadCallback.
     */
    private synchronized void downloadFiles(List<String> fileList) {
        Log.d("TMArtisan_DataManager", "downloadFiles: start download");
        if (!ArtisanUtils.checkListEmpty(fileList)) {
            mFileManager.download(fileList, mDownloadCallback);
        }
    }

    @NonNull
    private List<ArtisanModuleItem> parseModuleData(@NonNull JSONObject module) {
        Log.d("TMArtisan_DataManager", "parseModuleData: ");
        List<ArtisanModuleItem> moduleItemList = new ArrayList<ArtisanModuleItem>();
        Iterator<String> it = module.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONObject jsonObject = module.optJSONObject(key);
            if (null != jsonObject) {
                ArtisanModuleData moduleData = new ArtisanModuleData(key, jsonObject);
                List<ArtisanModuleItem> dataList = moduleData.moduleItems;
                if (!ArtisanUtils.checkListEmpty(dataList)) {
                    moduleItemList.addAll(dataList);
                }
            }
        }

        return moduleItemList;
    }

    /**
     * Entries of the array that are not objects are skipped, so the result can be shorter than the
     * array.
     */
    private List<ArtisanActivityItem> parseActivity(@NonNull JSONArray activity) {
        Log.d("TMArtisan_DataManager", "parseActivity: ");
        List<ArtisanActivityItem> activityList = new ArrayList<ArtisanActivityItem>();
        int count = activity.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = activity.optJSONObject(i);
            if (null != item) {
                ArtisanActivityItem activityItem = new ArtisanActivityItem(item);
                activityList.add(activityItem);
            }
        }

        return activityList;
    }

    /**
     * Records which cached activities disappeared, then makes the cache equal the new list.
     * Example: cache [A, B] and new [B, C] give invalid [A] and cache [B, C]. With no activity
     * array, every cached activity becomes invalid and the cache is emptied.
     */
    private void handleActivities(ArtisanData data) {
        mInvalidActivities.clear();
        if (null != data.artisanActivity) {
            List<ArtisanActivityItem> dataList = parseActivity(data.artisanActivity);
            // On the first load nothing can be invalid, so the list is copied straight in.
            if (0 == mActivitiesCacheData.size()) {
                mActivitiesCacheData.addAll(dataList);
            } else {
                for (ArtisanActivityItem item : mActivitiesCacheData) {
                    if (!ArtisanUtils.contains(dataList, item)) {
                        mInvalidActivities.add(item);
                    }
                }
                mActivitiesCacheData.clear();
                mActivitiesCacheData.addAll(dataList);
            }
        } else {
            mInvalidActivities.addAll(mActivitiesCacheData);
            mActivitiesCacheData.clear();
        }
    }

    @NonNull
    private List<String> handleModules(ArtisanData data) {
        mInvalidModuleItems.clear();
        JSONObject rawData = data.artisanModule;
        List<String> fileList;
        if (null == rawData) {
            mInvalidModuleItems.addAll(mArtisanCacheData);
            mArtisanCacheData.clear();
            fileList = Collections.emptyList();
        } else {
            List<ArtisanModuleItem> dataList = parseModuleData(rawData);
            if (ArtisanUtils.checkListEmpty(dataList)) {
                mInvalidModuleItems.addAll(mArtisanCacheData);
                mArtisanCacheData.clear();
                fileList = Collections.emptyList();
            } else {
                fileList = new ArrayList<String>();
                // First load: the URLs of every new item are collected, without the endTime check
                // applied below.
                if (ArtisanUtils.checkListEmpty(mArtisanCacheData)) {
                    mArtisanCacheData.addAll(dataList);
                    for (ArtisanModuleItem item : mArtisanCacheData) {
                        fileList.addAll(item.downloadUrls);
                    }
                } else {
                    Iterator<ArtisanModuleItem> iterator = mArtisanCacheData.iterator();
                    while (iterator.hasNext()) {
                        ArtisanModuleItem item = iterator.next();
                        if (null != item && !ArtisanUtils.contains(dataList, item)) {
                            iterator.remove();
                            mInvalidModuleItems.add(item);
                        }
                    }
                    for (ArtisanModuleItem item : dataList) {
                        if (!ArtisanUtils.contains(mArtisanCacheData, item)) {
                            mArtisanCacheData.add(item);
                        }

                        // Expired modules contribute no URLs. Their files are not requested, and
                        // checkFiles deletes them if they are cached, unless another item still
                        // lists the same URL.
                        if (item.endTime > ArtisanUtils.getCurrentTime()) {
                            fileList.addAll(item.downloadUrls);
                        }
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Expects the payload under a "data" key. Without that key nothing changes, and only the
     * performance timer is closed.
     */
    private void parseData(@NonNull JSONObject data) {
        Log.d("TMArtisan_DataManager", "parseData: begin parse");
        ArtisanTrackUtils.performanceBegin("parseData", "parseData");
        JSONObject rawData = data.optJSONObject("data");
        if (null != rawData) {
            ArtisanData artisanData = new ArtisanData(rawData);
            handleActivities(artisanData);
            mFileList = handleModules(artisanData);
            // The download list is taken before checkFiles, so URLs whose files already exist are
            // registered in the path cache and survive the cleanup. The listener is notified
            // before downloads start, so modules still missing files go to mPendingList and are
            // reported later by mDownloadCallback.
            List<String> downloadList = mFileManager.getPrepareDownloadList(mFileList);
            mFileManager.checkFiles(mFileList);
            notifyDataPrepared();
            downloadFiles(downloadList);
            ArtisanTrackUtils.performanceEnd("parseData", "parseData");
            Log.d("TMArtisan_DataManager", "parseData: end parse");
        } else {
            ArtisanTrackUtils.performanceEnd("parseData", "parseData");
        }
    }

    /**
     * Reports in a fixed order: removed activities, removed modules, activities accepted by
     * checkActivity, modules passing both checks, then onUpdateFinish. A module outside its
     * start/end window is skipped and its pending state is left unchanged. A module in range
     * without ready resources is queued, and an invalid module is dequeued so that a later
     * download cannot report it.
     */
    private synchronized void notifyDataPrepared() {
        if (!ArtisanUtils.checkListEmpty(mInvalidActivities)) {
            for (ArtisanActivityItem item : mInvalidActivities) {
                Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ invalid activity ][" + item.id + "]");
                mDataUpdateListener.onActivityInvalid(item);
            }
        }

        if (!ArtisanUtils.checkListEmpty(mInvalidModuleItems)) {
            for (ArtisanModuleItem item : mInvalidModuleItems) {
                Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ invalid module ][" + item.contactorId + "]");
                mDataUpdateListener.onModuleInvalid(item);
                mPendingList.remove(item);
            }
        }

        if (!ArtisanUtils.checkListEmpty(mActivitiesCacheData)) {
            for (ArtisanActivityItem item : mActivitiesCacheData) {
                if (null != item) {
                    boolean result = mRuleValidator.checkActivity(item);
                    if (result) {
                        mDataUpdateListener.onUpdateActivity(item);
                    }
                }
            }
        }

        if (!ArtisanUtils.checkListEmpty(mArtisanCacheData)) {
            for (ArtisanModuleItem item : mArtisanCacheData) {
                Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ check ][" + item.contactorId + "]");
                boolean isInTimeRange = mRuleValidator.verifyTime(item.startTime, item.endTime);
                if (!isInTimeRange) {
                    Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ expiration ][" + item.contactorId + "]");
                    continue;
                }
                boolean isDataReady = mRuleValidator.verifyResource(item);
                if (isDataReady) {
                    Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ pass ][" + item.contactorId + "]");
                    mDataUpdateListener.onUpdateModule(item);
                    mPendingList.remove(item);
                } else {
                    Log.d("TMArtisan_DataManager", "notifyDataPrepared: [ pending ][" + item.contactorId + "]");
                    mPendingList.add(item);
                }
            }
        }

        mDataUpdateListener.onUpdateFinish();
    }

    @Nullable
    public String getCachedFilePath(String url) {
        return mFileManager.getFilePath(url);
    }
}
