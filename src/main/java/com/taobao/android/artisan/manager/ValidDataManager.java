/*
 * Keeps the module data and activities that are currently valid, and decides when to push them to
 * an OnDataPreparedListener. A DataManager built in the constructor loads and refreshes data, then
 * calls back into this object through the OnDataUpdateListener methods. Those callbacks fill or
 * prune two concurrent maps, one of module data keyed by dataId and one of activities keyed by
 * activity id, plus a set of signatures that have already been posted. Module data whose activity
 * has no available trigger is pushed as soon as it arrives, either alone or once every member of
 * its affinity group is present. Trigger-gated data is pushed or withdrawn only through
 * checkTriggerAction.
 */
package com.taobao.android.artisan.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.artisan.IArtisanTimeListener;
import com.taobao.android.artisan.data.ArtisanActivityItem;
import com.taobao.android.artisan.data.ArtisanModuleItem;
import com.taobao.android.artisan.data.ArtisanTrigger;
import com.taobao.android.artisan.data.ArtisanTriggerItem;
import com.taobao.android.artisan.data.ExecuteItem;
import com.taobao.android.artisan.data.ExecuteRule;
import com.taobao.android.artisan.data.OnDataPreparedListener;
import com.taobao.android.artisan.data.OnDataUpdateListener;
import com.taobao.android.artisan.utils.ArtisanTrackUtils;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.android.artisan.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 有效数据分配器
 *
 * - 负责给各个模块分配对应的模块资源数据
 * - 该类主要负责数据的调度动作，不会关注如何使用这些数据，只需要告诉外层是否有效
 * - {@link #checkTriggerAction(String, int)} 检查当前状态的唤醒通知是否有效，触发对应数据的生效或失效行为
 * - {@link #checkDataByName(String)} 检查模块本身是否需要加载和使用的数据是否完整
 */
public class ValidDataManager implements OnDataUpdateListener {

    /**
     * 框架上下文
     */
    private Context mContext;
    /**
     * 模块数据通知侦听器
     */
    private OnDataPreparedListener mDataPreparedListener;
    /**
     * 已经提交过通知的唯一签名，避免重复通知
     */
    private Set<String> mPostedCache;
    /**
     * 已经生效的模块数据缓存区
     */
    private Map<String, ArtisanModuleItem> mValidModuleData;
    /**
     * 已经生效的任务数据组
     */
    private Map<String, ArtisanActivityItem> mValidActivities;
    /**
     * 数据控制中枢
     */
    private DataManager mDataManager;

    /**
     * setDataPreparedListener must be called before any data arrives, because several update paths
     * call the listener without checking it for null.
     */
    public ValidDataManager(Context context, IArtisanTimeListener timeListener) {
        this.mContext = context;
        this.mValidModuleData = new ConcurrentHashMap<String, ArtisanModuleItem>();
        this.mValidActivities = new ConcurrentHashMap<String, ArtisanActivityItem>();
        // Plain HashSet; within this class its reads and writes happen in onUpdateModule, which is
        // synchronized, and in the invalidation callbacks and onPause.
        this.mPostedCache = new HashSet<String>();
        this.mDataManager = new DataManager(context, timeListener);
        // Registers this object for the DataManager's update callbacks, so loadData and update end
        // up in onUpdateModule, onUpdateActivity and the invalidation methods below.
        this.mDataManager.setDataUpdateListener(this);
    }

    /**
     * 加载现存在本地的数据
     */
    public void loadData() {
        // Loaded items reach this class through the OnDataUpdateListener callbacks, not through a
        // return value.
        this.mDataManager.loadCacheData();
    }

    public void update() {
        Log.d("TMArtisan_VDManager", "update: ");
        this.mDataManager.update();
    }

    public void onPause() {
        // Forgetting the posted signatures lets the next update re-post modules whose signatures
        // are unchanged, for example when the host resumes.
        this.mPostedCache.clear();
    }

    /**
     * 检查数据是否可用
     */
    private synchronized void checkDataById(@NonNull String dataId){
        // Picks the first valid activity that contains this dataId. Map iteration order is
        // unspecified, so if two activities share an id, either one may be chosen.
        ArtisanActivityItem artisanActivity = getArtisanActivity(dataId);
        if (artisanActivity == null) {
            return;
        }
        ArtisanTrigger trigger = artisanActivity.triggers;
        // An activity with an available trigger is held back here. Its data is pushed only when
        // checkTriggerAction is called with action 1.
        if (trigger != null && trigger.available()) {
            return;
        }
        // The affinity entry tells whether this dataId stands alone ("default") or belongs to a
        // named group that must be delivered together.
        ExecuteItem affinityItem = getAffinity(dataId, artisanActivity);
        if (affinityItem == null) {
            return;
        }
        if (affinityItem.affinity.equals("default")) {
            //只有单个数据,直接发数据
            ArtisanModuleItem artisanModuleItem = mValidModuleData.get(affinityItem.dataId);
            if (artisanModuleItem == null) {
                Log.d("TMArtisan_VDManager", "checkData: can not find data");
                return;
            }
            String id = artisanModuleItem.dataId;
            // The pushed item must carry the same dataId that was checked, compared without regard
            // to case.
            if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(dataId)) {
                Log.d("TMArtisan_VDManager", "checkData: [ pass ][" + artisanModuleItem.contactorId + "]");
                this.mDataPreparedListener.notifyModuleDataPrepared(artisanModuleItem);
            }
            return;
        }
        //多个数据，检查是否都存在
        List<ExecuteItem> affinityGroup = getAffinityGroup(artisanActivity, affinityItem.affinity);
        if (ArtisanUtils.checkListEmpty(affinityGroup)) {
            return;
        }

        List<ArtisanModuleItem> moduleItems = new ArrayList<ArtisanModuleItem>();
        for (ExecuteItem executeItem : affinityGroup) {
            ArtisanModuleItem artisanModuleItem = mValidModuleData.get(executeItem.dataId);
            if (artisanModuleItem == null) {
                Log.d("TMArtisan_VDManager", "checkData: [group failed][" + affinityItem.affinity + "]");
                continue;
            }
            String contactorId = executeItem.contactorId;
            if (TextUtils.isEmpty(contactorId)) {
                continue;
            }
            // Only members whose stored contactor id matches the rule's contactor id, ignoring
            // case, are collected. The whole collected list is then sent in a single notification.
            if (contactorId.equalsIgnoreCase(artisanModuleItem.contactorId)) {
                moduleItems.add(artisanModuleItem);
            }
        }
        Log.d("TMArtisan_VDManager", "checkData: [pass group][" + affinityItem.affinity + "]");
        this.mDataPreparedListener.notifyModuleDataPrepared(moduleItems);
    }

    /**
     * 检查模块所有数据是否符合生存条件
     */
    public void checkDataByName(String moduleName) {
        // Resolves the name through the first activity whose rules mention it. An unknown name, or
        // a match with no dataId, does nothing.
        String dataId = findDataIdByName(moduleName);
        if (TextUtils.isEmpty(dataId)) {
            return;
        }
        checkDataById(dataId);
    }

    /**
     * 检查上层触发的唤醒行为是否满足条件
     * @param activityId 任务组Id
     * @param action 唤醒通知行为
     */
    public synchronized void checkTriggerAction(@NonNull String activityId, int action) {
        if (TextUtils.isEmpty(activityId)) {
            return;
        }

        // Only activities already delivered through onUpdateActivity can be triggered. The lookup
        // is by exact activity id.
        ArtisanActivityItem artisanActivity = mValidActivities.get(activityId);
        if (artisanActivity == null) {
            Log.i("TMArtisan_VDManager", "checkTriggerAction: [failed][can not find valid activity]");
            return;
        }
        ExecuteRule executeRule = artisanActivity.rules;
        if (executeRule == null) {
            Log.i("TMArtisan_VDManager", "checkTriggerAction: [failed][can not find rules]");
            return;
        }

        // Every execute item of the activity is handled, so one action fans out to all of its
        // modules. Action values other than 1 and 2 only log.
        List<ExecuteItem> rules = executeRule.executeItems;
        for (ExecuteItem item: rules) {
            String moduleName = item.contactorId;
            String dataId = item.dataId;
            ArtisanModuleItem moduleItem = mValidModuleData.get(dataId);
            Log.d("TMArtisan_VDManager", "checkTriggerAction: [action][" + action + "]");
            if(action == 1){
                //检查数据是否齐全
                if (moduleItem == null) {
                    Log.d("TMArtisan_VDManager", "checkTriggerAction: [failed][can not find data by dataId][" + dataId + "]");
                    continue;
                }
                if (this.mDataPreparedListener == null) {
                    continue;
                }
                //push data
                Log.d("TMArtisan_VDManager", "checkTriggerAction: [success][notify data prepared][" + moduleName + "]");
                // Action 1 pushes each present module item one at a time, even for an activity
                // that uses affinity groups. Items whose data has not arrived are skipped.
                this.mDataPreparedListener.notifyModuleDataPrepared(moduleItem);
            }else if(action == 2){
                //通知数据失效
                if (this.mDataPreparedListener == null) {
                    continue;
                }
                Log.d("TMArtisan_VDManager", "checkTriggerAction: [success][notify data invalid: " + moduleName + "]");
                // Action 2 withdraws the item and then re-runs checkDataById. checkDataById
                // re-enters this object's monitor, which is allowed because both methods
                // synchronize on the same instance.
                this.mDataPreparedListener.notifyModuleDataInvalid(moduleItem);
                checkDataById(dataId);
            }
        }

    }

    /**
     * 设置模块数据监听器
     */
    public void setDataPreparedListener(@NonNull OnDataPreparedListener dataPreparedListener) {
        this.mDataPreparedListener = dataPreparedListener;
    }

    @Override
    public synchronized void onUpdateModule(ArtisanModuleItem artisanModuleItem) {
        Log.d("TMArtisan_VDManager", "onUpdateModule: [update][" + artisanModuleItem.contactorId + "]");
        if (artisanModuleItem == null) {
            return;
        }
        String dataId = artisanModuleItem.dataId;
        String signature = artisanModuleItem.signature;
        if (dataId == null || signature == null) {
            return;
        }
        // Each signature is posted at most once until onPause, onModuleInvalid or
        // onActivityInvalid removes it. An identical re-delivery is therefore ignored entirely and
        // does not even refresh the stored item.
        if (mPostedCache.contains(signature)) {
            return;
        }
        this.mPostedCache.add(signature);

        if (this.mValidModuleData.containsKey(dataId)) {
            this.mValidModuleData.remove(dataId);
        }
        // A newer item for the same dataId replaces the old one before the check, so checkDataById
        // sees the latest data.
        this.mValidModuleData.put(dataId, artisanModuleItem);
        checkDataById(dataId);
    }

    @Override
    public void onUpdateActivity(@NonNull ArtisanActivityItem artisanActivity) {
        Log.d("TMArtisan_VDManager", "onUpdateActivity: [update][" + artisanActivity.id + "]");
        // 修改触发器
        if (mValidActivities != null) {
            // Only an activity that was stored before has its triggers compared. A first delivery
            // is simply stored.
            ArtisanActivityItem item = this.mValidActivities.get(artisanActivity.id);
            if (item != null) {
                ArtisanTrigger newTrigger = artisanActivity.triggers;
                ArtisanTrigger originTrigger = item.triggers;
                //对比有差异的地方
                List<ArtisanTriggerItem> invalidTriggers = checkTriggerChanged(originTrigger, newTrigger);
                //只删除对应的失效地方
                if (!ArtisanUtils.checkListEmpty(invalidTriggers)) {
                    Log.d("TMArtisan_VDManager", "onUpdateActivity: [trigger changed][" + artisanActivity.id + "]");
                    // Triggers of the old version that are reported as changed are withdrawn
                    // before the new activity replaces the old one in the map.
                    this.mDataPreparedListener.notifyTriggerDataInvalid(artisanActivity.id, invalidTriggers);
                    ArtisanTrackUtils.commit("activate_activity", artisanActivity.id, null, null);
                }
            }
            // The new activity is stored whether or not its triggers changed. Its trigger data is
            // pushed again by onUpdateFinish.
            this.mValidActivities.put(artisanActivity.id, artisanActivity);
        }
    }

    @Override
    public void onActivityInvalid(ArtisanActivityItem artisanActivity) {
        Log.d("TMArtisan_VDManager", "onActivityInvalid: [invalid][" + artisanActivity.id + "]");
        if (artisanActivity == null) {
            return;
        }
        //移除失效的任务
        String activityId = artisanActivity.id;
        // The activity is dropped first, so checkTriggerAction and getArtisanActivity no longer
        // find it while its data is being recycled.
        if(!TextUtils.isEmpty(activityId)){
            this.mValidActivities.remove(activityId);
        }
        ExecuteRule rule = artisanActivity.rules;
        if (rule == null) {
            return;
        }
        //回收模块对应的数据
        List<ExecuteItem> executeItems = rule.executeItems;
        for (ExecuteItem executeItem : executeItems) {
            if (this.mDataPreparedListener == null) {
                continue;
            }
            ArtisanModuleItem artisanModuleItem = this.mValidModuleData.get(executeItem.dataId);
            if (artisanModuleItem == null) {
                continue;
            }
            String dataId = artisanModuleItem.dataId;
            if (!this.mValidModuleData.containsKey(dataId)) {
                continue;
            }
            if (!TextUtils.isEmpty(artisanModuleItem.signature)) {
                // Clearing the signature lets the same module data be posted again if it later
                // comes back with an unchanged signature.
                this.mPostedCache.remove(artisanModuleItem.signature);
            }
            this.mValidModuleData.remove(dataId);
            this.mDataPreparedListener.notifyModuleDataInvalid(artisanModuleItem);
        }
        ArtisanTrigger triggers = artisanActivity.triggers;
        // Trigger items are withdrawn only when the trigger reports itself available.
        if(triggers != null && triggers.available()){
            List<ArtisanTriggerItem> triggerItems = triggers.triggerItems;
            this.mDataPreparedListener.notifyTriggerDataInvalid(artisanActivity.id, triggerItems);
        }
    }

    @Override
    public void onModuleInvalid(ArtisanModuleItem artisanModuleItem) {
        Log.d("TMArtisan_VDManager", "onModuleInvalid: [invalid][" + artisanModuleItem.contactorId + "]");
        if (artisanModuleItem == null) {
            return;
        }
        String signature = artisanModuleItem.signature;
        // Removing the signature lets a later onUpdateModule with the same signature be accepted
        // again.
        if (this.mPostedCache.contains(signature)) {
            this.mPostedCache.remove(signature);
        }
        String dataId = artisanModuleItem.dataId;
        if (TextUtils.isEmpty(dataId)) {
            return;
        }
        // Only the cached data is dropped here. The listener is not told that this module is
        // invalid.
        this.mValidModuleData.remove(dataId);
    }


    @Override
    public void onUpdateFinish() {
        Log.d("TMArtisan_VDManager", "onUpdateFinish: ");
        // Runs once an update round has finished and re-sends the trigger data of every stored
        // activity that has a trigger object, whether or not it changed.
        for(String key: mValidActivities.keySet()){
            ArtisanActivityItem artisanActivityItem = this.mValidActivities.get(key);
            if(artisanActivityItem == null || artisanActivityItem.triggers == null){
                continue;
            }
            Log.d("TMArtisan_VDManager", "onUpdateFinish: [update trigger][" + artisanActivityItem.id + "]");
            this.mDataPreparedListener.notifyTriggerDataPrepared(artisanActivityItem.id, artisanActivityItem.triggers);
        }
    }

    @Nullable
    private ArtisanActivityItem getArtisanActivity(String dataId) {
        for (String key : this.mValidActivities.keySet()) {
            ArtisanActivityItem item = this.mValidActivities.get(key);
            if (item != null && item.containsId(dataId)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    private ArtisanActivityItem getArtisanActivityByName(String moduleName) {
        for (String key : this.mValidActivities.keySet()) {
            ArtisanActivityItem item = this.mValidActivities.get(key);
            // Matches by module name rather than by dataId and returns the first hit in the map's
            // unspecified iteration order.
            if (item != null && item.contains(moduleName)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    private List<ExecuteItem> getAffinityGroup(@NonNull ArtisanActivityItem artisanActivity, @NonNull String affinity) {
        ExecuteRule rules = artisanActivity.rules;
        if (rules == null) {
            return null;
        }
        // The group is returned only when all of its members are present. For example, if a group
        // lists dataIds A and B but only A is stored, the result is null.
        List<ExecuteItem> executeItems = rules.affinityGroup.get(affinity);
        if (executeItems == null) {
            return null;
        }
        for (ExecuteItem item : executeItems) {
            ArtisanModuleItem artisanModuleItem = this.mValidModuleData.get(item.dataId);
            if (artisanModuleItem == null) {
                return null;
            }
        }
        return executeItems;
    }

    @Nullable
    private ExecuteItem getAffinity(@NonNull String dataId, @NonNull ArtisanActivityItem artisanActivity) {
        ExecuteRule rules = artisanActivity.rules;
        if (rules == null) {
            return null;
        }
        Map<String, ExecuteItem> group = rules.affinities;
        // A null or empty affinities map yields null, so checkDataById stops without notifying.
        if (group == null || group.size() == 0) {
            return null;
        }
        return group.get(dataId);
    }

    /**
     * 获取资源文件目录
     */
    @Nullable
    public String getResourcePath(String url) {
        String fileName = this.mDataManager.getCachedFilePath(url);
        // Joins the download directory with the cached file name. For example, cached name "a.zip"
        // gives the download directory, the separator, then "a.zip". An uncached url yields null.
        return TextUtils.isEmpty(fileName) ? null :
                FileUtils.getDownloadFilesPath(this.mContext) + File.separator + fileName;
    }

    /**
     * 获取模块数据
     */
    @Nullable
    public JSONObject getModuleData(String moduleName) {
        String dataId = findDataIdByName(moduleName);
        if (TextUtils.isEmpty(dataId)) {
            return null;
        }
        ArtisanModuleItem artisanModuleItem = this.mValidModuleData.get(dataId);
        // Returns the item's originalJSON as stored, with no copy made here.
        return artisanModuleItem == null ? null : artisanModuleItem.originalJSON;
    }


    @NonNull
    public List<JSONObject> getAllModuleData(String moduleName){
        List<JSONObject> list = new ArrayList<JSONObject>();
        // Scans all valid module data, so several modules registered under the same contactor id
        // are all returned. moduleName must not be null, because it is dereferenced for each item.
        for(String key: this.mValidModuleData.keySet()){
            ArtisanModuleItem artisanModuleItem = this.mValidModuleData.get(key);
            if(artisanModuleItem == null){
                continue;
            }
            if(moduleName.equalsIgnoreCase(artisanModuleItem.contactorId)){
                list.add(artisanModuleItem.originalJSON);
            }
        }
        return list;
    }

    @Nullable
    private String findDataIdByName(String moduleName) {
        String dataId = null;
        ArtisanActivityItem artisanActivityItem = getArtisanActivityByName(moduleName);
        if (artisanActivityItem == null) {
            return null;
        }
        ExecuteRule rule = artisanActivityItem.rules;
        if (rule == null) {
            return null;
        }
        List<ExecuteItem> ruleList = rule.executeItems;
        if (ArtisanUtils.checkListEmpty(ruleList)) {
            return null;
        }

        // The first execute item whose contactor id matches, ignoring case, wins. Null items and
        // items without a contactor id are skipped.
        for (ExecuteItem item : ruleList) {
            if (item == null || item.contactorId == null) {
                continue;
            }
            if (item.contactorId.equalsIgnoreCase(moduleName)) {
                dataId = item.dataId;
                break;
            }
        }
        return dataId;
    }

    /**
     * 对比新旧触发器，返回发生变化的触发器
     */
    private List<ArtisanTriggerItem> checkTriggerChanged(ArtisanTrigger originTrigger, ArtisanTrigger newTrigger){
        if(originTrigger == null || newTrigger == null){
            return Collections.emptyList();
        }
        List<ArtisanTriggerItem> newTriggers = newTrigger.triggerItems;
        List<ArtisanTriggerItem> originTriggers = originTrigger.triggerItems;
        List<ArtisanTriggerItem> changedList = new ArrayList<ArtisanTriggerItem>();
        // Both lists are compared pairwise, so the cost is the product of their sizes. The entries
        // collected are always taken from the old list.
        for(ArtisanTriggerItem trigger: newTriggers){
            for(ArtisanTriggerItem origin: originTriggers){
                // Case 1: the same triggerId, ignoring case, with a different signature. For
                // example, old id t1 with signature s1 against new id t1 with s2 adds the old t1.
                if(origin.triggerId.equalsIgnoreCase(trigger.triggerId)
                        && !origin.signature.equalsIgnoreCase(trigger.signature)){
                    Log.d("TMArtisan_VDManager", "checkTriggerChanged: [changed][" + origin.triggerName + "]");
                    changedList.add(origin);
                }
                // Case 2: an old item that is not in the new list by equals. It is added once, and
                // only when the new list is non-empty, since this check sits inside the outer
                // loop.
                if(!newTriggers.contains(origin) && !changedList.contains(origin)){
                    Log.d("TMArtisan_VDManager", "checkTriggerChanged: [new][" + origin.triggerName + "]");
                    changedList.add(origin);
                }
            }
        }

        return changedList;
    }
}
