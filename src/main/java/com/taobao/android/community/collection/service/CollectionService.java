/*
 * Sends add-collection and remove-collection requests through the inherited doRequest and passes
 * the typed response to the caller's callback. Each request carries a parameter map built from the
 * collect type, the object ids and any extra entries. A single instance is created by a holder
 * class and handed out by getInstance.
 */
package com.taobao.android.community.collection.service;

import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.core.BaseService;
import com.taobao.android.community.core.network.Response;

import java.util.HashMap;

/**
 * 收藏
 */
public class CollectionService extends BaseService<CollectionData> implements ICollectionService{
    /**
     * The add request is sent with version 1.2 and the remove request with version "1.0", both
     * with the same flag set to true.
     */
    private static final String API_ADD_COLLECTION = "mtop.taobao.aihome.collect.addCollect";
    private static final String API_ADD_COLLECTION_VERSION = "1.2";
    private static final String API_REMOVE_COLLECTION = "mtop.taobao.aihome.collect.removeCollect";

    public static ICollectionService getInstance() {
        return InstanceHolder.instance;
    }

    public void addCollection(String collectType, String objectIds, HashMap<String, String> ext,
                                      CallBack<Response<CollectionData>> callback) {
        this.doRequest(API_ADD_COLLECTION, API_ADD_COLLECTION_VERSION, true,
                buildParam(collectType, objectIds, ext), CollectionData.class, callback);
    }

    public void removeCollection(String collectType, String objectIds, HashMap<String, String> ext,
                                    CallBack<Response<CollectionData>> callback) {
        this.doRequest(API_REMOVE_COLLECTION, "1.0", true,
                buildParam(collectType, objectIds, ext), CollectionData.class, callback);
    }

    /**
     * The two fixed keys are written first and the extra entries after them, so an ext entry named
     * "collectType" or "objectIds" replaces the fixed value. A null ext adds nothing.
     */
    private HashMap<String, String> buildParam(String collectType, String objectIds, HashMap<String, String> ext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("collectType", collectType);
        params.put("objectIds", objectIds);
        if (ext != null){
            params.putAll(ext);
        }
        return params;
    }

    /**
     * The JVM initialises this class on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class InstanceHolder {
        private static final CollectionService instance = new CollectionService();
    }
}
