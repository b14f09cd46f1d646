/*
 * Limits how often each resource slot config is displayed per local day, keeping a list of
 * per-config counters as JSON in the default KV store under one key. The constructor loads the
 * stored list. recordShown and recordClicked update the counter that matches the entry's config
 * name. shouldShow decides from that counter and the entry's click or no-click limit whether to
 * display it. Each of these three methods rewrites the whole list to storage before it returns.
 */
package com.talvario.android.designerbusiness.resource.resourcecount;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.resource.entry.NewResourceListEntry;
import com.talvario.base.KV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 资源位每日展示次数限制辅助类，每日0点刷新
 */
public class ResourceCountHelper {
    /**
     * Key under which the serialized counter list is written and read.
     */
    public static final String TAG_RESOURCE_COUNT_CONFIG = "tag_resource_count_config";
    private List<ResourceCountConfigEntry> configEntries;
    /**
     * Config names this instance has already counted; it is not persisted, so a new helper
     * instance can count the same config again.
     */
    public Map<String,Boolean> shownConfigNames;

    public ResourceCountHelper() {
        loadConfigEntries();
    }

    /**
     * 每个配置在本实例中第一次展示时记录次数
     */
    public void recordShown(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry dataEntry) {
        // Returns early for a config already marked here, so repeated calls on one instance add at
        // most one to that config's count.
        if (shownConfigNames.containsKey(dataEntry.configName) && shownConfigNames.get(dataEntry.configName)) {
            return;
        }
        final ResourceCountConfigEntry entry = findConfigEntry(dataEntry);
        // With no stored counter yet, one is created that already counts this display as 1.
        if (entry == null) {
            ResourceCountConfigEntry countEntry = new ResourceCountConfigEntry();
            countEntry.showCount = 1;
            countEntry.configName = dataEntry.configName;
            countEntry.lastShownTime = System.currentTimeMillis();
            configEntries.add(countEntry);
        } else {
            entry.showCount++;
            entry.lastShownTime = System.currentTimeMillis();
        }
        shownConfigNames.put(dataEntry.configName,true);
        KV.getDefault().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(configEntries));
    }

    public void recordClicked(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry dataEntry) {
        final ResourceCountConfigEntry entry = findConfigEntry(dataEntry);
        if (entry == null) {
            return;
        }
        // Only configs that already have a counter get the flag, and nothing here clears it;
        // afterwards shouldShow compares against clickShowCount instead of noClickShowCount.
        entry.clicked = true;
        KV.getDefault().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(configEntries));
    }

    public boolean shouldShow(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry dataEntry) {
        final ResourceCountConfigEntry entry = findConfigEntry(dataEntry);
        // Configs with no counter, including a null entry or an empty config name, are always
        // shown.
        if (entry == null) {
            return true;
        }
        // Shifts the time by the local zone offset, rounds it down to a whole 86,400,000 ms day,
        // then shifts back, giving the start of the local day.
        long nowClock = System.currentTimeMillis();
        long zoneOffset = TimeZone.getDefault().getOffset(nowClock);
        // Example with offset 28,800,000 and now 100,000,000: the sum 128,800,000 floors to
        // 86,400,000, and subtracting the offset gives 57,600,000.
        long todayStartClock = (nowClock + zoneOffset) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - zoneOffset;
        boolean isTodayFirstShow;
        // A counter last shown before today's start counts as zero for today; lastShownTime stays
        // unchanged until the next recordShown.
        if (entry.lastShownTime < todayStartClock) {
            entry.showCount = 0;
        }
        // Shown while the count is below the limit: count 2 with limit 3 gives true, count 3 gives
        // false.
        if (entry.clicked) {
            isTodayFirstShow = entry.showCount < dataEntry.clickShowCount;
        } else {
            isTodayFirstShow = entry.showCount < dataEntry.noClickShowCount;
        }
        // Saved even when nothing changed, so a count reset above is also written.
        KV.getDefault().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(configEntries));
        return isTodayFirstShow;
    }

    public ResourceCountConfigEntry findConfigEntry(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry dataEntry) {
        if (dataEntry == null || TextUtils.isEmpty(dataEntry.configName)) {
            return null;
        }
        if (configEntries == null || configEntries.isEmpty()) {
            return null;
        }
        // Linear scan that returns the first counter whose name equals the entry's, skipping null
        // slots.
        for (int i = 0; i < configEntries.size(); i++) {
            ResourceCountConfigEntry countEntry = configEntries.get(i);
            if (countEntry == null) {
                continue;
            }
            if (dataEntry.configName.equals(countEntry.configName)) {
                return countEntry;
            }
        }
        return null;
    }

    public void loadConfigEntries() {
        // Collections are created only when null, so the constructor's call prepares them before
        // any other method runs.
        if (configEntries == null) {
            configEntries = new ArrayList<>();
        }
        if (shownConfigNames == null) {
            shownConfigNames = new HashMap<>();
        }
        //解析本地存储的展示次数配置
        String json = KV.getDefault().getString(TAG_RESOURCE_COUNT_CONFIG, "");
        // Parsed entries are appended to what the list already holds; with nothing stored, the
        // list stays empty and every config starts fresh.
        if (!TextUtils.isEmpty(json)) {
            List<ResourceCountConfigEntry> list = JSON.parseArray(json, ResourceCountConfigEntry.class);
            configEntries.addAll(list);
        }
    }
}
