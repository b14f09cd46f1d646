/*
 * Loads the filter tabs over the network and publishes them through LiveData. loadTabs sends a
 * MyContributionRequest with limit 1 and the given keyword, then parses the filterList array out
 * of the response. It switches to the main thread and stores the list in tabList, and getTabList
 * exposes that holder read-only to observers.
 */
package com.talvario.android.contribution.mine.model.data;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.talvario.android.contribution.mine.model.MyContributionTabData;
import com.talvario.android.contribution.mine.model.request.MyContributionRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.react.MtopDataParseTransformer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyContributionDataSource {
    /**
     * Written only from the success callback, so it stays null until the first request succeeds;
     * after that, observers see the latest list.
     */
    private final MutableLiveData<List<MyContributionTabData>> tabList = new MutableLiveData<>();

    public void loadTabs(@Nullable String keyWord) {
        TalvarioMtopRxfit.requestCallSingle(new MyContributionRequest(1, keyWord))
                .compose(new MtopDataParseTransformer<List<MyContributionTabData>>() {
                    @Override
                    public List<MyContributionTabData> parseResponse(IMtopResponse response) {
                        // Expects the payload to hold an object named data with an array named
                        // filterList; the array is turned back into text and parsed again so
                        // fastjson maps each element onto MyContributionTabData.
                        return JSON.parseArray(response.getData().getJSONObject("data").getJSONArray("filterList").toJSONString(), MyContributionTabData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<MyContributionTabData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MyContributionTabData> list) {
                        // setValue may only run on the main thread, which the observeOn step above
                        // ensures; each success replaces the whole list rather than merging.
                        tabList.setValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public LiveData<List<MyContributionTabData>> getTabList() {
        return tabList;
    }
}
