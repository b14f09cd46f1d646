/*
 * Runs a paged request for the user's selection goods and publishes three things through LiveData:
 * the raw JSON response, the filter tags parsed from it, and a load state. Each load first
 * disposes the previous request if it is still running. All values go out through postValue, so
 * callbacks on any thread are allowed. The state moves to Loading on subscribe and then to Empty,
 * Normal or Error.
 */
package com.talvario.android.contribution.selection.model.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.android.contribution.selection.model.request.MySelectionGoodsDXCRequest;
import com.talvario.designerdxc.utils.UltronUtils;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class SelectionGoodsListDataSource {
    private final MutableLiveData<JSONObject> responseLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SelectionGoodsFilterTag>> filterTagsLiveData = new MutableLiveData<>();
    private final MutableLiveData<DataSourceState> stateLiveData = new MutableLiveData<>();
    /**
     * Handle to the request in flight. It is set in onSubscribe and cleared by doFinally when the
     * request ends or is disposed, so disposeRequest acts only on a running request.
     */
    private Disposable disposable;

    /**
     * Empty means the parsed filter-tag list is empty, and Normal means it has at least one tag.
     * Neither state looks at the goods in the response.
     */
    public enum DataSourceState {
        Normal,
        Empty,
        Loading,
        Error
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds the tag list with a leading tag that carries the overall total, followed by each
     * server tag that has a positive item count, in server order.
     */
    public static List<SelectionGoodsFilterTag> parseFilterTags(JSONObject response) {
        JSONObject totalTagObj = UltronUtils.getFieldsObject(response,
                "container_contribution_goods_selection_sec_TPDesigner_common_biz");
        JSONObject tagsObj = UltronUtils.getGlobalObject(response,
                "container_goods_selection_filter_tag_sec_TPDesigner_common_biz");
        List<SelectionGoodsFilterTag> filterTagList = new ArrayList<>();
        try {
            if (totalTagObj != null) {
                int total = totalTagObj.getIntValue("total");
                // A total of zero returns an empty list at once, so server tags are ignored and
                // the load reports Empty. When the totals object is missing, no leading tag is
                // added, but server tags are still parsed.
                if (total == 0) {
                    return filterTagList;
                }
                SelectionGoodsFilterTag totalTag = new SelectionGoodsFilterTag();
                totalTag.setName("全部");
                totalTag.setItemCount(total);
                filterTagList.add(totalTag);
            }
            if (tagsObj != null) {
                JSON tagArray = tagsObj.getJSONArray("result");
                if (tagArray != null) {
                    // Round-trips the array through a JSON string so that fastjson binds each
                    // entry to SelectionGoodsFilterTag.
                    List<SelectionGoodsFilterTag> filterTagListInner = JSON.parseArray(tagArray.toJSONString(), SelectionGoodsFilterTag.class);
                    if (filterTagListInner != null) {
                        for (SelectionGoodsFilterTag filterTag : filterTagListInner) {
                            // Tags with a count of zero or less are skipped. For example, counts
                            // 3, 0 and 5 keep only the first and third tags.
                            if (filterTag.getItemCount() > 0) {
                                filterTagList.add(filterTag);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged and the tags collected so far are returned. A partial
            // list can therefore still produce the Normal state.
            e.printStackTrace();
        }
        return filterTagList;
    }

    public LiveData<DataSourceState> getStateLiveData() {
        return stateLiveData;
    }

    public void loadMySelectionGoods(int page, int pageSize, String tagId, String keyWord) {
        // Drops an earlier request still in flight, so its late result cannot overwrite the
        // response, tags or state of this one.
        disposeRequest();
        TalvarioMtopRxfit.requestResponses(
                new MySelectionGoodsDXCRequest(page, pageSize, tagId, keyWord))
                .singleOrError()
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        disposable = null;
                    }
                })
                .subscribe(new SingleObserver<IMtopResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // No observeOn is applied, so callbacks may run off the main thread. That
                        // is why every update here uses postValue rather than setValue.
                        stateLiveData.postValue(DataSourceState.Loading);
                    }

                    @Override
                    public void onSuccess(IMtopResponse result) {
                        JSONObject response = result.getResponse();
                        List<SelectionGoodsFilterTag> filterTags = parseFilterTags(response);
                        // The tags and the raw response are posted on every success, even when the
                        // result is Empty.
                        filterTagsLiveData.postValue(filterTags);
                        responseLiveData.postValue(response);
                        if (filterTags.isEmpty()) {
                            stateLiveData.postValue(DataSourceState.Empty);
                        } else {
                            stateLiveData.postValue(DataSourceState.Normal);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the previous tags and response are left in place, and only
                        // the state changes to Error.
                        stateLiveData.postValue(DataSourceState.Error);
                    }
                });
    }

    public LiveData<List<SelectionGoodsFilterTag>> getFilterTagsLiveData() {
        return filterTagsLiveData;
    }

    public LiveData<JSONObject> getResponseLiveData() {
        return responseLiveData;
    }
}
