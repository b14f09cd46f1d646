/*
 * Keeps a per-popup record of how many times each popup was shown today, its last show time and
 * whether it was closed, and uses it to decide whether a popup may show again. The record list is
 * parsed from a JSON string in the default KV store when the helper is built. recordShow,
 * recordClose and canShow look up entries through findEntry by popId, change them in memory, and
 * then write the whole list back under the same key.
 */
package com.talvario.android.designerbusiness.popresource.popcount;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.base.KV;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PopCountHelper {

    /**
     * KV key that holds the JSON array of every PopCountConfigEntry.
     */
    public static final String TAG_POP_COUNT_CONFIG = "tag_pop_count_config";
    /**
     * In-memory list that all lookups and updates work on; it is saved in full after each change.
     */
    private List<PopCountConfigEntry> popCountList;

    public PopCountHelper() {
        load();
    }

    public void recordShow(CustomPopEntry customPopEntry) {
        PopCountConfigEntry entry = findEntry(customPopEntry);
        if (null == entry) {
            PopCountConfigEntry newEntry = new PopCountConfigEntry();
            newEntry.count = 1 ;
            newEntry.popId = customPopEntry.popId;
            newEntry.lastShownTime = System.currentTimeMillis();
            popCountList.add(newEntry);
        } else {
            entry.count++;
            entry.lastShownTime = System.currentTimeMillis();
        }
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG,JSON.toJSONString(popCountList));
    }

    public void recordClose(CustomPopEntry customPopEntry) {
        PopCountConfigEntry entry = findEntry(customPopEntry);
        if (null == entry) {
            return;
        }
        entry.closed = true ;
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG,JSON.toJSONString(popCountList));
    }

    public boolean canShow(CustomPopEntry customPopEntry) {
        boolean canShow ;
        PopCountConfigEntry entry = findEntry(customPopEntry);
        if (entry == null ) {
            // A popup with no record yet is allowed only when its daily limit is positive, so a
            // maxShowCount of 0 or less blocks it.
            if (customPopEntry.maxShowCount > 0) {
                canShow = true ;
            } else {
                canShow = false ;
            }
            return canShow ;
        } else {
            //看看需要不需要重置
            long currentTime = System.currentTimeMillis();
            long lastTime = entry.lastShownTime;
            //本地时区当天零点
            long offset = TimeZone.getDefault().getRawOffset();
            // Local midnight as a UTC millisecond value, using only the raw offset; e.g. offset
            // 28,800,000 and now 100,000,000 gives 128,800,000, which floors to 86,400,000, minus
            // the offset gives 57,600,000.
            long start = ((currentTime + offset) / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000) - offset;
            //跨天了重置
            if (lastTime < start) {
                // Only the count resets on a new day; the closed flag and lastShownTime stay as
                // they were.
                entry.count = 0 ;
            }
            // Once closed, the popup is held to maxShowCountAfterClose instead of maxShowCount,
            // with no expiry.
            if (entry.closed) {
                //关闭过的使用关闭后的展示次数上限
                canShow =  entry.count < customPopEntry.maxShowCountAfterClose;
            } else {
                //只走可见浏览次数
                canShow = entry.count < customPopEntry.maxShowCount;
            }
        }
        // Saves any count reset made above.
        KV.getDefault().putString(TAG_POP_COUNT_CONFIG,JSON.toJSONString(popCountList));
        return canShow ;
    }

    public PopCountConfigEntry findEntry(CustomPopEntry customPopEntry) {
        if (null == customPopEntry) {
            return null;
        }
        if (TextUtils.isEmpty(customPopEntry.popId)) {
            return null ;
        }
        if (null == popCountList || popCountList.isEmpty()) {
            return null;
        }
        // Linear scan that returns the first entry with an equal popId and skips null slots.
        for (int i = 0 ; i < popCountList.size() ; i++) {
            PopCountConfigEntry temp = popCountList.get(i);
            if (null != temp && customPopEntry.popId.equals(temp.popId)) {
                return temp ;
            }
        }
        return  null;
    }

    public void load() {
        if (null == popCountList) {
            popCountList = new ArrayList<>();
        }
        String countConfig = KV.getDefault().getString(TAG_POP_COUNT_CONFIG, "");
        // An empty stored string leaves the list as it was.
        if (!TextUtils.isEmpty(countConfig)) {
            List<PopCountConfigEntry> temp = JSON.parseArray(countConfig, PopCountConfigEntry.class);
            popCountList.addAll(temp);
        }
    }


}
