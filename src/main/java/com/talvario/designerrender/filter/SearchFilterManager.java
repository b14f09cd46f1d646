/*
 * Singleton that holds the search filter state. It loads filter definitions from a JSON asset into
 * a list of FilterEntry objects and a code-to-type map, and keeps the current selections in
 * mapFilter, keyed by filter code. Callers change selections through addFilter and removeFilter,
 * and change range bounds by editing the entries, which syncMapVaule copies into mapFilter.
 * buildSearchParams turns mapFilter into a fastjson request object, clears hasChange, sets
 * countTotal to -1 and calls mergeFilterEntryList to copy the selections back into the entries.
 */
package com.talvario.designerrender.filter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.AssetsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFilterManager {

    /**
     * Current selections by filter code. A single-choice filter holds its value directly, a
     * "muitl" filter holds a List of String, and a "none" filter holds a Map of Long under "min"
     * and/or "max".
     */
    public Map<String, Object> mapFilter;

    /**
     * Filter code to filter type, filled from the asset. addFilter and removeFilter read the type
     * with equals, so their key must be a code defined in the asset.
     */
    private Map<String, String> filterTypeMap;

    /**
     * Parsed definitions, handed out by getFilterEntryList. Each entry's filterMinNum and
     * filterMaxNum and its sub-entries' selected flags mirror mapFilter in both directions.
     */
    private List<FilterEntry> filterEntryList;

    /**
     * Set by the mutators and by syncMapVaule when it finds a difference; only buildSearchParams
     * clears it.
     */
    private boolean hasChange;

    /**
     * -1 from the moment buildSearchParams runs until updateCountTotal stores the next result.
     */
    private long countTotal;

    private String sortType;

    private String sortField;

    private String cateId;
    private boolean onlyCommsionFee;

    /**
     * The nested holder class is initialised on first access, so the one instance is created
     * lazily and once.
     */
    public static SearchFilterManager getInstance() {
        return SearchFilterManager.SingleInston.manager;
    }

    public static class SingleInston {
        private static final SearchFilterManager manager = new SearchFilterManager();
    }

    /**
     * Parses the asset only if the list is still null, then maps each non-null entry's code to its
     * type; a later entry with the same code overwrites the earlier one.
     */
    private void initFilterData() {
        String filterString = AssetsUtils.readAssetFile("search_filter_data.json", AppGlobals.getApplication());
        if (filterEntryList == null) {
            filterEntryList = JSON.parseArray(filterString, FilterEntry.class);
        }
        if (filterEntryList != null && !filterEntryList.isEmpty()) {
            for (int i = 0; i < filterEntryList.size(); i++) {
                if (filterEntryList.get(i) != null) {
                    filterTypeMap.put(filterEntryList.get(i).filterCode,
                            filterEntryList.get(i).filterType);
                }
            }
        }
    }

    /**
     * Runs syncMapVaule before the argument check, so range bounds are synced and hasChange is set
     * even when key or data is empty. Single-choice replaces the value. Multi-choice appends to an
     * existing list without checking for duplicates; a new list gets data only when it is a
     * String. Other filter types add nothing here.
     */
    public void addFilter(String key, Object data) {
        hasChange = true;
        syncMapVaule();
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        if (mapFilter.containsKey(key)) {
            String fliterType = filterTypeMap.get(key);
            if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_SINGLE)) {
                mapFilter.put(key, data);
            } else if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_MUITL)) {
                Object obj = mapFilter.get(key);
                if (obj instanceof List) {
                    ((List) obj).add(data);
                }
            }
        } else {
            String fliterType = filterTypeMap.get(key);
            if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_SINGLE)) {
                mapFilter.put(key, data);
            } else if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_MUITL)) {
                List<String> muitlFilter = new ArrayList<>();
                if (data instanceof String) {
                    muitlFilter.add((String) data);
                }
                mapFilter.put(key, muitlFilter);
            }

        }
    }

    /**
     * Only List and Map values produce parameters; values of any other type, such as a String
     * stored for a single-choice filter, are not emitted. searcchParams is shared across all keys,
     * so the bcType handling spans lists.
     */
    public JSONObject buildSearchParams() {
        JSONObject searcchParams = new JSONObject();
        Set<Map.Entry<String, Object>> set = mapFilter.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            if (value instanceof List) {
                List<String> list = (List<String>) value;
                if (list != null && !list.isEmpty()) {
                    List<String> colors = new ArrayList<>();
                    Iterator<String> iterator1 = list.iterator();
                    while (iterator1.hasNext()) {
                        String next1 = iterator1.next();
                        if (TextUtils.isEmpty(next1)) continue;
                        // These two keys pass their non-empty values through as a list instead of
                        // turning each value into a flag.
                        if (key.equals("styles") || key.equals("colors")) {
                            colors.add(next1);
                            continue;
                        }

                        if (next1.equals("soldCountMin")) {
                            searcchParams.put("soldCountMin",1);
                            continue;
                        }

                        // Selecting both shop kinds cancels the filter. ["tmall","taobao"] first
                        // sets bcType "B", then the second value finds bcType present and removes
                        // it, leaving no bcType.
                        if (searcchParams.containsKey("bcType") && (next1.equals("tmall") || next1.equals("taobao"))) {
                            searcchParams.remove("bcType");
                            continue;
                        }

                        if (next1.equals("tmall")) {
                            searcchParams.put("bcType", "B");
                            continue;
                        }

                        if (next1.equals("taobao")) {
                            searcchParams.put("bcType", "C");
                            continue;
                        }


                        // Any other value becomes its own boolean request key.
                        searcchParams.put(next1, true);
                    }

                    if (key.equals("styles") || key.equals("colors")) {
                        searcchParams.put(key, colors);
                    }
                }
            } else if (value instanceof Map){
                Map<String, Long> mapNum = (Map<String, Long>) value;
                // Swaps reversed bounds in the stored map itself. {min:50, max:10} under "price"
                // becomes {min:10, max:50}, giving priceFrom 10 and priceTo 50;
                // mergeFilterEntryList then copies the swapped numbers into the entry.
                if (mapNum.containsKey("min") && mapNum.containsKey("max")) {
                    if ((mapNum.get("max")) >= 0 && (mapNum.get("min")) >= 0 &&
                            (mapNum.get("max")) < (mapNum.get("min"))) {
                        long maxTemp = mapNum.get("max");
                        long minTemp = mapNum.get("min");
                        mapNum.put("min", maxTemp);
                        mapNum.put("max", minTemp);
                    }

                }
                // Negative bounds mean unset and are omitted, so a range can be sent with one side
                // open.
                if (mapNum.containsKey("min") && mapNum.get("min") >= 0) {
                    searcchParams.put(key + "From", mapNum.get("min"));
                }
                if (mapNum.containsKey("max") && mapNum.get("max") >= 0) {
                    searcchParams.put(key + "To", mapNum.get("max"));
                }
            }
        }

        // sortField is always sent, even when null. sortType is not part of the parameters.
        searcchParams.put("sortField", sortField);

        if (!TextUtils.isEmpty(cateId)) {
            List<String> cateList = new ArrayList<>();
            cateList.add(cateId);
            searcchParams.put("toppingCateIds", cateList);
        }

        if (onlyCommsionFee) {
            searcchParams.put("onlyCommissionItem", true);
        }
        hasChange = false;

        //参数改变以后，总数先置为-1，等待新的结果
        countTotal = -1;
        // Copies the current selections, including any swapped range, back into the entries.
        mergeFilterEntryList();
        return searcchParams;
    }

    public long getCountTotal() {
        return countTotal;
    }

    public List<FilterEntry> getFilterEntryList() {
        return filterEntryList;
    }

    public String getSortField() {
        return sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public boolean hasChange() {
        return hasChange;
    }

    /**
     * Algorithm score, descending. Applied by the constructor and by resetParams.
     */
    public void initDefaultSort() {
        sortField = SearchFilterConstants.SearchSortConstants.SORT_ALGO_SCORE;
        sortType = SearchFilterConstants.SearchSortConstants.SORT_TYPE_DESC;
    }

    public void initFilter() {
        mergeFilterEntryList();
    }

    /**
     * Reports empty when every value is null, an empty String, or an empty List or Map. Values of
     * other types are skipped, and a list holding only empty strings still counts as non-empty.
     */
    public boolean isFilterEmpty() {
        Collection<Object> collection = mapFilter.values();
        Iterator<Object> iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object == null) continue;
            if (object instanceof String) {
                if (!TextUtils.isEmpty((String) object)) {
                    return false;
                }
            } else if (object instanceof List) {
                if (!((List) object).isEmpty()) {
                    return false;
                }
            } else if (object instanceof Map) {
                if (!((Map) object).isEmpty()) {
                    return false;
                }
            }
        }

        return true;
    }

    public boolean isOnlyCommsionFee() {
        return onlyCommsionFee;
    }

    /**
     * Copies mapFilter into the entries. Single-choice marks the sub-entry whose filterValue
     * equals the stored String. Multi-choice marks every sub-entry listed. A range filter copies
     * min and max, and a missing bound keeps the entry's old number. Codes absent from mapFilter
     * are cleared.
     */
    public void mergeFilterEntryList() {
        for (FilterEntry filterEntry : filterEntryList) {
            if (filterEntry == null) continue;

            String key = filterEntry.filterCode;
            if (mapFilter.containsKey(key)) {
                String filterType = filterEntry.filterType;
                Object object = mapFilter.get(key);
                if (filterType.equals("single") && object instanceof String) {
                    String values = (String) object;
                    if (filterEntry.subFilterData != null && !filterEntry.subFilterData.isEmpty()) {
                        for (FilterEntry.SubFilterEntry subFilterEntry : filterEntry.subFilterData) {
                            if (subFilterEntry == null) continue;
                            // filterValue must be non-null here, since equals is called on it.
                            subFilterEntry.selected = subFilterEntry.filterValue.equals(values);
                        }
                    }
                } else if (filterType.equals("muitl") && object instanceof List) {
                    List<String> muitlFilter = (List<String>) object;
                    if (filterEntry.subFilterData != null && !filterEntry.subFilterData.isEmpty()) {
                        for (FilterEntry.SubFilterEntry subFilterEntry : filterEntry.subFilterData) {
                            if (subFilterEntry == null) continue;
                            // Everything is cleared first, so values removed from the list end up
                            // unselected.
                            subFilterEntry.selected = false;
                        }
                        if (muitlFilter != null && !muitlFilter.isEmpty()) {
                            for (FilterEntry.SubFilterEntry subFilterEntry : filterEntry.subFilterData) {
                                if (subFilterEntry == null) continue;
                                Iterator valueIterator = muitlFilter.iterator();
                                while (valueIterator.hasNext()) {
                                    String s = (String) valueIterator.next();
                                    if (TextUtils.isEmpty(s)) {
                                        continue;
                                    } else if (s.equals(subFilterEntry.filterValue)) {
                                        subFilterEntry.selected = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (filterType.equals("none") && object instanceof Map) {
                    Map<String, Long> mapNum = (Map<String, Long>) object;
                    if (mapNum.containsKey("min")) {
                        filterEntry.filterMinNum = mapNum.get("min");
                    }
                    if (mapNum.containsKey("max")) {
                        filterEntry.filterMaxNum = mapNum.get("max");
                    }
                }
            } else {
                // -1 marks an unset bound, matching the >= 0 checks in syncMapVaule and
                // buildSearchParams.
                if (filterEntry.subFilterData != null && !filterEntry.subFilterData.isEmpty()) {
                    for (FilterEntry.SubFilterEntry subFilterEntry : filterEntry.subFilterData) {
                        if (subFilterEntry == null) continue;
                        subFilterEntry.selected = false;
                    }
                }
                filterEntry.filterMaxNum = -1;
                filterEntry.filterMinNum = -1;
            }
        }
    }

    /**
     * Unlike addFilter, this does not call syncMapVaule. Single-choice removes the key whatever
     * data is. Multi-choice removes the first element equal to data. For a range, the keys of data
     * are dropped from the stored map, so passing {"min": anything} clears only the lower bound.
     */
    public void removeFilter(String key, Object data) {
        hasChange = true;
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }

        if (mapFilter.containsKey(key)) {
            String fliterType = filterTypeMap.get(key);
            if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_SINGLE)) {
                mapFilter.remove(key);
            } else if (fliterType.equals(SearchFilterConstants.SearchFilterType.TYPE_MUITL)) {
                Object obj = mapFilter.get(key);
                if (obj instanceof List) {
                    ((List<String>) obj).remove(data);
                }
            } else {
                Object originObj = mapFilter.get(key);
                if (originObj instanceof Map && data instanceof Map){
                    Set<String> keySet = ((Map<String, Long>) data).keySet();
                    for (String str : keySet) {
                        ((Map<String, Long>) originObj).remove(str);
                    }
                }

            }
        }
    }

    /**
     * The entries keep their range numbers until mergeFilterEntryList runs, so an addFilter before
     * then recreates those ranges through syncMapVaule.
     */
    public void resetFilter() {
        hasChange = true;
        mapFilter.clear();
    }

    /**
     * Besides clearing selections, this restores the default sort, drops the category and clears
     * the commission flag.
     */
    public void resetParams() {
        hasChange = true;
        onlyCommsionFee = false;
        initDefaultSort();
        mapFilter.clear();
        cateId = "";
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setOnlyCommsionFee(boolean onlyCommsionFee) {
        this.onlyCommsionFee = onlyCommsionFee;
    }


    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Copies each "none" entry's bounds into mapFilter. A bound >= 0 is written, and a negative
     * bound removes the stored key. hasChange is set only when a value is added, changed or
     * removed.
     */
    public void syncMapVaule() {
        for (FilterEntry filterEntry : filterEntryList) {
            if (filterEntry == null) continue;
            String filterType = filterEntry.filterType;
            String key = filterEntry.filterCode;
            if (filterType.equals("none")) {
                if (mapFilter.containsKey(key)) {
                    // Assumes a range code's value in mapFilter is a Map, as this method and
                    // removeFilter leave it.
                    Map<String, Long> originObj = (Map<String, Long>) mapFilter.get(key);
                    if (filterEntry.filterMinNum >= 0) {
                        if (!originObj.containsKey("min") ||
                                originObj.get("min") != filterEntry.filterMinNum) {
                            originObj.put("min", filterEntry.filterMinNum);
                            hasChange = true;
                        }
                    } else {
                        if (originObj.containsKey("min")) {
                            hasChange = true;
                            originObj.remove("min");
                        }
                    }

                    if (filterEntry.filterMaxNum >= 0) {
                        if (!originObj.containsKey("max") ||
                                originObj.get("max") != filterEntry.filterMaxNum) {
                            originObj.put("max", filterEntry.filterMaxNum);
                            hasChange = true;
                        }
                    } else {
                        if (originObj.containsKey("max")) {
                            hasChange = true;
                            originObj.remove("max");
                        }
                    }
                } else {
                    Map<String, Long> originObj = new HashMap<>();
                    if (filterEntry.filterMinNum >= 0) {
                        originObj.put("min", filterEntry.filterMinNum);
                        hasChange = true;
                    }
                    if (filterEntry.filterMaxNum >= 0) {
                        originObj.put("max", filterEntry.filterMaxNum);
                        hasChange = true;
                    }
                    // An entry with neither bound set adds no empty map, so isFilterEmpty is not
                    // affected.
                    if (!originObj.isEmpty()) {
                        mapFilter.put(key, originObj);
                    }
                }
            }
        }
    }

    public void updateCountTotal(long countTotal) {
        this.countTotal = countTotal;

    }

    /**
     * Both maps must exist before initFilterData, which writes filterTypeMap. The null checks
     * always pass here, because the fields have no initialisers.
     */
    private SearchFilterManager() {
        if (mapFilter == null) {
            mapFilter = new HashMap<>();
        }
        if (filterTypeMap == null) {
            filterTypeMap = new HashMap<>();
        }
        initFilterData();
        initDefaultSort();
    }

}
