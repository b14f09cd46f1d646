/*
 * Fetches one video material record by id through MTOP as a GET request and passes the decoded
 * TopicModel to the listener held by the AbsMtopRequestClient base. The overrides below supply the
 * API name and version, the HTTP method and the request flags. sendRequest starts the call with
 * TopicResponse as the response type, and onSuccess unwraps its data for the listener.
 */
package com.taobao.taopai.business.request.topic;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class TopicBusiness extends AbsMtopRequestClient<TopicRequestParams, TopicModel> {

    private static final String TAG = "DataService";

    @Override
    protected String getApiName() {
        return "mtop.alibaba.tspeditor.videomaterial.getById";
    }

    @Override
    protected String getApiVersion() {
        return "1.0";
    }

    @Override
    protected void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }

    @Override
    protected void setupMtopRequest(MtopRequest mtopRequest) {
        // The base setup runs first so the two flags set below override whatever it chose.
        super.setupMtopRequest(mtopRequest);
        mtopRequest.setNeedEcode(false);
        mtopRequest.setNeedSession(false);
    }

    // ---------------------------------------请求数据------------------------------------------

    @Override
    protected void sendRequest(RemoteBusiness remoteBusiness) {
        // TopicResponse.class tells the remote business which type to decode the body into;
        // onSuccess relies on that when it casts baseOutDo.
        mRemoteBusiness.startRequest(TopicResponse.class);
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
        // The request is marked finished before the listener runs, so a listener that starts a new
        // request is not blocked.
        isRequesting = false;
        TopicResponse topicResponse = null;
        if (baseOutDo != null) {
            topicResponse = (TopicResponse) baseOutDo;
        }
        // The listener may have been released; if so the result is dropped.
        MtopRequestListener<TopicModel> listener = mRequestListenerRef.get();
        if (listener != null) {
            try {
                if (topicResponse != null) {
                    listener.onSuccess(topicResponse.getData());
                } else {
                    listener.onSuccess(null);
                }
            } catch (Throwable e) {
                Log.e(TAG, "Call onSuccess exception", e);
            }
        }
    }
}
