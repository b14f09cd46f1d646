package com.talvario.designersearch.history;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.base.IKV;
import com.talvario.base.KV;
import com.talvario.designersearch.entry.SearchKeyEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search words a user searched, newest first, kept across launches: one list for the first
 * search page and one for the new (V2) search page.
 */
public class SearchHistoryManager {
    /** At most this many words are kept in each list. */
    public static final int MAX_HISTORY = 10;

    private static final String KV_NAME = "designer_search_history";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_NEW_HISTORY = "search_history_new";

    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    private SearchHistoryManager() {
    }

    private IKV kv() {
        return KV.getInstance(KV_NAME);
    }

    public List<SearchKeyEntry> getHistory() {
        return read(KEY_HISTORY);
    }

    public void addHistory(SearchKeyEntry entry) {
        add(KEY_HISTORY, entry);
    }

    public void clearHistory() {
        kv().putString(KEY_HISTORY, "");
    }

    public List<SearchKeyEntry> getNewHistory() {
        return read(KEY_NEW_HISTORY);
    }

    public void addNewHistory(SearchKeyEntry entry) {
        add(KEY_NEW_HISTORY, entry);
    }

    public void clearNewHistory() {
        kv().putString(KEY_NEW_HISTORY, "");
    }

    private synchronized List<SearchKeyEntry> read(String key) {
        String json = kv().getString(key, "");
        List<SearchKeyEntry> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, SearchKeyEntry.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A blank word is not kept; a word searched again moves to the front; the oldest words beyond
     * MAX_HISTORY are dropped.
     */
    private synchronized void add(String key, SearchKeyEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.keyword) || TextUtils.isEmpty(entry.keyword.trim())) {
            return;
        }
        String word = entry.keyword.trim();
        List<SearchKeyEntry> list = read(key);
        Iterator<SearchKeyEntry> it = list.iterator();
        while (it.hasNext()) {
            SearchKeyEntry old = it.next();
            if (old == null || word.equals(old.keyword)) {
                it.remove();
            }
        }
        SearchKeyEntry saved = new SearchKeyEntry();
        saved.keyword = word;
        list.add(0, saved);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        kv().putString(key, JSON.toJSONString(list));
    }
}
