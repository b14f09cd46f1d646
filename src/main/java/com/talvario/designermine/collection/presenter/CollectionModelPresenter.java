/*
 * Requests pages of the models in one package, optionally narrowed by a tag filter whose keys are
 * merged into the request. initParams must run before loadPage, because loadPage copies params
 * into every request. The first non-empty response also supplies the tag list, marks the first tag
 * as selected and adopts its params as the current filter. The request code and its callbacks
 * share pageInfo and filter: changing the filter restarts paging, and a response for an older
 * filter is discarded.
 */
package com.talvario.designermine.collection.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.BasePresenter;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designermine.collection.entry.TagFilterEntry;
import com.talvario.designermine.collection.interfaces.CollectionModeView;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionModelPresenter extends BasePresenter<CollectionModeView> {
    /**
     * packageId is replaced on each initParams call; serviceCode and bizCode are constants.
     */
    private Map<String, String> params;
    /**
     * Null means the next non-empty response is handled as the first page.
     */
    private JSONObject pageInfo;
    /**
     * Merged after params, so a filter key with the same name overrides the base value.
     */
    private JSONObject filter;

    // tag filters are only read from the first successful response
    private boolean tagFilterPending = true;


    public void initParams(String packageId) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("packageId", packageId);
        params.put("serviceCode", "collect");
        params.put("bizCode", "user_model_in_package");
    }

    public void loadDefault() {
        loadPage(null);
    }

    public void loadPage(JSONObject data) {
        // a different filter restarts paging
        if (filter != data) {
            pageInfo = null;
            filter = data;
        }
        // Captured so the callback can tell whether the filter changed while this request was in
        // flight.
        final JSONObject requestFilter = filter;

        JSONObject jo = new JSONObject();
        jo.putAll(params);
        if (filter != null) {
            jo.putAll(filter);
        }
        if (pageInfo != null) {
            if (pageInfo.containsKey("limit")) {
                jo.put("limit", pageInfo.getString("limit"));
            }
            if (pageInfo.containsKey("offset")) {
                jo.put("offset", pageInfo.getString("offset"));
            }
        }

        SjjDxcMtopUtil.requestWithParams("collection_result_page_TPDesigner_common_biz", jo, new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject result) {
                // a response for a filter that is no longer selected is dropped
                if (filter != requestFilter) {
                    return;
                }
                DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(result);
                if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().size() == 0 || dxContainerModel.getChildren().get(0) == null || dxContainerModel.getChildren().get(0).getChildren() == null || dxContainerModel.getChildren().get(0).getChildren().size() == 0) {
                    // On an empty response tagFilterPending stays true, so the tags are read from
                    // the next non-empty answer.
                    if (pageInfo == null) {
                        getUi().showEmptyView();
                    } else {
                        getUi().loadMoreEnd();
                    }
                    return;
                }
                if (tagFilterPending) {
                    // The tags are read from an array under data.global. If the array is absent,
                    // the view receives a null list.
                    if (result.containsKey("data") && result.getJSONObject("data") != null
                    && result.getJSONObject("data").containsKey("global") 
                    && result.getJSONObject("data").getJSONObject("global") != null
                    && result.getJSONObject("data").getJSONObject("global").containsKey("container_collection_model_filter_sec_TPDesigner_common_biz")
                    && result.getJSONObject("data").getJSONObject("global").getJSONArray("container_collection_model_filter_sec_TPDesigner_common_biz") != null) {
                        JSONArray jo = result.getJSONObject("data").getJSONObject("global").getJSONArray("container_collection_model_filter_sec_TPDesigner_common_biz");
                        List<TagFilterEntry> list = new ArrayList<>();
                        for (int i = 0; i < jo.size(); i++) {
                            JSONObject item = jo.getJSONObject(i);
                            TagFilterEntry tag = new TagFilterEntry();
                            if (item.containsKey("params") && item.getJSONObject("params") != null) {
                                // A tag without params keeps a null filter, so choosing it sends
                                // only the base params.
                                tag.filter = item.getJSONObject("params");
                            }
                            tag.name = item.getString("name");
                            // the first tag is selected by default
                            if (i == 0) {
                                tag.selected = true;
                                // Once the first tag's params are adopted, a later loadPage call
                                // given that same object continues paging instead of restarting.
                                filter = tag.filter;
                            }
                            list.add(tag);
                        }

                        getUi().updateTagFilterData(list);
                        if (list.size() >= 1) {
                            TagFilterEntry filter = list.get(0);
                        }
                    } else {
                        getUi().updateTagFilterData(null);
                    }
                }
                if (pageInfo == null) {
                    // On the first page, the current filter is passed along with the result. After
                    // tag parsing, that filter is the first tag's params.
                    getUi().updateFirstData(filter,result);
                } else {
                    getUi().loadMoreData(dxContainerModel.getChildren().get(0));
                }
                // The fields of the first child become the limit and offset for the next request.
                pageInfo = dxContainerModel.getChildren().get(0).getFields();
                if (pageInfo.containsKey("hasMore") && !pageInfo.getBoolean("hasMore")) {
                    getUi().loadMoreEnd();
                }
                // Cleared only after a non-empty page, so the tags are parsed once.
                tagFilterPending = false;
            }

            @Override
            public void onError(String msg) {
                // A failure changes no state. A retry repeats the same offset, and
                // tagFilterPending keeps its value.
                if (pageInfo == null) {
                    getUi().showErrorView();
                } else {
                    getUi().loadMoreError();
                }
            }
        });
    }

}
