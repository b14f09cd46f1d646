/*
 * Lazily created singleton that sends add-collection and remove-collection requests through
 * BaseService. Both build the same parameter map from the collect type, object IDs and caller
 * extras. They differ only in API name, and in that add pins version 1.2 while remove uses the
 * doRequest overload without a version.
 */
package com.taobao.android.community.collection;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.core.BaseService;

import java.util.HashMap;

import tb.ResponseCallback;

public class CollectionService extends BaseService implements CollectionApi {
    private static final String API_ADD_COLLECTION = "mtop.taobao.aihome.collect.addCollect";
    private static final String API_REMOVE_COLLECTION = "mtop.taobao.aihome.collect.removeCollect";

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final CollectionService INSTANCE = new CollectionService();
    }

    public static CollectionApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void addCollection(String collectType, String objectIds, HashMap<String, String> param, ResponseCallback<JSONObject> callback) {
        HashMap<String, String> addParam = buildParam(collectType, objectIds, param);
        doRequest(API_ADD_COLLECTION, "1.2", addParam, callback);
    }

    @Override
    public void removeCollection(String collectType, String objectIds, HashMap<String, String> param, ResponseCallback<JSONObject> callback) {
        HashMap<String, String> addParam = buildParam(collectType, objectIds, param);
        doRequest(API_REMOVE_COLLECTION, addParam, callback);
    }

    private HashMap<String, String> buildParam(String collectType, String objectIds, HashMap<String, String> param) {
        HashMap<String, String> map = new HashMap<>();
        map.put("collectType", collectType);
        map.put("objectIds", objectIds);
        // Caller entries go in after the two fixed keys, so a caller param named collectType or
        // objectIds overwrites them; a null param map adds nothing.
        if (param != null) {
            map.putAll(param);
        }
        return map;
    }
}
