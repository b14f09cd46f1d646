/*
 * Requests a list of video materials through the mtop client base class and hands the parsed data
 * to a listener. sendRequest starts the call and asks for a RecorderTemplateResponse. The
 * framework later calls onSuccess with that object as baseOutDo, and its getData result is passed
 * on.
 */
package com.taobao.taopai.business.request.buyershow;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.utils.TPLogUtils;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class RecorderTemplateBusiness extends AbsMtopRequestClient<RecorderTemplateParams, RecorderTemplateData> {

    @Override
    protected String getApiName() {
        return "mtop.alibaba.tspeditor.videomaterial.list";
    }

    @Override
    protected String getApiVersion() {
        return "2.0";
    }

    @Override
    protected void setupRemoteBusiness(RemoteBusiness remoteBusiness) {

    }

    @Override
    protected void sendRequest(RemoteBusiness remoteBusiness) {
        // The class given here is the type mtop builds from the reply, which is why onSuccess can
        // cast baseOutDo to it.
        mRemoteBusiness.startRequest(RecorderTemplateResponse.class);
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
        isRequesting = false;
        RecorderTemplateResponse recorderTemplateResponse = null;
        if (baseOutDo != null) {
            recorderTemplateResponse = (RecorderTemplateResponse) baseOutDo;
        }
        MtopRequestListener<RecorderTemplateData> requestListener = getListener();
        // A listener from getListener takes precedence; the reference is read only when that
        // returns null.
        if(requestListener == null){
           requestListener = mRequestListenerRef.get();
        }
        if (requestListener != null) {
            try {
                // A missing body still reaches the listener as onSuccess(null), so listeners see
                // null data in that case.
                if (recorderTemplateResponse != null) {
                    requestListener.onSuccess(recorderTemplateResponse.getData());
                } else {
                    requestListener.onSuccess(null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            TPLogUtils.e("submit : listener is null");
        }
    }
}
