/*
 * Holds one shared search filter state: selected values keyed by filter code, a sort field, a
 * pinned category id, a result total and a change flag. Filter definitions are parsed from a
 * bundled JSON asset into FilterEntry objects and a code-to-type map. addFilter and removeFilter
 * edit the map according to each code's type: "single" keeps one String, "muitl" keeps a List, and
 * "none" keeps a min/max Map. mergeFilterEntryList copies the map onto the entries' selected flags
 * and bounds, while syncMapVaule copies bounds edited on the entries back into the map.
 * buildSearchParams turns the map into a request JSONObject, clears hasChange, sets countTotal to
 * -1 and merges again.
 */
package com.talvario.designersearch.filter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.utils.AssetsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFilterManager {

    /**
     * Values by filter code: a String for "single" codes, a List of Strings for "muitl" codes, or
     * a Map with optional "min" and "max" Long keys for "none" codes.
     */
    public Map<String, Object> mapFilter;
    /**
     * Set through updateCountTotal; buildSearchParams sets it to -1 until the next total arrives.
     */
    public long countTotal;
    public String sortField;
    /**
     * When non-empty, sent as a one-element "toppingCateIds" list; resetParams sets it to "".
     */
    public String cateId;
    /**
     * Filled by initFilterData. addFilter and removeFilter call equals on the type looked up here,
     * so their keys must be codes from the asset.
     */
    public Map<String, String> filterTypeMap;
    public List<FilterEntry> filterEntryList;
    /**
     * Every mutating method sets this to true; only buildSearchParams sets it back to false.
     */
    public boolean hasChange;

    /**
     * Holder class: the JVM builds the single manager when this class is first initialized, on the
     * first getInstance call.
     */
    public static class SingleInston {
        public static SearchFilterManager manager = new SearchFilterManager();
    }

    /**
     * Both maps must exist before initFilterData runs, because it writes into filterTypeMap.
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

    public static SearchFilterManager getInstance() {
        return SingleInston.manager;
    }


    /**
     * 更新总数
     */
    public void updateCountTotal(long total) {
        countTotal = total;
    }

    public long getCountTotal() {
        return countTotal;
    }

    public void initDefaultSort() {
        this.sortField = "ALGO_SCORE";
    }

    public void setCateId(String id) {
        this.cateId = id;
    }

    public void setSortField(String sort) {
        this.sortField = sort;
    }

    public String getSortField() {
        return sortField;
    }

    /**
     * 根据mapFilter同步各筛选项的选中状态与价格区间，
     * mapFilter中没有的筛选项清除选中与区间
     */
    public void mergeFilterEntryList() {

        // Requires filterEntryList to be non-null, so the asset must have parsed.
        for (FilterEntry mode : filterEntryList) {

            if (mode == null) {
                continue;
            }

            String temporaryKey = mode.filterCode;

            // A value whose runtime type does not match the entry's type leaves that entry
            // unchanged; for example, a List under a "single" code matches no branch.
            if (mapFilter.containsKey(temporaryKey)) {
                String type = mode.filterType;
                Object temporaryValue = mapFilter.get(temporaryKey);
                // Exactly one sub-entry ends up selected. Example: map value "b" over sub values
                // a, b, c selects only b. Each filterValue must be non-null, because equals is
                // called on it.
                if (type.equals("single") && temporaryValue instanceof String) {
                    String sigle_value = (String) temporaryValue;
                    List<FilterEntry.SubFilterEntry> listsub = mode.subFilterData;
                    if (listsub != null && !listsub.isEmpty()) {
                        for (FilterEntry.SubFilterEntry sub_mode : mode.subFilterData) {
                            if (sub_mode == null) {
                                continue;
                            }
                            String value = sub_mode.filterValue;
                            if (value.equals(sigle_value)) {
                                sub_mode.selected = true;
                            } else {
                                sub_mode.selected = false;
                            }
                        }
                    }


                } else if (type.equals("muitl") && temporaryValue instanceof List) {
                    List<String> mutil_value = (List) temporaryValue;
                    List<FilterEntry.SubFilterEntry> listsub = mode.subFilterData;
                    if (listsub != null && !listsub.isEmpty()) {
                        for (FilterEntry.SubFilterEntry sub_mode : mode.subFilterData) {
                            if (sub_mode == null) {
                                continue;
                            }
                            // All subs are cleared first so that values dropped from the list are
                            // deselected. Example: list ["a","c"] over subs a, b, c leaves a and c
                            // selected.
                            sub_mode.selected = false;
                        }
                        if (mutil_value != null && !mutil_value.isEmpty()) {
                            for (FilterEntry.SubFilterEntry sub_mode : mode.subFilterData) {
                                if (sub_mode == null) {
                                    continue;
                                }

                                for (String each : mutil_value) {
                                    if (!TextUtils.isEmpty(each) && each.equals(sub_mode.filterValue)) {
                                        sub_mode.selected = true;
                                        break;
                                    }
                                }

                            }
                        }

                    }

                } else if (type.equals("none") && temporaryValue instanceof Map) {
                    // Bounds present overwrite the entry. A missing "min" resets filterMinNum
                    // to -1, the unset bound.
                    Map<String, Long> moneyMap = (Map<String, Long>) temporaryValue;
                    if (moneyMap.containsKey("min")) {
                        mode.filterMinNum = moneyMap.get("min");
                    } else {
                        mode.filterMinNum = -1;
                    }

                    if (moneyMap.containsKey("max")) {
                        mode.filterMaxNum = moneyMap.get("max");
                    } else {
                        mode.filterMaxNum = -1;
                    }
                }

            } else {
                // Codes absent from the map lose every selection and both bounds, with -1 meaning
                // unset.
                List<FilterEntry.SubFilterEntry> listsub = mode.subFilterData;
                if (listsub != null && !listsub.isEmpty()) {
                    for (FilterEntry.SubFilterEntry sub_mode : mode.subFilterData) {
                        if (sub_mode == null) {
                            continue;
                        }
                        sub_mode.selected = false;
                    }
                }
                mode.filterMaxNum = -1;
                mode.filterMinNum = -1;
            }
        }

    }


    public List<FilterEntry> getFilterEntryList() {

        return filterEntryList;
    }

    public final void initFilterData() {
        // The parse only runs while filterEntryList is null, so a second call keeps the existing
        // entry objects and their selected flags.
        String fileString = AssetsUtils.getConfigJson("search_filter_data.json", AppGlobals.getApplication());

        if (filterEntryList == null) {
            filterEntryList = JSON.parseArray(fileString, FilterEntry.class);
        }

        if (filterEntryList == null || filterEntryList.isEmpty()) {
            return;
        }

        // Null entries are skipped. If two entries share a filterCode, the later one's type wins.
        for (int i = 0; i < filterEntryList.size(); i++) {
            if (filterEntryList.get(i) == null) {
                continue;
            }
            filterTypeMap.put(filterEntryList.get(i).filterCode, filterEntryList.get(i).filterType);
        }
    }

    public boolean isFilterEmpty() {

        // Returns true when every value is null, an empty String, an empty List or an empty Map,
        // and also when mapFilter itself is empty. Values of any other type are ignored.
        for (Object obj : mapFilter.values()) {
            if (obj == null) {
                continue;
            }

            if (obj instanceof String) {
                if (!TextUtils.isEmpty((String) obj)) {
                    return false;
                }
            } else if (obj instanceof List) {
                if (!((List) obj).isEmpty()) {
                    return false;
                }
            } else if (obj instanceof Map) {
                if (!((Map) obj).isEmpty()) {
                    return false;
                }
            }

        }

        return true;
    }

  public void  syncMapVaule(){
      // Runs only over "none" entries, pushing their filterMinNum and filterMaxNum into mapFilter.
      // Example: an entry with min 1000 and max -1, against a map of {min 500, max 2000}, becomes
      // {min 1000}, and hasChange turns true.
      for (FilterEntry mode : filterEntryList) {

          if (mode == null) {
              continue;
          }
           String type=mode.filterType;
           String temporaryKey = mode.filterCode;

           if(!type.equals("none")){

               continue;
           }
           if(mapFilter.containsKey(temporaryKey)){
               // The cast assumes any existing value under a "none" code is a Map.
               Map<String,Long> moneyMap=(Map<String,Long>)mapFilter.get(temporaryKey);
               if(mode.filterMinNum>=0){
                   if(moneyMap.containsKey("min")){
                       long minMoney=moneyMap.get("min");
                       if(minMoney!=mode.filterMinNum){
                           moneyMap.put("min",mode.filterMinNum);
                           hasChange=true;
                       }
                   }else{
                         moneyMap.put("min",mode.filterMinNum);
                         hasChange=true;
                   }

               }else{
                    if(moneyMap.containsKey("min")){
                        hasChange=true;
                        moneyMap.remove("min");
                    }

               }

               if(mode.filterMaxNum>=0){
                   if(moneyMap.containsKey("max")){
                       long maxMoney=moneyMap.get("max");
                       if(maxMoney!=mode.filterMaxNum){
                           moneyMap.put("max",mode.filterMaxNum);
                           hasChange=true;
                       }
                   }else{
                       moneyMap.put("max",mode.filterMaxNum);
                       hasChange=true;
                   }

               }else{
                   if(moneyMap.containsKey("max")){
                       hasChange=true;
                       moneyMap.remove("max");
                   }
               }

           }else{
               // The new map is stored only when at least one bound is 0 or more, so an untouched
               // range adds no key.
               Map<String,Long> localMap=new HashMap<>();
               if(mode.filterMinNum>=0){
                    localMap.put("min",mode.filterMinNum);
                    hasChange=true;
               }
               if(mode.filterMaxNum>=0){
                   localMap.put("max",mode.filterMaxNum);
                   hasChange=true;
               }

               if(!localMap.isEmpty()){
                   mapFilter.put(temporaryKey,localMap);
               }

           }

      }
  }

    /**
     * 初始化数据
     */
    public void initFilter() {
        mergeFilterEntryList();
    }

    /**
     * 添加数据
     */
    public void addFilter(String key, Object value) {
        // hasChange and the range sync happen before the argument check, so even a call with an
        // empty key or null value commits the typed bounds.
        hasChange = true;

        syncMapVaule();

        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (mapFilter.containsKey(key)) {
            String type = filterTypeMap.get(key);
            // A "single" value replaces any earlier one. Codes of type "none" are never added
            // here.
            if (type.equals("single")) {
                mapFilter.put(key, value);
            } else if (type.equals("muitl")) {
                Object object = mapFilter.get(key);
                // Appends without checking for duplicates, so adding the same value twice stores
                // it twice.
                if (object instanceof List) {
                    ((List) object).add(value);
                }
            }
        } else {
            String type = filterTypeMap.get(key);
            if (type.equals("single")) {
                mapFilter.put(key, value);
            } else if (type.equals("muitl")) {
                // A non-String value still stores an empty list under the key.
                List<String> list = new ArrayList<>();
                if (value instanceof String) {
                    list.add((String) value);
                }
                mapFilter.put(key, list);
            }

        }
    }


    /**
     * 删除数据
     */
    public void removeFilter(String key, Object value) {
        // Unlike addFilter, no syncMapVaule runs here.
        hasChange = true;

        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        if (mapFilter.containsKey(key)) {
            String type = filterTypeMap.get(key);
            if (type.equals("single")) {
                // Drops the whole key whatever value was passed.
                mapFilter.remove(key);
            } else if (type.equals("muitl")) {
                Object object = mapFilter.get(key);
                if (object instanceof List) {
                    ((List) object).remove(value);
                }
            } else {
                // For range codes, the keys of the passed Map name the bounds to drop. Example: a
                // value of {min: 0} removes "min" and keeps "max".
                Object moneyObject = mapFilter.get(key);
                if (moneyObject instanceof Map && value instanceof Map) {
                    Map<String, Long> remoeMap = (Map) value;
                    Set<String> setMoney = remoeMap.keySet();
                    for (String str : setMoney) {
                        ((Map) moneyObject).remove(str);
                    }
                }
            }
        }
    }

    /**
     * 清除数据
     */
    public void resetFilter() {

        hasChange = true;
        // Keeps sortField and cateId; resetParams clears those too.
        mapFilter.clear();

    }

    /**
     * 重置默认参数与数据回复
     */
    public void resetParams() {
        hasChange = true;
        initDefaultSort();
        mapFilter.clear();
        cateId = "";
    }


    public boolean hasChange() {
        return hasChange;
    }

    public JSONObject buildSearchParams() {
        JSONObject object = new JSONObject();
        Set<Map.Entry<String, Object>> setObject = mapFilter.entrySet();
        for (Map.Entry<String, Object> entry : setObject) {

            String key = entry.getKey();
            Object value = entry.getValue();

            // List values become flags, except for "styles" and "colors", whose entries are
            // gathered into a list under the same key.
            if (value instanceof List) {
                List<String> single_list = (List) value;
                if (single_list == null || single_list.isEmpty()) {
                    continue;
                }

                List<String> otherColors = new ArrayList<>();

                for (String temer : single_list) {
                    if (TextUtils.isEmpty(temer)) {
                        continue;
                    }

                    if (key.equals("styles") || key.equals("colors")) {
                        otherColors.add(temer);
                        continue;
                    }

                    if (temer.equals("soldCountMin")) {
                        object.put("soldCountMin", 1);
                        continue;
                    }

                    // One shared JSONObject collects every key, so "tmall" followed by "taobao"
                    // first puts bcType "B" and then removes it, sending no bcType.
                    if (object.containsKey("bcType") && (temer.equals("tmall") || temer.equals("taobao"))) {
                        object.remove("bcType");
                        continue;
                    }

                    if (temer.equals("tmall")) {
                        object.put("bcType", "B");
                        continue;
                    }

                    if (temer.equals("taobao")) {
                        object.put("bcType", "C");
                        continue;
                    }

                    // Any other non-empty value becomes a top-level key set to true.
                    object.put(temer, Boolean.TRUE);

                }

                if (key.equals("styles") || key.equals("colors")) {
                    object.put(key, otherColors);
                }

            } else if (value instanceof Map) {
                Map<String, Long> money = (Map) value;

                // When both bounds are set and reversed, they are swapped inside mapFilter itself.
                // Example: min 5000 and max 1000 are stored and sent as From 1000 and To 5000.
                if (money.containsKey("min") && money.containsKey("max") && money.get("max") >= 0 && money.get("min") >= 0) {
                    long maxMoney = money.get("max");
                    long minMoney = money.get("min");
                    if (maxMoney < minMoney) {
                        money.put("min", maxMoney);
                        money.put("max", minMoney);
                    }

                }

                // Bounds go out as key+"From" and key+"To"; negative bounds mean unset and are
                // skipped.
                if (money.containsKey("min") && (money.get("min") >= 0)) {
                    object.put(key + "From", money.get("min"));
                }
                if (money.containsKey("max") && (money.get("max") >= 0)) {
                    object.put(key + "To", money.get("max"));
                }
            }
        }

        // sortField is always put.
        object.put("sortField", sortField);

        if (!TextUtils.isEmpty(cateId)) {
            List<String> cateList = new ArrayList<>();
            cateList.add(cateId);
            object.put("toppingCateIds", cateList);
        }

        /**
         * 每次创建searchParams就是已经被应用过了
         */
        hasChange = false;

        countTotal = -1;

        // Merging again makes the entries show the values as sent, including swapped bounds.
        mergeFilterEntryList();

        return object;
    }
}
