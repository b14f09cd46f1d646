/*
 * Keeps a list of recently selected goods in the default cache and publishes it through LiveData.
 * Callers observe getHistory, call preload to read the cached list once, and call addGoods, which
 * merges on an IO thread under the instance lock and saves the result back. Every save writes the
 * cache and posts the new list together.
 */
package com.talvario.android.contribution.selection.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.cache.CacheManager;
import com.talvario.rxpack.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectionGoodsHistoryManager {

    /**
     * Builds a new list with newGoods first, then the older entries in order, skipping any that
     * match it; a null history yields just newGoods.
     */
    private List<SelectionGoods> mergeHistory(List<SelectionGoods> history, SelectionGoods newGoods) {
        List<SelectionGoods> result = new ArrayList<>();
        result.add(newGoods);
        if (history == null) {
            return result;
        }
        for (SelectionGoods item : history) {
            if (isSameGoods(item, newGoods)) {
                continue; // 过滤相同商品
            }
            // Checked before adding, so the list never exceeds ten: with ten stored items and no
            // match, newGoods plus nine old ones are kept and the oldest is dropped.
            if (result.size() >= 10) {
                break; // 最多保留10条
            }
            result.add(item);
        }

        return result;
    }

    private static class InstanceHolder {
        final static SelectionGoodsHistoryManager instance = new SelectionGoodsHistoryManager();
    }

    public static SelectionGoodsHistoryManager getInstance() {
        return InstanceHolder.instance;
    }

    private final MutableLiveData<List<SelectionGoods>> historyLiveData = new MutableLiveData<>();
    /**
     * Read and set only inside the synchronized loadFromCache, so the cache is read there at most
     * once per process.
     */
    private boolean loaded = false;

    // 加载历史记录
    private synchronized void loadFromCache() {
        if (loaded) {
            return;
        }
        List<SelectionGoods> history = readCachedHistory();
        // Saving the cached list posts it to historyLiveData; if nothing is cached, null is
        // posted.
        saveHistory(history);
        loaded = true;
    }

    /**
     * TextUtils.equals counts two null fields as equal, so goods missing the same fields match.
     */
    private static boolean isSameGoods(SelectionGoods a, SelectionGoods b) {
        return TextUtils.equals(a.getItemId(), b.getItemId())
                && TextUtils.equals(a.getShortTag(), b.getShortTag())
                && TextUtils.equals(a.getActualPrice(), b.getActualPrice());
    }

    private static List<SelectionGoods> readCachedHistory() {
        return (List<SelectionGoods>) CacheManager.getDefaultCache().get("__SELECTION_GOODS_HISTORY");
    }

    // 持久化到本地
    private void saveHistory(List<SelectionGoods> history) {
        CacheManager.getDefaultCache().put("__SELECTION_GOODS_HISTORY", history);
        // postValue works from background threads; observers receive the value on the main thread.
        historyLiveData.postValue(history);
    }

    public void addGoods(@NonNull SelectionGoods goods) {
        RxSchedulers.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // Merges onto the stored history in the cache, under the same lock as loadFromCache.
                synchronized (SelectionGoodsHistoryManager.this) {
                    List<SelectionGoods> history = readCachedHistory();
                    saveHistory(mergeHistory(history, goods));
                }
            }
        });
    }

    /**
     * Writes the empty list right away on the calling thread.
     */
    public void clearHistory() {
        saveHistory(Collections.emptyList());
    }

    @NonNull
    public LiveData<List<SelectionGoods>> getHistory() {
        return historyLiveData;
    }

    public void preload() {
        RxSchedulers.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                loadFromCache();
            }
        });
    }

    private SelectionGoodsHistoryManager() {
    }
}
