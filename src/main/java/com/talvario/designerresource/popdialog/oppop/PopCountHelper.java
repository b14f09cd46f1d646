/*
 * Keeps per-pop display records that decide whether a pop may be shown again. Records are matched
 * by the pop's alertId, loaded once in the constructor from the string saved under
 * TAG_POP_COUNT_CONFIG, and the whole list is written back as JSON after each change. recordShow
 * counts a display, markClicked flags the record as clicked, and shouldShowPop compares today's
 * count with the pop's clicked or unclicked threshold.
 */
package com.talvario.designerresource.popdialog.oppop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.base.KV;
import com.talvario.designerresource.popdialog.oppop.bean.CustomPopEntry;
import com.talvario.designerresource.popdialog.oppop.bean.PopCountConfigEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Pop 运营控制处理
 * <p>
 */
public class PopCountHelper {
    public static final String TAG_POP_COUNT_CONFIG = "tag_pop_count_config";
    /**
     * In-memory copy of the saved records; every method searches or changes this list, and
     * findEntry treats a null or empty list as having no record.
     */
    private List<PopCountConfigEntry> popCountEntries;

    public PopCountHelper() {
        //load
        loadEntries();
    }

    /**
     * 记录推荐展示次数
     *
     * @param entry
     */
    public void recordShow(CustomPopEntry entry) {
        PopCountConfigEntry countEntry = findEntry(entry);
        // No record yet, which also happens when alertId is empty because findEntry then returns
        // null: a new record starts at count 1.
        if (countEntry == null) {
            countEntry = new PopCountConfigEntry();
            countEntry.showCount = 1;
            countEntry.popKey = entry.alertId;
            countEntry.lastShowTime = System.currentTimeMillis();
            popCountEntries.add(countEntry);
        } else {
            countEntry.showCount++;
            countEntry.lastShowTime = System.currentTimeMillis();
        }
        //store
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG, JSON.toJSONString(popCountEntries));
    }


    /**
     * 标记推荐点击
     *
     * @param entry
     */
    public void markClicked(CustomPopEntry entry) {
        PopCountConfigEntry countEntry = findEntry(entry);
        if (countEntry == null) {
            return;
        }
        // enabled marks the pop as clicked, so shouldShowPop switches from noClickShowCount to
        // clickShowCount; a pop with no record yet keeps no click.
        countEntry.enabled = true;
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG, JSON.toJSONString(popCountEntries));
    }

    /**
     * 检查是否可以展示该推荐
     * <p>
     * 控制逻辑：
     * 已点击：当天展示次数小于点击展示阈值时可展示
     * 未点击：当天展示次数小于未点击展示阈值时可展示
     * 跨天后展示次数清零
     *
     * @param entry
     * @return
     */
    public boolean shouldShowPop(CustomPopEntry entry) {
        boolean show;
        PopCountConfigEntry countEntry = findEntry(entry);
        if (countEntry == null) {
            // A pop never shown is allowed only while its unclicked threshold is positive, so
            // noClickShowCount 0 blocks it from the start.
            return entry.noClickShowCount > 0;
        }
        //判断是否跨天
        long current = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getRawOffset();
        //本地时间当天零点
        long currentDayStart = (current + offset) / 86400000L * 86400000L - offset;
        if (countEntry.lastShowTime < currentDayStart) {
            countEntry.showCount = 0;
        }
        //判断能否显示
        if (countEntry.enabled) {
            show = countEntry.showCount < entry.clickShowCount;
        } else {
            show = countEntry.showCount < entry.noClickShowCount;
        }
        // Saved even when only the daily reset changed showCount, so the reset is kept.
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG, JSON.toJSONString(popCountEntries));
        return show;
    }


    public PopCountConfigEntry findEntry(CustomPopEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.alertId) || popCountEntries == null || popCountEntries.isEmpty()) {
            return null;
        }
        for (int i = 0; i < popCountEntries.size(); i++) {
            PopCountConfigEntry item = popCountEntries.get(i);
            if (item != null && entry.alertId.equals(item.popKey)) {
                return item;
            }
        }
        return null;
    }


    public void loadEntries() {
        if (popCountEntries == null) {
            popCountEntries = new ArrayList<>();
        }
        String entries = KV.getDefault().getString(TAG_POP_COUNT_CONFIG, "");
        if (!TextUtils.isEmpty(entries)) {
            // Parsed records are appended to whatever the list already holds.
            popCountEntries.addAll(JSON.parseArray(entries, PopCountConfigEntry.class));
        }
    }
}
