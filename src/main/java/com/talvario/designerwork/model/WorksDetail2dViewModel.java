/*
 * Turns a card-page response into WorksDetail2dExtraData and republishes it as LiveData, and
 * publishes collect toggles to StateHub. Parsing runs on an io thread and the result is set on the
 * main thread, so observers always receive it there. Collect state is not held here:
 * setCollectState only writes to StateHub keyed by "space_scene:" plus the content id.
 */
package com.talvario.designerwork.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.utils.UltronUtils;
import com.talvario.designerwork.model.data.WorksDetail2dExtraData;
import com.taobao.android.statehub.StateHub;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class WorksDetail2dViewModel extends ViewModel {

    private final MutableLiveData<WorksDetail2dExtraData> worksDetail = new MutableLiveData<>();

    public LiveData<WorksDetail2dExtraData> getWorksDetail() {
        return worksDetail;
    }

    public void loadWorksDetail(JSONObject json) {
        Single.fromCallable(new Callable<WorksDetail2dExtraData>() {
            @Override
            public WorksDetail2dExtraData call() throws Exception {
                // Pulls the fields object of the intro section out of the full response.
                JSONObject dataObject = UltronUtils
                        .getFieldsObject(json, "item_2d_works_detail_intro_sec_TPDesigner_common_biz");


                if (null == dataObject) {
                    // RxJava 2 does not let a callable emit null, so this case reaches onError as
                    // a NullPointerException rather than onSuccess, and worksDetail keeps its
                    // previous value.
                    return null;
                } else {
                    return JSON.toJavaObject(dataObject, WorksDetail2dExtraData.class);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WorksDetail2dExtraData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WorksDetail2dExtraData worksDetail2dEntries) {
                        // Safe to use setValue here because observeOn moved delivery to the main
                        // thread.
                        worksDetail.setValue(worksDetail2dEntries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parse failures are only logged; no error state is published.
                        e.printStackTrace();
                    }
                });

    }

    /**
     * For contentId "abc" and isChecked true this writes {select: true, stateId:
     * "space_scene:abc", selectKey: "collect"} under the "collect" group and key
     * "space_scene:abc"; worksDetail is left unchanged.
     */
    public void setCollectState(String contentId, boolean isChecked) {
        // 发布收藏状态
        JSONObject data = new JSONObject();
        // 更新状态信息
        data.put("select", isChecked);
        data.put("stateId", "space_scene:" + contentId);
        data.put("selectKey", "collect");
        StateHub.getInstance().setValue("collect", "space_scene:" + contentId, data);
    }
}
