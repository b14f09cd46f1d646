/*
 * Loads the shop description through SjjDxcMtopUtil.requestHavana for one page name and exposes
 * the JSON reply as one-shot LiveData events. The request parameters merge the shop id with the
 * current search filters. Each outcome is also reported to AppMonitor as a success or failure
 * alarm.
 */
package com.talvario.designershop.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.base.arch.Event;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerrender.filter.SearchFilterManager;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailDescViewModel extends ViewModel {
    public static final String PAGE_NAME = "brand_detail_page_TPDesigner_common_biz";
    public MutableLiveData<Event<JSONObject>> descResult = new MutableLiveData<>();

    /**
     * SearchFilterManager's parameters are merged after shopId, so a filter key named "shopId"
     * would replace the given id.
     */
    public JSONObject buildDescParams(String shopId) {
        JSONObject params = new JSONObject();
        params.put("shopId", shopId);
        params.putAll(SearchFilterManager.getInstance().buildSearchParams());
        return params;
    }

    /**
     * The emitter body runs at subscription time on the calling thread, so requestHavana is
     * started from whichever thread calls this method. Results are delivered on the main thread
     * because LiveData.setValue requires it.
     */
    public void loadDesc(String shopId) {
        Single.create((SingleOnSubscribe<JSONObject>) emitter -> {
            SjjDxcMtopUtil.requestHavana(PAGE_NAME, buildDescParams(shopId), new DescResultListener(this, emitter));
        }).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<JSONObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull JSONObject jsonObject) {
                        // Consumers receive a non-null JSON here, while an error produces an Event
                        // wrapping null.
                        descResult.setValue(new Event<>(jsonObject));
                        AppMonitor.Alarm.commitSuccess("Page_shop", "vip_shop_desc");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Observers must treat a null payload as failure. No error detail is
                        // passed on beyond the alarm.
                        descResult.setValue(new Event<>(null));
                        AppMonitor.Alarm.commitFail("Page_shop", "vip_shop_desc", "0", "vip shop desc error");
                    }
                });
    }

    public MutableLiveData<Event<JSONObject>> getDescResult() {
        return descResult;
    }
}
