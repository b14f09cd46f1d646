/*
 * Keeps pending pops in named queues, each ordered by ascending priority. An entry goes under its
 * name, or under "main" when the name is empty. getNextPop only peeks, and entries leave a queue
 * only through remove2 or clear. The public current field records the pop that is being shown and
 * is set by the caller.
 */
package com.talvario.popresource.pop;

import android.text.TextUtils;

import com.talvario.popresource.pop.entry.PopData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopDataManager {


    /**
     * Maps a group key (a pop name or "main") to its ordered list; created in the constructor and
     * emptied, never replaced, by clear.
     */
    private Map<String, List<PopData>> popGroups;



    public PopData current;



    public PopDataManager() {
        if (popGroups == null) {
            popGroups = new HashMap<>();
        }
    }


    /**
     * Inserts before the first element with a strictly greater priority, or appends if there is
     * none, so equal priorities keep arrival order; e.g. [1,3,5] plus a 3 gives index 2 and
     * [1,3,3,5].
     */
    private void insertSorted(PopData data, List<PopData> group) {
        if (data != null && group != null) {
            int index = -1;
            for (int i = 0; i < group.size(); i++) {
                if (group.get(i).priority > data.priority) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                group.add(index, data);
            } else {
                group.add(data);
            }
        }
    }

    public void add(PopData data) {
        // Drops null data, data with no show handler, and priorities of zero or below.
        if (data != null && data.show != null && data.priority > 0) {
            String key = "main";
            if (!TextUtils.isEmpty(data.name)) {
                key = data.name;
            }

            if (popGroups.containsKey(key)) {
                insertSorted(data, popGroups.get(key));
            } else {
                List<PopData> group = new ArrayList<>();
                insertSorted(data, group);
                popGroups.put(key, group);
            }
        }
    }

    public void clear() {
        popGroups.clear();
    }

    public PopData getCurrent() {
        return current;
    }


    /**
     * Checks main before the page queue and returns the head without removing it; e.g. with main
     * [2] and "home" [1], asking for "home" still yields the main entry.
     */
    public PopData getNextPop(String pageSpm) {
        if (popGroups.containsKey("main")) {
            List<PopData> datas = popGroups.get("main");
            if (!datas.isEmpty()) {
                return datas.get(0);
            }
        }
        if (!TextUtils.isEmpty(pageSpm) && popGroups.containsKey(pageSpm)) {
            List<PopData> datas = popGroups.get(pageSpm);
            if (!datas.isEmpty()) {
                return datas.get(0);
            }
        }

        return null;

    }


    /**
     * Removes the entry from both the page group and main, so it is dropped whichever group it was
     * filed under; any exception is ignored.
     */
    public void remove2(String pageSpm, PopData data) {
        try {
            if (popGroups.containsKey(pageSpm)) {
                popGroups.get(pageSpm).remove(data);
            }

            if (popGroups.containsKey("main")) {
                popGroups.get("main").remove(data);
            }

        } catch (Exception e) {
        }


    }


    public void setCurrent(PopData current) {
        this.current = current;
    }
}
