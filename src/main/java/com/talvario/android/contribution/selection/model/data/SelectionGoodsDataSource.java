/*
 * Loads one product, and separately its category id, over the network, exposing the product as an
 * RxJava Single or as LiveData. fetchGoodsByItemId first tries a search request and, on any error,
 * falls back to a second request whose item shape is mapped field by field into SelectionGoods.
 * The LiveData methods subscribe at once and set values on the main thread. They leave the
 * LiveData without a value when the id is empty or the request fails.
 */
package com.talvario.android.contribution.selection.model.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionICItem;
import com.talvario.android.contribution.selection.model.request.QueryItemCidRequest;
import com.talvario.android.contribution.selection.model.request.SearchSelectionItemRequest;
import com.talvario.android.contribution.selection.model.request.SelectionQueryICRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;

public class SelectionGoodsDataSource  {

    //通过商品id获取商品
    public static Single<SelectionGoods> fetchGoodsByItemId(String itemId) {
        // An empty or null id skips the network and yields an error Single.
        if (!TextUtils.isEmpty(itemId)) {
            return TalvarioMtopRxfit.requestResponses(
                    new SearchSelectionItemRequest(itemId))
                    .singleOrError().map(new Function<IMtopResponse, SelectionGoods>() {
                        @Override
                        public SelectionGoods apply(IMtopResponse iMtopResponse) throws Exception {
                            // Only the first element of the "data" array is used. An empty array
                            // makes get(0) throw, and in this first branch that triggers the
                            // fallback request.
                            JSONArray jsonArray = iMtopResponse.getData().getJSONArray("data");
                            List<SelectionGoods> goodsList = JSON.parseArray(jsonArray.toString(), SelectionGoods.class);
                            SelectionGoods goods = goodsList.get(0);
                            // Prices arrive as cent amounts. Dividing by 100 and formatting with
                            // two decimals in an English locale gives a dot separator on any
                            // device, for example "2590" becomes "25.90". A non-numeric value
                            // throws NumberFormatException, which also sends control to the
                            // fallback.
                            goods.setActualPrice(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(goods.getActualPrice()) / 100));
                            goods.setActualCommissionFee(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(goods.getActualCommissionFee()) / 100));
                            return goods;
                        }
                    }).onErrorResumeNext(TalvarioMtopRxfit.requestResponses(new SelectionQueryICRequest(itemId)).singleOrError().map(new Function<IMtopResponse, SelectionGoods>() {
                        @Override
                        public SelectionGoods apply(IMtopResponse iMtopResponse) throws Exception {
                            JSONArray jsonArray = iMtopResponse.getData().getJSONArray("data");
                            List<SelectionICItem> goodsList = JSON.parseArray(jsonArray.toString(), SelectionICItem.class);
                            SelectionICItem icItem = goodsList.get(0);
                            SelectionGoods goods = new SelectionGoods();
                            goods.setItemId(icItem.getItemId());
                            goods.setTitle(icItem.getTitle());
                            goods.setPictureUrl(icItem.getImage());
                            goods.setShopName(icItem.getStore());
                            goods.setActualPrice(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(icItem.getPrice()) / 100));
                            // No commission is mapped from the fallback item, so commission is
                            // fixed at "0". shopId, cid and commissionRate stay null on this path.
                            goods.setActualCommissionFee("0");
                            return goods;
                        }
                    }));
        }
        return Single.error(new IllegalArgumentException("itemId 为空！！"));
    }

    //查询搭配商品所属的分类id
    public static LiveData<String> queryCidByItemId(String itemId) {
        // Returned immediately. Its value is set later, on the main thread, only if the request
        // succeeds, and it stays unset for an empty id or on error.
        MutableLiveData<String> cidLiveData = new MutableLiveData<>();
        if (!TextUtils.isEmpty(itemId)) {
            TalvarioMtopRxfit.requestResponses(new QueryItemCidRequest(itemId))
                    .singleOrError().map(new Function<IMtopResponse, String>() {
                @Override
                public String apply(IMtopResponse response) throws Exception {
                    // fastjson returns null when "cid" is absent, and that null is still set as
                    // the value.
                    return response.getData().getString("cid");
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(String cid) {
                    cidLiveData.setValue(cid);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
        return cidLiveData;
    }

    public static LiveData<SelectionGoods> fetchGoodsLiveData(String itemId) {
        MutableLiveData<SelectionGoods> goodsLiveData = new MutableLiveData<>();
        // An empty id reaches onError through the error Single. In that case, as on any failure,
        // no value is set, so observers cannot tell a failure from a load still pending.
        fetchGoodsByItemId(itemId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SingleObserver<SelectionGoods>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectionGoods selectionGoods) {
                        goodsLiveData.setValue(selectionGoods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }
                }
        );
        return goodsLiveData;
    }
}
