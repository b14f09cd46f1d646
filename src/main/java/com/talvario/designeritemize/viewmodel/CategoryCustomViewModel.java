/*
 * Loads a paged listing of customized shops and posts each page, or null on failure, to
 * customDataLiveData on the main thread. loadCustomData advances pageNo, buildCustomParams reads
 * it when the request is sent, and the loading flag keeps one page in flight. A refresh drops the
 * stored subscription and starts again from page 1.
 */
package com.talvario.designeritemize.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.log.DesignerLog;
import com.talvario.utils.RxUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CategoryCustomViewModel extends ViewModel {

    public static final String TAG = CategoryCustomViewModel.class.getSimpleName();
    private final MutableLiveData<Event<CategoryCustomData>> customDataLiveData = new MutableLiveData<>();
    private static final String PAGE_NAME_CATEGORY_CUSTOM = "customized_shops_page_TPDesigner_common_biz";
    /**
     * Last page requested. It is 0 after a refresh, so the next request sends page 1; since the
     * field is public, outside writes change what buildCustomParams sends.
     */
    public int pageNo;
    private boolean loading;
    /**
     * Subscription of the latest request, stored in onSubscribe so that a refresh can hand it to
     * RxUtil.dispose.
     */
    private Disposable customDisposable;

    public static class CategoryCustomData{
        public JSONObject json;
        public int pageNo;
        public boolean hasNext;
    }

    /**
     * With refresh, paging restarts even while a request is in flight; without it, a call made
     * while loading returns without requesting. Example: with pageNo at 2 and loading set, a
     * refresh sets pageNo to 0 then 1, and page 1 is requested at once.
     */
    public void loadCustomData(boolean refresh) {
        if (refresh) {
            RxUtil.dispose(customDisposable);
            loading = false;
            pageNo = 0;
        }
        //已经正在加载数据就不处理
        if (loading) {
            return;
        }

        DesignerLog.infoWithTag("category",TAG, "fetchCategoryCustomData");
        // Captured so the page recorded in the result stays this request's page even if pageNo
        // changes before the response returns.
        final int requestPageNo = ++pageNo;
        Single.<JSONObject>create(emitter -> SjjDxcMtopUtil.requestHavana(PAGE_NAME_CATEGORY_CUSTOM,buildCustomParams(),new CategoryCustomListener(CategoryCustomViewModel.this,emitter)))
                .observeOn(Schedulers.io())
                .map(result -> {
                    final CategoryCustomData data = new CategoryCustomData();
                    data.json = result;
                    data.pageNo = requestPageNo;
                    if (result.getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_customized_shop_sec_TPDesigner_common_biz") != null &&
                            result.getJSONObject("data").getJSONObject("data").getJSONObject("container_customized_shop_sec_TPDesigner_common_biz").getJSONObject("fields") != null) {
                        JSONObject jsonData = result.getJSONObject("data").getJSONObject("data").getJSONObject("container_customized_shop_sec_TPDesigner_common_biz").getJSONObject("fields");
                        if (jsonData.containsKey("hasNext")) {
                            data.hasNext = jsonData.getBooleanValue("hasNext");
                        }
                    }
                    return data;
                })
                //切换到主线程发送数据更新
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading = true)
                .doFinally(() -> loading = false)
                .subscribe(new SingleObserver<CategoryCustomData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        customDisposable = d;
                    }

                    @Override
                    public void onSuccess(CategoryCustomData data) {
                        DesignerLog.infoWithTag("category",TAG, "fetchCategoryCustomData  onSuccess");
                        customDataLiveData.setValue(new Event<>(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                       DesignerLog.infoWithTag("category",TAG,"fetchCategoryCustomData onError");
                        // Steps back so the next call asks for the same page again. Example: if
                        // page 3 fails, pageNo returns to 2 and the next call sends 3.
                        --pageNo;
                        customDataLiveData.setValue(new Event<>(null));
                    }
                });
    }

    /**
     * Reads pageNo at call time; loadCustomData calls this inside Single.create after advancing
     * the counter, so the new page is sent.
     */
    public JSONObject buildCustomParams() {
        final JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        return params;
    }

    public MutableLiveData<Event<CategoryCustomData>> getCustomDataLiveData() {
        return customDataLiveData;
    }

}
