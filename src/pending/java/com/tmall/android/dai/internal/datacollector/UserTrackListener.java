/*
 * Turns events from a data collector into user-track records and starts the model computations
 * whose UT triggers match them. The listener callback skips "acce" and "gyro" events and builds a
 * UserTrackDO from the event's fields and attribute map. It then tests that record against each
 * Ut-type trigger. A trigger that needs repeated hits keeps its hit counter on the trigger object
 * itself, so the count carries over between events. For each matched model name, a map of string
 * parameters is built and handed to the compute service at normal priority.
 */
package com.tmall.android.dai.internal.datacollector;

import android.text.TextUtils;

import com.taobao.mrt.utils.LogUtil;
import com.taobao.walle.datacollector.core.WADataCollectorData;
import com.taobao.walle.datacollector.core.WADataCollectorListener;
import com.tmall.android.dai.compute.DAIComputeService;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.compute.ComputeServiceImpl;
import com.tmall.android.dai.internal.usertrack.UserTrackDO;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModelTriggerType;
import com.tmall.android.dai.model.DAIModelTriggerUTBaseData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class UserTrackListener implements WADataCollectorListener {

    /**
     * Flattens the record into string parameters, turning null text fields into empty strings. The
     * page is the text before the first dot, so "home.click" gives "home". An input of "..."
     * splits to an empty array and gives "". An empty page name adds no page key at all.
     */
    private Map<String, String> buildUserTrackParams(UserTrackDO data) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "utext");
        String pageName = data.getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            String[] pageNameArray = pageName.split("\\.");
            if (pageNameArray != null && pageNameArray.length > 0) {
                params.put("page", pageNameArray[0]);
            } else {
                params.put("page", "");
            }
        }
        params.put("eventId", "" + data.getEventId());
        params.put("arg1", data.getArg1() == null ? "" : data.getArg1());
        params.put("arg2", data.getArg2() == null ? "" : data.getArg2());
        params.put("arg3", data.getArg3() == null ? "" : data.getArg3());
        Map<String, String> args = data.getArgs();
        // Joins args as comma-separated key=value pairs in the map's iteration order. Entries with
        // a null key are skipped, and a null value yields "key=", so {a=1, b=null} becomes
        // "a=1,b=".
        StringBuilder argsStr = new StringBuilder();
        if (args != null) {
            Iterator<Map.Entry<String, String>> iter = args.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                if (key == null) {
                    continue;
                }
                String value = args.get(key);
                if (argsStr.length() > 0) {
                    argsStr.append(",");
                }
                argsStr.append(key).append("=");
                if (value == null) {
                    argsStr.append("");
                } else {
                    argsStr.append(value);
                }
            }
        }
        params.put("args", argsStr.toString());
        if (AdapterBinder.getUserAdapter() != null) {
            String ownerId = AdapterBinder.getUserAdapter().getUserId();
            params.put("ownerId", ownerId == null ? "" : ownerId);
        }
        // A missing auction id (zero or less) is filled in from args "item_id" with a default of
        // 0. This writes the value back into the record, so later calls on the same record see it.
        if (data.getAuctionId() <= 0) {
            data.setAuctionId(Util.parseLong(args == null ? null : args.get("item_id"), 0L));
        }
        params.put("auctionId", data.getAuctionId() == 0 ? "" : "" + data.getAuctionId());
        params.put("pageStayTime", "" + data.getPageStayTime());
        // createTime repeats the arg3 value.
        params.put("createTime", data.getArg3() == null ? "" : data.getArg3());
        params.put("sessionId", data.getSesionId() == null ? "" : data.getSesionId());
        return params;
    }

    /**
     * Returns null when no triggers are registered; otherwise it returns a set of matched model
     * names, which may be empty. A trigger whose data is not DAIModelTriggerUTBaseData fails the
     * cast, the exception is swallowed, and that trigger is skipped.
     */
    private Set<String> matchModelTriggers(Set<ComputeServiceImpl.ModelTriggerEntityInner> modelTriggerDatas, UserTrackDO userTrackData) {
        if (modelTriggerDatas == null || modelTriggerDatas.isEmpty()) {
            return null;
        }
        Set<String> models = new HashSet<>();
        for (ComputeServiceImpl.ModelTriggerEntityInner one : modelTriggerDatas) {
            if (one == null) {
                continue;
            }
            DAIModelTriggerUTBaseData triggerData = null;
            try {
                triggerData = (DAIModelTriggerUTBaseData) one.triggerData;
            } catch (Exception e) {

            }
            if (triggerData == null) {
                continue;
            }
            if (!triggerData.isMatched(userTrackData)) {
                continue;
            }

            // 需要累计多次命中才触发
            if (triggerData.getTriggerCount() > 1) {
                triggerData.setCurrentCount(triggerData.getCurrentCount() + 1);
                if (triggerData.getCurrentCount() >= triggerData.getTriggerCount()) {
                    triggerData.setCurrentCount(0);
                    models.add(one.modelName);
                }
            } else {
                models.add(one.modelName);
            }
        }
        return models;
    }

    @Override
    public void a(WADataCollectorData data) {
        // Events whose b field is "acce" or "gyro" are dropped before any trigger lookup.
        if (data.b.equals("acce") || data.b.equals("gyro")) {
            return;
        }
        // The cast requires the compute service to be a ComputeServiceImpl.
        Set<ComputeServiceImpl.ModelTriggerEntityInner> triggerDatas
                = ((ComputeServiceImpl) SdkContext.getInstance().getComputeService()).getModelTriggers(DAIModelTriggerType.Ut);

        UserTrackDO userTrackData = new UserTrackDO();
        // With a = "Page_Home" and b = "click", the page name is "Page_Home.click", and
        // buildUserTrackParams later reports page "Page_Home".
        userTrackData.setPageName(data.a + "." + data.b);
        // Every record from this listener carries the fixed event id -19999.
        userTrackData.setEventId(-19999);

        if (data.d != null && data.d.get("arg1") != null) {
            userTrackData.setArg1(data.d.get("arg1").toString());
        }
        if (data.d != null && data.d.get("arg2") != null) {
            userTrackData.setArg2(data.d.get("arg2").toString());
        }
        String arg3 = data.c;
        if (arg3 != null) {
            userTrackData.setArg3(arg3);
        }
        // Copies each non-null attribute as its toString value, so arg1 and arg2 also stay in
        // args.
        if (data.d != null) {
            try {
                Map<String, String> args = new HashMap<>();
                for (Map.Entry<String, Object> entry : data.d.entrySet()) {
                    Object value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    String temp = value.toString();
                    if (temp != null) {
                        args.put(entry.getKey(), temp);
                    }
                }
                userTrackData.setArgs(args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An exception while matching is logged and treated as no match.
        Set<String> modelNames = null;
        try {
            modelNames = matchModelTriggers(triggerDatas, userTrackData);
        } catch (Exception e) {
            LogUtil.c("WADataCollectorPlugin", e.toString());
        }
        if (modelNames == null) {
            return;
        }

        // Parameters are rebuilt for each model, so each runCompute call gets its own map.
        for (String one : modelNames) {
            Map<String, String> params = buildUserTrackParams(userTrackData);
            SdkContext.getInstance().getComputeService().runCompute(one, (Map) params, DAIComputeService.TaskPriority.NORMAL, null);
        }
    }


}
