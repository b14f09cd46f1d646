/*
 * Pages image-search results for one anchor entry. loadPage builds request parameters from the
 * entry and the stored sort and image URL, sends them with requestHavana, reads hasNext from a
 * nested response object and posts the wrapped result to resultLiveData on the main thread. The
 * loadPage code and its callbacks share pageNo, loading and requestCount, and requestCount tags
 * each request so late responses are dropped. setSortDesc and setImgUrl must be called before
 * loadPage for their values to be sent, and retry reloads the last entry from page one.
 */
package com.talvario.designersearch.imgsearch.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ImageSearchResultViewModel extends ViewModel {
    public static final int PAGE_SIZE = 20;
    public static final String PAGE_NAME = "imagesearch_result_page_TPDesigner_common_biz";
    /**
     * On a successful response resultJson holds the raw response, while a failure delivers one
     * with null resultJson; hasNext stays false unless the response carries the flag.
     */
    public class ImageSearcItemResultData{
        public JSONObject resultJson;
        public int pageNo;
        public boolean hasNext;
    }
    public MutableLiveData<Event<ImageSearcItemResultData>> resultLiveData = new MutableLiveData<>();

    private ImageSearchAnchorEntry anchorEntry;
    /**
     * Raised once per started request; callbacks compare their captured id with it to tell whether
     * they are still the newest.
     */
    private int requestCount = 0;

    /**
     * Last page requested, counted from 1: after a reset it is 0, so the first request sends 1.
     */
    private int pageNo;
    private boolean loading;

    private String imgUrl;
    private String sortDesc;

    public void setSortDesc(String sortDesc) {
        this.sortDesc = sortDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * pageNo and pageSize are always sent; the other keys only when an entry is given. Only the
     * first selected category is sent: with categories [A unselected, B selected, C selected],
     * cate is B's id, and with none selected cate is left out.
     */
    public JSONObject buildParams(ImageSearchAnchorEntry imageSearchAnchorEntry) {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        if(imageSearchAnchorEntry != null) {
            params.put("bbox", imageSearchAnchorEntry.bbox);
            params.put("bboxFloat", imageSearchAnchorEntry.bboxFloat);
            if(imageSearchAnchorEntry.categoryList != null && !imageSearchAnchorEntry.categoryList.isEmpty()) {
                for(int i = 0; i < imageSearchAnchorEntry.categoryList.size(); i++) {
                    if(imageSearchAnchorEntry.categoryList.get(i) != null && imageSearchAnchorEntry.categoryList.get(i).selected) {
                        params.put("cate", imageSearchAnchorEntry.categoryList.get(i).categoryId);
                        break;
                    }
                }
            }
            params.put("manmadeKey", imageSearchAnchorEntry.manmadeKey);
            params.put("sortDesc", sortDesc);
            params.put("imgUrl", imgUrl);
        }
        return params;
    }

    /**
     * init resets pageNo to 0 and clears loading, so a new query starts even while an older one is
     * in flight. Without init, the call is ignored while loading. Each call that proceeds bumps
     * requestCount, so only the newest result reaches the LiveData.
     */
    public void loadPage(ImageSearchAnchorEntry imageSearchAnchorEntry, boolean init) {
        if(init) {
            loading = false;
            pageNo = 0;
        }
        if(loading) return;
        // Incremented before the request is built: after init 0 becomes 1, and the next call
        // without init sends 2.
        pageNo++;
        int requestId = ++requestCount;
        this.anchorEntry = imageSearchAnchorEntry;
        // The request runs when the chain is subscribed at the end of this method, so buildParams
        // reads the pageNo already incremented above. Subscribing sets loading; finishing clears
        // it only if no newer request has started, and the observer runs on the main thread, as
        // setValue requires.
        Single.create((SingleOnSubscribe<JSONObject>) emitter -> {
            SjjDxcMtopUtil.requestHavana(PAGE_NAME, buildParams(imageSearchAnchorEntry), new SjjDxcMtopUtil.SjjDxcListener() {
                @Override
                public void onSuccess2(JSONObject result) {
                    if(emitter != null) emitter.onSuccess(result);
                }

                @Override
                public void onError(String err) {
                    if(emitter != null) emitter.onError(null);
                }
            });
        }).map(new Function<JSONObject, ImageSearcItemResultData>() {
            @Override
            public ImageSearcItemResultData apply(JSONObject result) throws Exception {
                ImageSearcItemResultData resultData = new ImageSearcItemResultData();
                resultData.resultJson = result;
                // Reads the field when the response arrives, not the value captured when the
                // request started.
                resultData.pageNo = pageNo;
                // Any missing level of the data, data, container, fields chain leaves hasNext
                // false.
                if(result.getJSONObject("data") != null &&
                        result.getJSONObject("data").getJSONObject("data") != null &&
                        result.getJSONObject("data").getJSONObject("data").getJSONObject("container_imageserach_item_sec_TPDesigner_common_biz") != null &&
                        result.getJSONObject("data").getJSONObject("data").getJSONObject("container_imageserach_item_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                    JSONObject fieldsObject = result.getJSONObject("data").getJSONObject("data").getJSONObject("container_imageserach_item_sec_TPDesigner_common_biz").getJSONObject("fields");
                    if(fieldsObject.containsKey("hasNext")) {
                        resultData.hasNext = fieldsObject.getBoolean("hasNext");
                    }
                }
                return resultData;
            }
        }).observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> loading = true)
            .doFinally(()-> { if(requestId == requestCount) loading = false; })
            .subscribe(new SingleObserver<ImageSearcItemResultData>() {
                @Override
                public void onSubscribe(Disposable d) {

                }
            
                @Override
                public void onSuccess(ImageSearcItemResultData imageSearcItemResultData) {
                    // Drops late results: if requests 1 and 2 are both pending, a response to 1
                    // arriving after requestCount reached 2 is ignored.
                    if(requestId != requestCount) return;
                    resultLiveData.setValue(new Event<>(imageSearcItemResultData));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if(requestId != requestCount) return;
                    // The failure still posts a result carrying the page number, then steps pageNo
                    // back so the next call asks for the same page: a failed page 3 leaves pageNo
                    // at 2, and the next loadPage sends 3 again.
                    ImageSearcItemResultData result = new ImageSearcItemResultData();
                    result.pageNo = pageNo;
                    resultLiveData.setValue(new Event(result));
                    pageNo--;
                }
            });
    }

    /**
     * Passing init true resets paging and lets the new request start even while another is
     * loading.
     */
    public void retry() {
        loadPage(anchorEntry, true);
    }

    /**
     * Returns the same instance as the public field.
     */
    public MutableLiveData<Event<ImageSearcItemResultData>> getResultLiveData() {
        return resultLiveData;
    }

}
