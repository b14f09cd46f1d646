/*
 * Fetches a page of recommended locations through the mtop client base class, sent as a GET
 * request. sendRequest asks mtop to build a LocationListResponse. onSuccess clears isRequesting
 * and passes its LocationListModel, or null when no body arrived, to the listener held in
 * mRequestListenerRef. Both error callbacks are left to the base class.
 */
package com.taobao.taopai.business.request.location;

import android.util.Log;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

public class LocationListBusiness extends AbsMtopRequestClient<LocationListParams,LocationListModel> {

    /**
     * Public, non-final log tag used when the listener's onSuccess throws.
     */
    public String TAG_TAOPAI_SHARE = "taopai_share";

    @Override
    protected String getApiName() {
        return "mtop.gohigh.location.poiRecommend";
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
    protected void sendRequest(RemoteBusiness remoteBusiness) {
        mRemoteBusiness.startRequest(LocationListResponse.class);
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object requestContext) {
        isRequesting = false;
        LocationListResponse locationListResponse = null;
        if (baseOutDo != null) {
            locationListResponse = (LocationListResponse) baseOutDo;
        }
        // Only the reference is read; if it yields null, the result is dropped without any log.
        MtopRequestListener<LocationListModel> listener = mRequestListenerRef.get();
        if (listener != null) {
            // Exceptions from the listener are logged here and do not escape into the mtop
            // callback.
            try {
                if (locationListResponse != null) {
                    listener.onSuccess(locationListResponse.getData());
                } else {
                    listener.onSuccess(null);
                }
            } catch (Throwable t) {
                Log.e(TAG_TAOPAI_SHARE, "Call onSuccess exception", t);
            }
        }
    }

    /**
     * Both error overrides only delegate to the base class.
     */
    @Override
    public void onError(int requestType, MtopResponse response, Object requestContext) {
        super.onError(requestType, response, requestContext);
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
        super.onSystemError(requestType, response, requestContext);
    }
}
