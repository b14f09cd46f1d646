/*
 * Handles a list-type state request by sending an add or remove selection request for each JSON
 * entry that has a "stateId". The whole stateId is used as the item id. On success, a collect
 * notifies the workTable component and an uncollect shows a toast. Both outcomes are recorded as
 * AppMonitor alarms. The caller's callback is answered before any network result.
 */
package com.talvario.android.designerbusiness.collection;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewCollectionRequest implements IRequest {
    @Override
    public void requestList(ArrayList<Object> arrayList, final IRequestCallBack iRequestCallBack) {
        for (Object data : arrayList) {
            try {
                if (data instanceof JSONObject) {
                    // Runs for every JSON entry, even one without a "stateId", before the key is
                    // checked.
                    UserOpManager.getInstance().setEnabled(true);
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject.containsKey("stateId")) {
                        // Unlike the "itemId:contentId" form used elsewhere, the id is taken as
                        // is, with no splitting.
                        String stateId = jsonObject.getString("stateId");
                        boolean select = jsonObject.getBoolean("select");
                        // The callbacks capture this entry's select and stateId, so each response
                        // reports on its own entry even when several are sent in one loop.
                        CollectionService.getInstance().submitSelection(select, stateId, new CollectionService.CollectionCallback() {
                            @Override
                            public void onSuccess() {
                                // On a collect, the item id goes to the workTable component as
                                // "collection_success" and success is recorded with "1". On an
                                // uncollect, a toast confirms it and "0" is recorded.
                                if (select) {
                                    //如果收藏成功了
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("itemId", stateId);
                                    CCManager.callComponentWithParams("workTable", "collection_success", map);
                                    AppMonitor.Alarm.commitSuccess("Page_collection",
                                            "collection_opt", "1");
                                } else {
                                    DesignerToast.showToast(AppGlobals.getApplication(), "取消成功");
                                    AppMonitor.Alarm.commitSuccess("Page_collection",
                                            "collection_opt", "0");
                                }
                            }

                            @Override
                            public void onFailure() {
                                // Records the failure under the same point, with "1" for a failed
                                // collect and "0" for a failed uncollect, so failures can be set
                                // against the success counts.
                                AppMonitor.Alarm.commitFail("Page_collection",
                                        "collection_opt", select ? "1" : "0", "0", "collect opt failed");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called once after the loop has only sent the requests, so the result is null and does
        // not reflect whether they succeeded.
        iRequestCallBack.onResult(null);
    }

    @Override
    public void requestMap(HashMap<String, Object> hashMap, IRequestCallBack iRequestCallBack) {

    }
}
