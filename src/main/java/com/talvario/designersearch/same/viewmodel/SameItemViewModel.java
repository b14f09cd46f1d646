/*
 * Holds the state for a same-item list: item id, category, sort order and page counter. It loads
 * data along two paths and publishes each result to observers wrapped in an Event inside LiveData.
 * loadCategories sends a category request and publishes the list, or null when the request fails
 * or comes back empty. loadItems fetches one page through a request built by buildParams, maps the
 * reply into a result carrying its page number and hasNext flag, and delivers it on the main
 * thread. A loading flag blocks overlapping page loads, and a sequence counter drops the results
 * of superseded requests.
 */
package com.talvario.designersearch.same.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designersearch.same.SameItemCategoryEntry;
import com.talvario.designersearch.same.request.SameItemCategoryRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SameItemViewModel extends ViewModel {
    /**
     * Sent as pageSize on every list request.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Number of the last page requested. It is 0 before any load, so the first load asks for page
     * 1.
     */
    private int pageNo;
    /**
     * Incremented once per load. Only the result whose captured seq still matches is published,
     * so an older page that finishes after a newer request is dropped.
     */
    private int requestSeq;

    private String sortDesc;
    private long itemId;

    /**
     * True while a page load is in flight. doOnSubscribe sets it, and only the latest request
     * clears it.
     */
    private boolean loading;

    private String cate;

    private MutableLiveData<Event<List<SameItemCategoryEntry.SameItemCategoryItemEntry>>> categoryLiveData = new MutableLiveData<>();
    private MutableLiveData<Event<SameItemResultData>> resultLiveData = new MutableLiveData<>();

    /**
     * Reads the fields when it is called. It runs inside the subscribe step, after pageNo has been
     * advanced, so the page it sends is the new one. A null sortDesc or cate is still put into the
     * object.
     */
    public JSONObject buildParams() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", PAGE_SIZE);
        jsonObject.put("sortDesc", sortDesc);
        jsonObject.put("itemId", itemId);
        jsonObject.put("cate", cate);

        return jsonObject;
    }
    public void loadCategories(){
        SameItemCategoryRequest request = new SameItemCategoryRequest();
        request.setItemId(itemId);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<SameItemCategoryEntry>() {
            @Override
            public void onError(Throwable e) {
                // A failure, a null reply and an empty list are all reported the same way, as an
                // event with null content.
                categoryLiveData.setValue(new Event<>(null));
            }

            @Override
            public void onSuccess(SameItemCategoryEntry result) {
                if(result == null || result.data == null || result.data.isEmpty()) {
                    categoryLiveData.setValue(new Event<>(null));
                    return;
                }
                categoryLiveData.setValue(new Event<>(result.data));
            }
        });

    }

    public void loadItems(boolean isRefresh) {
        // A refresh clears the guard and resets the counter, so it always goes ahead and asks for
        // page 1, even while another load is running. The sequence check then ignores the older
        // load.
        if (isRefresh) {
            loading = false;
            pageNo = 0;
        }
        if (loading) {
            return;
        }
        // The page is advanced before the params are built. After pages 1 and 2, this call sends
        // pageNo 3. seq records which request this is.
        pageNo++;
        int seq = ++requestSeq;
        Single.create(new SingleOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(SingleEmitter<JSONObject> emitter) throws Exception {
                // The network callback completes the Single. No subscribeOn is applied, so the
                // request starts on the thread that calls loadItems.
                SjjDxcMtopUtil.requestHavana("suggest_product_list_page_TPDesigner_common_biz", buildParams(), new SjjDxcMtopUtil.SjjDxcListener() {
                    @Override
                    public void onSuccess2(JSONObject mtopResponse) {
                        if (emitter != null) {
                            emitter.onSuccess(mtopResponse);
                        }
                    }

                    @Override
                    public void onError(String errorCode) {
                        if (emitter != null) {
                            emitter.onError(null);
                        }
                    }
                });
            }
        }).map(new Function<JSONObject, SameItemResultData>() {
            @Override
            public SameItemResultData apply(JSONObject jsonObject) throws Exception {
                SameItemResultData resultData = new SameItemResultData();
                resultData.data = jsonObject;
                // pageNo is read from the field when the reply is mapped; it is not captured along
                // with seq.
                resultData.pageNo = pageNo;

                // hasNext is set only when the nested data.data container fields object exists and
                // contains the key. Otherwise it keeps the default false.
                if (jsonObject.getJSONObject("data") != null &&
                        jsonObject.getJSONObject("data").getJSONObject("data") != null &&
                        jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_suggest_product_sec_TPDesigner_common_biz") != null &&
                        jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_suggest_product_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {

                    JSONObject jsonfield = jsonObject.getJSONObject("data").getJSONObject("data").getJSONObject("container_suggest_product_sec_TPDesigner_common_biz")
                            .getJSONObject("fields");

                    if (jsonfield.containsKey("hasNext")) {
                        resultData.hasNext = jsonfield.getBoolean("hasNext");
                    }

                }

                return resultData;
            }
        }).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> {
                    if (seq == requestSeq) {
                        loading = false;
                    }
                })
                .subscribe(new SingleObserver<SameItemResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SameItemResultData sameItemResultData) {
                // A stale success is dropped without publishing any event.
                if (seq == requestSeq) {
                    resultLiveData.setValue(new Event<>(sameItemResultData));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A stale failure neither publishes nor touches pageNo, which leaves the counter
                // to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                // A current failure still publishes a result with no data and hasNext false. pageNo then
                // steps back so the next load retries the same page. Example: page 3 fails, the
                // event carries 3, the counter returns to 2, and the next call requests 3 again.
                SameItemResultData resultData = new SameItemResultData();
                resultData.pageNo = pageNo;
                resultLiveData.setValue(new Event<>(resultData));
                pageNo--;
            }
        });
    }

    /**
     * An inner, non-static class, so each instance refers to its view model. data holds the raw
     * reply and stays null on failure.
     */
    public class SameItemResultData {
        public JSONObject data;
        public boolean hasNext;
        public int pageNo;
    }

    public MutableLiveData<Event<List<SameItemCategoryEntry.SameItemCategoryItemEntry>>> getCategoryLiveData() {
        return categoryLiveData;
    }

    public MutableLiveData<Event<SameItemResultData>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Same as loadItems(true).
     */
    public void refresh() {
        loadItems(true);
    }

    /**
     * The setters only store values. They take effect on the next buildParams call or category
     * request.
     */
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }
}
