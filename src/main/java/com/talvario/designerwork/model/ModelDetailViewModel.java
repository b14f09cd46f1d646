/*
 * Loads one model's detail through a request Single and exposes it as LiveData beside a view state
 * that moves to Loading, then to Idle on success or Error on failure. collectState is derived from
 * the detail, so toggleCollect, which flips the flag on the current entry and sets it again,
 * updates both observers at once. It then publishes the new state to StateHub under "model:" plus
 * the model id, so other screens keyed the same way can follow it.
 */
package com.talvario.designerwork.model;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designerwork.model.data.ModelDetailEntry;
import com.talvario.designerwork.request.ModelDetailRequest;
import com.taobao.android.statehub.StateHub;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ModelDetailViewModel extends ViewModel {

    private final MutableLiveData<ModelDetailEntry> modelDetail = new MutableLiveData<>();
    /**
     * Recomputed for each detail value; a null detail maps to false.
     */
    private final LiveData<Boolean> collectState = Transformations.map(modelDetail, new Function<ModelDetailEntry, Boolean>() {
        @Override
        public Boolean apply(ModelDetailEntry input) {
            return input != null && input.isCollect();
        }
    });


    public void fetchModelDetail(String modelId) {
        Single<ModelDetailEntry> single = TalvarioBusinessMtopfit.requestSingle(
                new ModelDetailRequest(modelId),
                ModelDetailEntry.class);

        single.subscribe(new SingleObserver<ModelDetailEntry>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe fires before any result, so Loading is always posted ahead of Idle
                // or Error for the same call.
                postLoading();
            }

            @Override
            public void onSuccess(ModelDetailEntry modelDetailEntry) {
                postModelDetail(modelDetailEntry);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure only the view state changes; the last delivered detail stays as it
                // was.
                postError();
            }
        });
    }

    public LiveData<Boolean> getCollectState() {
        return collectState;
    }

    public LiveData<ModelDetailEntry> getModelDetail() {
        return modelDetail;
    }

    private final MutableLiveData<ViewState> viewState = new MutableLiveData<>();
    public LiveData<ViewState> getViewState() {
        return viewState;
    }

    private void postLoading() {
        this.viewState.postValue(ViewState.Loading);
    }

    private void postError() {
        this.viewState.postValue(ViewState.Error);
    }

    private void postModelDetail(ModelDetailEntry entry) {
        // Both values are posted to the main thread, with Idle queued before the entry.
        this.viewState.postValue(ViewState.Idle);
        this.modelDetail.postValue(entry);
    }

    public enum ViewState {
        Idle,
        Loading,
        Error
    }


    public void toggleCollect() {
        // Reads only the value already delivered; before a detail is loaded the toggle does
        // nothing.
        ModelDetailEntry value = modelDetail.getValue();
        if (value == null) {
            return;
        }

        boolean isCollect = value.isCollect();
        value.setCollect(!isCollect);
        // The same object is mutated and set again so collectState is recomputed; setValue must
        // run on the main thread.
        modelDetail.setValue(value);

        JSONObject data = new JSONObject();
        // 更新状态信息
        data.put("select", !isCollect);
        data.put("stateId", "model:" + value.getModelId());
        data.put("selectKey", "collect");
        // For model id "42" that was not collected, this publishes select true under the key
        // "model:42", matching the stateId in the payload.
        StateHub.getInstance().setValue("collect", "model:" + value.getModelId(), data);
    }
}
