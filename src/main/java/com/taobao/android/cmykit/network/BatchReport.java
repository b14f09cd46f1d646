/*
 * Adapts a list of viewed target ids into a batch-report network request. requestList wraps the
 * list in the inner BatchPostRequest and hands it to DataRepository. Whatever JSON comes back,
 * success or failure, goes to the same caller callback. requestMap does nothing, so only
 * list-based calls produce traffic.
 */
package com.taobao.android.cmykit.network;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.AbstractSimpleMtopCallback;
import com.taobao.android.cmykit.mtop.DataRepository;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class BatchReport implements IRequest {
    @Override
    public void requestList(ArrayList<Object> tArrayList, IRequestCallBack iRequestCallBack) {
        // Both outcomes go to onResult, so the caller cannot tell success from failure by which
        // method fires; it must inspect the returned JSON itself.
        DataRepository.requestData(new BatchPostRequest(tArrayList), new AbstractSimpleMtopCallback(){
            @Override
            public void onMtopSuccess(JSONObject resultData) {
                iRequestCallBack.onResult(resultData);
            }

            @Override
            public void onMtopFailed(JSONObject errorData) {
                iRequestCallBack.onResult(errorData);
            }

        });
    }

    // The batch report sends only the list of viewed targets; keyed values have nothing to report.
    @Override
    public void requestMap(HashMap<String, Object> hashMap, IRequestCallBack iRequestCallBack) {
    }

    /**
     * Request description handed to DataRepository. getApiName supplies the API name, and the
     * public fields hold the ids, target type and version.
     */
    public class BatchPostRequest extends AbsProxyRequest {
    public String API_NAME = "mtop.taobao.aihome.behavior.scan.batchReport";
    public ArrayList<Object>  targetIds; //帖子id，评论id目标的集合
    public String targetType = "post"; //浏览过的目标类型
    public String VERSION="1.1"; //api version


        public BatchPostRequest(ArrayList<Object> targetIds) {
            this.targetIds = targetIds;
        }

        @Override
        public String getApiName() {
        return API_NAME;
        }

        @Override
        public String getMSCode() {
            // No MS code is supplied for this request.
            return null;
        }

    }
}
