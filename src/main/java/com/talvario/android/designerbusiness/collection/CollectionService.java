/*
 * Builds and sends two kinds of collection network requests. One is a collect request carrying an
 * item-to-content mapping, and the other adds to or removes from a selection. Each submit method
 * builds its request, sends it with TalvarioMtopfit.sendRawRequest, and maps the asynchronous
 * result to the optional CollectionCallback. Callers get the shared instance from getInstance.
 */
package com.talvario.android.designerbusiness.collection;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionService {

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the single instance once, without explicit locking.
     */
    private static class InstanceHolder {
        static final CollectionService instance = new CollectionService();
    }

    public static CollectionService getInstance() {
        return InstanceHolder.instance;
    }

    private CollectionService() {

    }

    public interface CollectionCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Wraps the one item id in a list. True gives an add request and false gives a remove request,
     * both returned as the shared base type.
     */
    public BaseTalvarioRequest buildSelectionRequest(boolean isCollect, String itemId) {
        BaseTalvarioRequest request;
        List<String> itemIds = new ArrayList<>();
        itemIds.add(itemId);
        if (isCollect) {
            NewCollectionAddMtopRequest addMtopRequest = new NewCollectionAddMtopRequest();
            addMtopRequest.setItemIds(itemIds);
            request = addMtopRequest;
        } else {
            NewCollectionRemoveMtopRequest removeMtopRequest = new NewCollectionRemoveMtopRequest();
            removeMtopRequest.setItemIds(itemIds);
            request = removeMtopRequest;
        }
        return request;
    }

    /**
     * With isCollect true, itemId "12" and contentId "34", the context is serviceCode "collect",
     * bizCode "user_collect_operator" and itemCollectReq {"12":"34"}. False switches bizCode to
     * "user_unCollect_operator".
     */
    public CollectionMtopRequest buildCollectRequest(boolean isCollect, String itemId, String contentId) {
        CollectionMtopRequest mtopRequest = new CollectionMtopRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("serviceCode", "collect");
        if (isCollect) {
            params.put("bizCode", "user_collect_operator");
        } else {
            params.put("bizCode", "user_unCollect_operator");
        }
        JSONObject contentObject = new JSONObject();
        contentObject.put(itemId, contentId);
        params.put("itemCollectReq", contentObject);
        mtopRequest.setContext(params);
        return mtopRequest;
    }

    /**
     * Reports failure on a transport error, on a null response, or when the API does not report
     * success. Every callback is skipped when listener is null.
     */
    public void submitCollection(boolean isCollect, String itemId, String contentId, final CollectionCallback listener) {
        CollectionMtopRequest request = buildCollectRequest(isCollect, itemId, contentId);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onSuccess(IMtopResponse mtopResponse) {
                if (mtopResponse != null && mtopResponse.isApiSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Works the same way as submitCollection but sends the add or remove selection request, so the
     * same three cases lead to failure.
     */
    public void submitSelection(boolean isCollect, String itemId, final CollectionCallback listener) {
        BaseTalvarioRequest request = buildSelectionRequest(isCollect, itemId);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onSuccess(IMtopResponse mtopResponse) {
                if (mtopResponse != null && mtopResponse.isApiSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }
        });
    }

}
