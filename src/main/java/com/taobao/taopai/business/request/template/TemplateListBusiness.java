/*
 * Fetches a list of video templates through the mtop client base class as a GET request that needs
 * neither ecode nor a session. sendRequest asks mtop to build a TemplateListResponse. onSuccess
 * clears isRequesting and passes its TemplateListModel, or null when no body arrived, to the
 * listener from mRequestListenerRef.
 */
package com.taobao.taopai.business.request.template;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class TemplateListBusiness extends AbsMtopRequestClient<TemplateListParam, TemplateListModel> {

    @Override
    protected String getApiName() {
        return "mtop.alibaba.tspeditor.videotemplate.list";
    }

    @Override
    protected String getApiVersion() {
        return "1.0";
    }

    private static final String TAG = "DataService";

    @Override
    protected void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }

    @Override
    protected void setupMtopRequest(MtopRequest mtopRequest) {
        // The base setup runs first, so the two flags set below override whatever it chose.
        super.setupMtopRequest(mtopRequest);
        mtopRequest.setNeedEcode(false);
        mtopRequest.setNeedSession(false);
    }

    @Override
    protected void sendRequest(RemoteBusiness remoteBusiness) {
        mRemoteBusiness.startRequest(TemplateListResponse.class);
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
        isRequesting = false;
        TemplateListResponse templateListResponse = null;
        if (baseOutDo != null) {
            templateListResponse = (TemplateListResponse) baseOutDo;
        }
        // With no listener, the result is dropped without a log.
        MtopRequestListener<TemplateListModel> listener = mRequestListenerRef.get();
        if (listener != null) {
            // A throw from the listener is logged under TAG instead of propagating back into the
            // mtop callback.
            try {
                if (templateListResponse != null) {
                    listener.onSuccess(templateListResponse.getData());
                } else {
                    listener.onSuccess(null);
                }
            } catch (Throwable t) {
                Log.e(TAG, "Call onSuccess exception", t);
            }
        }
    }
}
