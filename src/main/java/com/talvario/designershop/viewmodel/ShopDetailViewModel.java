/*
 * Loads the shop header detail through ShopDetailRequest and checks the user's followed-shop list
 * through ShopFollowCheckRequest. Results are exposed as one-shot LiveData Events. shopDetail
 * carries the parsed ShopDetailEntry, or null on failure. notFollowed only ever carries true, and
 * it is emitted when the follow page comes back empty.
 */
package com.talvario.designershop.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONArray;
import com.talvario.base.arch.Event;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designershop.entry.ShopDetailDataEntry;
import com.talvario.designershop.entry.ShopDetailEntry;
import com.talvario.designershop.request.ShopDetailRequest;
import com.talvario.designershop.request.ShopFollowCheckRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 店铺详情view model，向店铺详情数据接口申请数据
 */
public class ShopDetailViewModel extends ViewModel {
    public MutableLiveData<Event<ShopDetailEntry>> shopDetail = new MutableLiveData<>();
    /**
     * Receives an event only when the follow check succeeds with an empty list. A non-empty list
     * or any failure leaves it untouched.
     */
    public MutableLiveData<Event<Boolean>> notFollowed = new MutableLiveData<>();

    /**
     * Does nothing unless trust login is enabled. The raw response's data object must hold a
     * "data" array, and a null or empty array is read as following no shop. Errors and responses
     * that are not API successes are ignored without any event.
     */
    public void checkFollow() {
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            return;
        }
        TalvarioMtopfit.sendRawRequest(new ShopFollowCheckRequest(), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse mtopResponse) {
                if (mtopResponse != null && mtopResponse.isApiSuccess()) {
                    JSONArray jsonArray = mtopResponse.getData().getJSONArray("data");
                    if (jsonArray == null || jsonArray.isEmpty()) {
                        notFollowed.setValue(new Event<Boolean>(true));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * 获取店铺详细info
     */
    public void loadShopDetail(String shopId) {
        ShopDetailRequest request = new ShopDetailRequest();
        request.setShopId(shopId);
        TalvarioMtopRxfit.requestCallSingle(request)
                .compose(new CommonMtopDataParseTransformer<>(ShopDetailDataEntry.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShopDetailDataEntry>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull ShopDetailDataEntry entry) {
                        shopDetail.setValue(new Event<>(entry.data));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        shopDetail.setValue(new Event<>(null));

                    }
                });
    }

    public MutableLiveData<Event<ShopDetailEntry>> getShopDetail() {
        return shopDetail;
    }

    /**
     * Returns notFollowed, so a true value here means no followed shop was found.
     */
    public MutableLiveData<Event<Boolean>> getFollowState() {
        return notFollowed;
    }
}
