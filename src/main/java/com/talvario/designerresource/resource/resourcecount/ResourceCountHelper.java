/*
 * Keeps a per-config show count, last show time and clicked flag, stored as one JSON array in the
 * KV store under TAG_RESOURCE_COUNT_CONFIG. The constructor loads the stored list. recordShow and
 * recordClick update an entry, and shouldShow compares today's count against the config's limits.
 * Every method that changes entries rewrites the whole list to the store. shownConfigs is kept
 * only in memory, so a config is counted at most once per helper instance.
 */
package com.talvario.designerresource.resource.resourcecount;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.base.KV;
import com.talvario.designerresource.resource.entry.NewResourceListEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ResourceCountHelper {
    public static final String TAG_RESOURCE_COUNT_CONFIG = "tag_resource_count_config";
    /**
     * Entries are matched by configName through findEntry; this list is what gets written back as
     * JSON.
     */
    private List<ResourceCountConfigEntry> entries;

    /**
     * Config names already counted by this instance; it is never persisted, so a new helper counts
     * a config again.
     */
    public Map<String, Boolean> shownConfigs;

    public ResourceCountHelper() {
        loadEntries();
    }

    public void recordShow(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry configEntry) {

        // A config shown repeatedly by the same helper adds one to showCount only the first time.
        if (shownConfigs.containsKey(configEntry.configName) && shownConfigs.get(configEntry.configName)) {
            return;
        }

        ResourceCountConfigEntry entry = findEntry(configEntry);
        if (entry == null) {
            // The first show of an unknown config starts at count 1 and is appended, so later
            // lookups find it.
            entry = new ResourceCountConfigEntry();
            entry.showCount = 1;
            entry.configName = configEntry.configName;
            entry.lastShowTime = System.currentTimeMillis();
            entries.add(entry);
        } else {
            entry.showCount = entry.showCount + 1;
            entry.lastShowTime = System.currentTimeMillis();
        }

        shownConfigs.put(configEntry.configName, true);

        KV.getInstance().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(entries));
    }


    /**
     * Clicks on configs never recorded by recordShow are ignored, because no entry exists to flag.
     */
    public void recordClick(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry configEntry) {
        ResourceCountConfigEntry entry = findEntry(configEntry);
        if (entry == null) {
            return;
        }

        entry.clicked = true;

        KV.getInstance().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(entries));

    }


    public boolean shouldShow(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry configEntry) {
        boolean show = true;
        ResourceCountConfigEntry entry = findEntry(configEntry);
        if (entry == null) {
            return true;
        }

        // Start of the local day, using the raw offset without daylight saving. For example, with
        // an offset of 8 h at 20:00 UTC (04:00 local) this gives 16:00 UTC of the same day.
        long offset = TimeZone.getDefault().getRawOffset();
        long currentDayTime = (System.currentTimeMillis() + offset) / (24 * 3600 * 1000) * (24 * 3600 * 1000) - offset;
        // The reset changes only showCount, not lastShowTime, so each later call on a new day
        // resets again until recordShow stamps a fresh time.
        if (entry.lastShowTime < currentDayTime) {
            entry.showCount = 0;
        }


        // A clicked config uses clickShowCount as its limit, otherwise noClickShowCount; with
        // showCount 3 and a limit of 3 it is hidden.
        if (entry.clicked) {
            if (entry.showCount >= configEntry.clickShowCount) {
                show = false;
            }
        } else {
            if (entry.showCount >= configEntry.noClickShowCount) {
                show = false;
            }
        }

        KV.getInstance().putString(TAG_RESOURCE_COUNT_CONFIG, JSON.toJSONString(entries));

        return show;
    }


    /**
     * Returns the first entry with the same configName, skipping null elements; returns null for a
     * null config, an empty name or an empty list.
     */
    public ResourceCountConfigEntry findEntry(NewResourceListEntry.NewResourceListDataEntry.NewResourceDataEntry configEntry) {
        if (configEntry == null || TextUtils.isEmpty(configEntry.configName) || entries == null || entries.isEmpty()) {
            return null;
        }

        for (int i = 0; i < entries.size(); i++) {
            ResourceCountConfigEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }
            if (configEntry.configName.equals(entry.configName)) {
                return entry;
            }
        }

        return null;
    }

    public void loadEntries() {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        if (shownConfigs == null) {
            shownConfigs = new HashMap<>();
        }

        String json = KV.getInstance().getString(TAG_RESOURCE_COUNT_CONFIG, "");
        if (!TextUtils.isEmpty(json)) {
            // Parsed entries are appended to whatever the list already holds rather than replacing
            // it.
            entries.addAll(JSON.parseArray(json, ResourceCountConfigEntry.class));
        }
    }
}
