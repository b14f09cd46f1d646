/*
 * Keeps one process-wide registry of executors keyed by contactor id and dispatches module data to
 * them as the data manager reports it. onInit must run first: it builds the data manager, makes
 * this object its listener and loads data. Before that, register, update, the data getters and
 * sendTriggerAction go through checkInit and do nothing, or return null or empty. Prepared module
 * data is posted to the main thread and passed to the matching executor, while invalid data is
 * posted as a null payload. Trigger data is routed to trigger objects kept one per trigger type.
 */
package com.taobao.android.artisan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.artisan.data.ArtisanModuleItem;
import com.taobao.android.artisan.data.ArtisanTrigger;
import com.taobao.android.artisan.data.ArtisanTriggerItem;
import com.taobao.android.artisan.data.OnDataPreparedListener;
import com.taobao.android.artisan.manager.ValidDataManager;
import com.taobao.android.artisan.support.AwarenessSpot;
import com.taobao.android.artisan.support.AwarenessTrigger;
import com.taobao.android.artisan.utils.ArtisanTrackUtils;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.artisan.api.IArtisanExecutor;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 描述: 执行器管理
 */
public class Artisan implements OnDataPreparedListener {

    /**
     * Volatile so a flag set by onInit on one thread is seen by callers on others; it also makes a
     * second onInit return early.
     */
    private volatile boolean mInited = false;

    private Context mContext;

    /**
     * A second register with the same contactor id replaces the earlier executor.
     */
    private ConcurrentHashMap<String, IArtisanExecutor> mExecutors;
    private ValidDataManager mDataManager;

    /**
     * Bound to the main looper, so every executor call posted through it runs on the main thread.
     */
    private Handler mHandler;

    /**
     * One trigger object per trigger type, created on first use in notifyTriggerDataPrepared.
     */
    private Map<String, IArtisanTrigger> mArtisanTriggers;
    /**
     * Signatures of trigger items already added, used to keep the same item from being added
     * twice.
     */
    private Set<String> mTriggerIds;

    private Artisan() {

    }

    /**
     * Holder class: the instance is created when getInstance first loads Singleton.
     */
    private static class Singleton {
        static Artisan instance = new Artisan();
    }

    public static Artisan getInstance() {
        return Singleton.instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void onInit(Context context) {
        // Uses ArtisanUtils.getCurrentTime as the time source, then registers AwarenessSpot under
        // "taobao-awareness". That register runs even when onInit has already happened, replacing
        // any executor under that id.
        onInit(context, new IArtisanTimeListener() {
            @Override
            public long getServerTime() {
                return ArtisanUtils.getCurrentTime();
            }
        });

        //注册awareness监听
        AwarenessSpot spot = new AwarenessSpot(context);
        register("taobao-awareness", spot);
    }

    public void onInit(Context context, IArtisanTimeListener artisanTimeListener) {
        // A repeated call keeps the first context, data manager and executors.
        if (mInited)
            return;

        Log.d("TMArtisan", "init: ");

        mContext = context;

        mExecutors = new ConcurrentHashMap<>();
        mDataManager = new ValidDataManager(context, artisanTimeListener);
        // The listener is set before loadData so that loaded data can be reported back to this
        // object.
        mDataManager.setDataPreparedListener(this);
        mDataManager.loadData();

        mHandler = new Handler(Looper.getMainLooper());

        mArtisanTriggers = new ConcurrentHashMap<>();

        mTriggerIds = new HashSet<>();

        // Set last, so checkInit fails for every call that arrives before the fields above exist.
        mInited = true;
    }

    /**
     * 已初始化时通知数据管理器暂停
     */
    public void onPause() {
        if (mInited) {
            mDataManager.onPause();
        }
    }

    /**
     * 触发模块更新
     */
    public void update() {
        if (checkInit()) {
            Log.d("TMArtisan", "update: ");
            mDataManager.update();
        }
    }

    /**
     * 注册原生模块到执行器列表中
     * 并在注册后检查该模块的数据
     * <p>
     * 取消注册通过 {@link #unregister(String)}
     */
    public void register(@NonNull String contactorId, @NonNull IArtisanExecutor executor) {
        if (checkInit()) {
            Log.d("TMArtisan", "register: " + contactorId);
            if (executor != null) {
                if (mExecutors != null) {
                    mExecutors.put(contactorId, executor);
                }
                if (mDataManager != null) {
                    // The check comes after the executor is stored, so data found for this id can
                    // be dispatched to the new executor.
                    mDataManager.checkDataByName(contactorId);
                }
            }
        }
    }

    public void unregister(@NonNull String contactorId) {
        if (checkInit()) {
            // Empty or unknown ids are ignored.
            if (!TextUtils.isEmpty(contactorId) && mExecutors != null && mExecutors.containsKey(contactorId)) {
                mExecutors.remove(contactorId);
            }
        }
    }

    @Override
    public void notifyModuleDataPrepared(ArtisanModuleItem artisanModuleItem) {
        if (artisanModuleItem != null) {
            execute(artisanModuleItem);
        }
    }

    @Override
    public void notifyModuleDataPrepared(List<ArtisanModuleItem> artisanModuleItems) {
        if (artisanModuleItems == null) {
            return;
        }

        // A group is dispatched only if every executor in it is registered and ready; otherwise
        // none of them runs, and nothing here retries later.
        if (checkExecutorReady(artisanModuleItems)) {
            executeAffinityGroup(artisanModuleItems);
        }
    }

    @Override
    public void notifyModuleDataInvalid(ArtisanModuleItem artisanModuleItem) {
        if (artisanModuleItem != null && mExecutors != null) {
            final String contactorId = artisanModuleItem.contactorId;
            final IArtisanExecutor executor = mExecutors.get(contactorId);
            if (executor != null && mHandler != null) {
                // A null payload, posted on the main thread, tells the executor its data is no
                // longer valid.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TMArtisan", "execute: [invalid][" + contactorId + "]");
                        executor.execute(contactorId, null);
                    }
                });
            }
        }
    }

    @Override
    public void notifyTriggerDataPrepared(String artisanId, ArtisanTrigger artisanTrigger) {
        if (mArtisanTriggers != null && artisanTrigger != null) {
            List<ArtisanTriggerItem> triggerItems = artisanTrigger.triggerItems;
            // Items are deduplicated by signature before being handed to a trigger.
            for (int i = 0; i < triggerItems.size(); i++) {
                ArtisanTriggerItem triggerItem = triggerItems.get(i);
                if (triggerItem != null) {
                    String signature = triggerItem.signature;
                    // A signature already seen ends the loop, so the items after it in this
                    // trigger are skipped as well.
                    if (mTriggerIds.contains(signature)) {
                        //already exist
                        break;
                    }
                    mTriggerIds.add(signature);

                    String type = triggerItem.type;
                    // An unknown type gets a new AwarenessTrigger that is cached, so later items
                    // of the same type reuse it; each added item also commits an
                    // "activate_activity" tracking event.
                    IArtisanTrigger trigger = mArtisanTriggers.get(type);
                    Log.d("TMArtisan", "notifyTriggerDataPrepared: [add trigger][" + triggerItem.triggerName + "][" + triggerItem.triggerId + "]");
                    if (trigger != null) {
                        trigger.addTrigger(artisanId, triggerItem.triggerId, triggerItem.data);
                    } else {
                        AwarenessTrigger awarenessTrigger = new AwarenessTrigger(mContext);
                        mArtisanTriggers.put(type, awarenessTrigger);
                        awarenessTrigger.addTrigger(artisanId, triggerItem.triggerId, triggerItem.data);
                    }
                    //activate event
                    ArtisanTrackUtils.commit("activate_activity",
                            artisanId, null, null);
                }
            }
        }
    }

    @Override
    public void notifyTriggerDataInvalid(String artisanId, List<ArtisanTriggerItem> artisanTriggerItem) {
        if (mArtisanTriggers != null && !ArtisanUtils.checkListEmpty(artisanTriggerItem)) {
            // Items whose type has no trigger object are skipped; removal is keyed by artisanId
            // only, and the triggerId is just logged.
            for (ArtisanTriggerItem triggerItem : artisanTriggerItem) {
                String type = triggerItem.type;
                IArtisanTrigger artisanTrigger = mArtisanTriggers.get(type);
                if (artisanTrigger != null) {
                    Log.d("TMArtisan", "notifyTriggerDataInvalid: [remove trigger][" + triggerItem.triggerId + "]");
                    artisanTrigger.removeTrigger(artisanId);
                }
            }
        }
    }

    /**
     * An empty list yields true; the scan stops at the first item whose executor is missing or not
     * ready.
     */
    private boolean checkExecutorReady(List<ArtisanModuleItem> artisanModuleItems) {
        for (int i = 0; i < artisanModuleItems.size(); i++) {
            ArtisanModuleItem item = artisanModuleItems.get(i);
            IArtisanExecutor executor = mExecutors.get(item.contactorId);
            if (executor == null || !executor.isReady()) {
                return false;
            }
        }

        return true;
    }

    @Nullable
    public String getLocalUrl(String url) {
        if (checkInit() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            return mDataManager.getResourcePath(url);
        }
        return null;
    }

    @Nullable
    public JSONObject getModuleData(String contactorId) {
        return !checkInit() ? null : mDataManager.getModuleData(contactorId);
    }

    public List<JSONObject> getAllModuleData(String alias) {
        // Before init this returns an empty list rather than null.
        return !checkInit() ? Collections.<JSONObject>emptyList() : mDataManager.getAllModuleData(alias);
    }

    /**
     * 执行同组模块，并传递数据进入执行器
     * 执行线程为主线程
     */
    private void executeAffinityGroup(@NonNull List<ArtisanModuleItem> artisanModuleItems) {
        //检查执行器是否可用，未初始化/注册的执行器无法分发任务
        if (checkExecutorReady(artisanModuleItems)) {
            // Null entries are skipped, and each item is posted separately to the same main-thread
            // handler, so the group's executors run one after another in list order.
            for (ArtisanModuleItem item : artisanModuleItems) {
                if (item != null) {
                    execute(item);
                }
            }
        }
    }

    /**
     * 激活某个定时任务
     *
     * @param activityId
     */
    public void sendTriggerAction(@NonNull String activityId, int action) {
        if (checkInit()) {
            // An empty id is logged and dropped without reaching the data manager.
            if (TextUtils.isEmpty(activityId)) {
                Log.d("TMArtisan", "sendTriggerAction: [failed][activityId is empty]");
                return;
            }

            Log.d("TMArtisan", "sendTriggerAction: [success][checkTriggerAction:" + activityId + "]");
            mDataManager.checkTriggerAction(activityId, action);
        }
    }

    private void execute(@NonNull final ArtisanModuleItem artisanModuleItem) {
        final String contactorId = artisanModuleItem.contactorId;
        // Readiness is checked again at dispatch time; the executor call and the control event
        // happen later on the main thread.
        final IArtisanExecutor executor = mExecutors.get(contactorId);
        if (executor != null && executor.isReady()) {
            // The handler is null before onInit, in which case nothing is posted.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(contactorId, artisanModuleItem.originalJSON);
                        Log.d("TMArtisan", "execute: [" + contactorId + "][" + artisanModuleItem.toString() + "]");
                        ArtisanTrackUtils.commitControlEvent(contactorId, null);
                    }
                });
            }
        } else {
            //executor not found or not ready
            Log.d("TMArtisan", "execute: [executor not existed][" + contactorId + "]");
        }
    }

    private boolean checkInit() {
        if (mInited) {
            return true;
        } else {
            // Each call made before init commits an "initFailed" control event.
            ArtisanTrackUtils.commitControlEvent("initFailed", null);
            return false;
        }
    }
}
