/*
 * Requests one page of collection results at a time for a single tab and sends the first page or
 * each following page to the view. The request is built from the tab entry's service code, biz
 * code and item types, plus the limit and offset from the previous response. The shared pageInfo
 * field decides whether a response or failure counts as the first page, and the loading flag keeps
 * requests from overlapping. setTabEntry must be called before loadPage, or loadPage returns
 * without requesting anything.
 */
package com.talvario.designermine.collection.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.BasePresenter;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designermine.collection.entry.CollectionTabEntry;
import com.talvario.designermine.collection.interfaces.CollectionItemView;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

public class CollectionItemPresenter extends BasePresenter<CollectionItemView> {

    /**
     * Paging fields from the first child of the last non-empty response. It stays null until the
     * first page succeeds and is never reset, so the presenter only pages forward.
     */
    private JSONObject pageInfo;
    private CollectionTabEntry tabEntry;
    /**
     * Set before the request and cleared in every callback path, so calls made while a request is
     * in flight are ignored.
     */
    private boolean loading;

    public void setTabEntry(CollectionTabEntry tabEntry) {
        this.tabEntry = tabEntry;
    }


    public void loadPage() {
        if (tabEntry == null) {
            return;
        }
        if(loading){
            return;
        }
        loading = true;
        JSONObject jo = new JSONObject();
        if (!TextUtils.isEmpty(tabEntry.getServiceCode())) {
            jo.put("serviceCode", tabEntry.getServiceCode());
        }
        if (!TextUtils.isEmpty(tabEntry.getBizCode())) {
            jo.put("bizCode", tabEntry.getBizCode());
        }
        // The item types are sent as an array, and only when there is at least one.
        if (tabEntry.getItemTypeEn() != null && tabEntry.getItemTypeEn().length > 0) {
            jo.put("itemTypeEnList", tabEntry.getItemTypeEn());
        }
        // The first request sends no limit or offset; later requests copy both as strings from the
        // previous response's fields.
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
                DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(result);
                // A response counts as empty unless its first child exists and has at least one
                // child of its own. An empty first page shows the empty view, and an empty later
                // page ends load-more.
                if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().size() == 0 || dxContainerModel.getChildren().get(0) == null || dxContainerModel.getChildren().get(0).getChildren() == null || dxContainerModel.getChildren().get(0).getChildren().size() == 0) {
                    loading = false;
                    if (pageInfo == null) {
                        getUi().showEmptyView();
                    } else {
                        getUi().loadMoreEnd();
                    }
                    return;
                }

                if (pageInfo == null) {
                    getUi().updateFirstData(result);
                } else {
                    getUi().loadMoreData(dxContainerModel.getChildren().get(0));
                }
                // The fields of the first child become the cursor for the next call. If the
                // hasMore key is missing, paging stays open.
                pageInfo = dxContainerModel.getChildren().get(0).getFields();
                if (pageInfo.containsKey("hasMore") && !pageInfo.getBoolean("hasMore")) {
                    getUi().loadMoreEnd();
                }
                loading=false;
            }

            @Override
            public void onError(String msg) {
                // pageInfo is left unchanged, so a retry after a failed later page asks for the
                // same offset again.
                loading=false;
                if (pageInfo == null) {
                    getUi().showErrorView();
                } else {
                    getUi().loadMoreError();
                }
            }
        });
    }

}
