/*
 * Loads a tag's item list page by page and checks whether the user follows the tag, publishing
 * both to the fragment as one-shot Event values in LiveData. Pages are requested through
 * SjjDxcMtopUtil.requestHavana inside an Rx Single; the response is mapped on the io scheduler and
 * delivered on the main thread. pageNo, loading and requestSeq guard paging together: a first-page
 * call resets them, load-more calls are ignored while one is in flight, and only the newest
 * request may publish a result or clear the loading flag. setTagAndTopItem must be called before
 * loadItems or checkFollowStatus.
 */
package com.talvario.designeritemize.tag;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TagItemListViewModel extends ViewModel {
    public static final String TAG_ITEM_PAGE_NAME = "tags_item_list_page_TPDesigner_common_biz";
    public static final int PAGE_SIZE = 20;
    /**
     * Number of the last requested page; it is 0 before any load, so the first request sends 1.
     */
    private int pageNo = 0;
    /**
     * Every request increments this; a request's callbacks act only while their captured copy
     * still equals it.
     */
    private int requestSeq;
    private String tagLabel;
    private String topItemId;
    private boolean loading;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<Event<TagItemResultData>> itemResult = new MutableLiveData();
    private final MutableLiveData<Event<Boolean>> followResult = new MutableLiveData();

    public void checkFollowStatus(){
        CheckFollowTagRequest request = new CheckFollowTagRequest();
        request.setLabel(tagLabel);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse result) {
                // Both a failed API result and a transport error publish false, so the fragment
                // shows not-followed.
                if (result!=null&& result.isApiSuccess()){
                    boolean data = result.getData().getBoolean("result");
                    followResult.setValue(new Event(data));
                }else {
                    followResult.setValue(new Event(false));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                followResult.setValue(new Event(false));
            }
        });
    }

    /**
     * topPlaceItemId is sent only with the first page, together with the current pageNo, a fixed
     * poolId and PAGE_SIZE.
     */
    public JSONObject buildRequestParams(boolean isFirstPage){
        JSONObject request = new JSONObject();
        request.put("poolId",27);
        request.put("pageNo",pageNo);
        request.put("pageSize",PAGE_SIZE);
        request.put("itemLabelValue",tagLabel);
        if (isFirstPage){
            request.put("topPlaceItemId",topItemId);
        }
        return request;
    }

    public void loadItems(boolean isFirstPage) {
        // A refresh clears loading so it runs even while a load-more is pending; the requestSeq
        // increment below then makes the older request's outcome be ignored.
        if (isFirstPage){
            loading = false;
            pageNo = 0;

        }
        //有loading 的情况下，不响应了。
        if (loading) {
            return;
        }

        // Trace: the first call moves pageNo from 0 to 1 and requestSeq to 1, and the next
        // load-more sends page 2 with sequence 2.
        pageNo++;
        requestSeq++;
        final int loadMoreRequestSeq = requestSeq;

        Single.<JSONObject>create(emitter -> {
            SjjDxcMtopUtil.requestHavana(TAG_ITEM_PAGE_NAME,buildRequestParams(isFirstPage) ,new SingleEmitterDxcListener(this,emitter));
        }).observeOn(Schedulers.io()).map(new Function<JSONObject, TagItemResultData>() {
            @Override
            public TagItemResultData apply(JSONObject jsonObjectStorage) {
                TagItemResultData resultData = new TagItemResultData();
                resultData.json = jsonObjectStorage;

                if (resultData.json.getJSONObject("data")!=null && resultData.json.getJSONObject("data").getJSONObject("data")!=null
                && resultData.json.getJSONObject("data").getJSONObject("data").getJSONObject("container_tags_product_sec_TPDesigner_common_biz")!=null
                && resultData.json.getJSONObject("data").getJSONObject("data").getJSONObject("container_tags_product_sec_TPDesigner_common_biz").getJSONObject("fields")!=null
                ){
                    JSONObject fields = resultData.json.getJSONObject("data").getJSONObject("data").getJSONObject("container_tags_product_sec_TPDesigner_common_biz").getJSONObject("fields");
                    if (fields.containsKey("hasNext")){
                        resultData.hasNext = fields.getBoolean("hasNext");
                    }
                }
                resultData.pageNo = pageNo;
                return resultData;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                loading = true;
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // Only the newest request clears loading, so a superseded one that finishes late
                // cannot reopen load-more while a newer request is running.
                if (loadMoreRequestSeq == requestSeq) {
                    loading = false;
                }
            }
        }).subscribe(new SingleObserver<TagItemResultData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(TagItemResultData result) {
                // Results from superseded requests are dropped.
                if (loadMoreRequestSeq == requestSeq) {
                    itemResult.setValue(new Event(result));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the newest request's error is published, as a null event.
                if (loadMoreRequestSeq == requestSeq) {
                    // Rolling pageNo back makes the next load-more ask for the same page again.
                    pageNo--;
                    itemResult.setValue(new Event(null));
                }
            }
        });
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops delivery from requests still in flight once the view model is cleared.
        disposables.dispose();
    }

    public MutableLiveData<Event<Boolean>> getFollowResult(){
        return followResult;
    }

    public MutableLiveData<Event<TagItemResultData>> getItemResult() {
        return itemResult;
    }

    public void setTagAndTopItem(String tagName, String itemId) {
        this.tagLabel =tagName;
        this.topItemId = itemId;
    }

    /**
     * Holds the raw response JSON, the page number it was mapped with, and whether more pages
     * follow.
     */
    public  class TagItemResultData {
        public JSONObject json;
        public int pageNo;
        public boolean hasNext;
    }

}
