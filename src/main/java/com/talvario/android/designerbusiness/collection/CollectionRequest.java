/*
 * Handles a list-type state request by turning each JSON entry that has a "stateId" of the form
 * "itemId:contentId" into a collect or uncollect call to CollectionService. The calls run
 * asynchronously, and the caller's callback is answered at once.
 */
package com.talvario.android.designerbusiness.collection;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionRequest implements IRequest {
    @Override
    public void requestList(ArrayList<Object> arrayList, IRequestCallBack iRequestCallBack) {
        // An exception in one entry is caught inside the loop, so the rest of the entries are
        // still processed.
        for (Object data : arrayList) {
            try {
                if (data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject.containsKey("stateId")) {
                        String stateId = jsonObject.getString("stateId");
                        if (stateId.contains(":")) {
                            // For "12:34", itemId is "12" and contentId is "34". For "12:", split
                            // drops the trailing empty string, which leaves length 1, so the entry
                            // is skipped.
                            String[] strings = stateId.split(":");
                            if (strings.length < 2) {
                                continue;
                            }
                            String itemId = strings[0];
                            String contentId = strings[1];
                            // True submits a collect operation and false submits an uncollect,
                            // both sent through the collect request that carries the
                            // item-to-content mapping.
                            boolean select = jsonObject.getBoolean("select");
                            CollectionService.getInstance().submitCollection(select, itemId, contentId, new CollectionService.CollectionCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs right after the requests are sent, not after they finish, so the caller gets a null
        // result whatever the outcome.
        iRequestCallBack.onResult(null);
    }

    @Override
    public void requestMap(HashMap<String, Object> hashMap, IRequestCallBack iRequestCallBack) {

    }
}
