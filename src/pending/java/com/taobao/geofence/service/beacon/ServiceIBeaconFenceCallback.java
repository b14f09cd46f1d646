/*
 * Sends a list of iBeacon records to a remote service as one POST request and logs the outcome.
 * invoke builds the request, binds the shared listener and starts the call. Results arrive later
 * on the inner listener, which only logs the success data or the error details.
 */
package com.taobao.geofence.service.beacon;

import com.alibaba.fastjson.JSON;
import com.taobao.geofence.offline.domain.IBeaconDO;
import com.taobao.geofence.offline.mtop.GeofenceServiceCallbackResponse;
import com.taobao.geofence.offline.mtop.IBeaconCallbackRequest;
import com.taobao.passivelocation.utils.Log;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoApplication;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.List;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

public class ServiceIBeaconFenceCallback {
	
	/**
	 * One listener instance is reused by every invoke call, so it keeps no per-request state.
	 */
	private ServiceCallbackDataRemoteListener remoteListener = new ServiceCallbackDataRemoteListener();
	
	public void invoke(List<IBeaconDO> iBeaconList){
		// Null or empty lists return before any request object is built.
		if(iBeaconList == null || iBeaconList.isEmpty()) {
			Log.d("lbs_sdk.fence_ServiceIBeaconFenceCallback", "[invoke] iBeaconList null");
			return;
		}
		try {
			IBeaconCallbackRequest request = new IBeaconCallbackRequest(iBeaconList);
			Log.d("lbs_sdk.fence_ServiceIBeaconFenceCallback", "[invoke] service ibeacon callback request:" + JSON.toJSONString(request));
			
			// Binds the shared listener and tags the call with business id 75 and the app TTID.
			RemoteBusiness business = (RemoteBusiness) (RemoteBusiness.build(Globals.getApplication(),
					request,  TaoApplication.getTTID()).registeListener((MtopListener)remoteListener).setBizId(75));
			
			((RemoteBusiness) business.reqMethod(MethodEnum.POST)).showLoginUI(false);
			// Parses the reply as GeofenceServiceCallbackResponse, which onSuccess casts outDo
			// back to; any exception while building or sending is logged, not rethrown.
			business.startRequest(GeofenceServiceCallbackResponse.class);
		} catch (Exception e) {
			Log.e("lbs_sdk.fence_ServiceIBeaconFenceCallback","[invoke] error", e);
		}
	}
	
	protected class ServiceCallbackDataRemoteListener implements IRemoteBaseListener {
        @Override
        public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object requestContext) {
        	GeofenceServiceCallbackResponse geofenceCallback = (GeofenceServiceCallbackResponse)outDo;
        	String result = geofenceCallback.getData();
        	Log.d("lbs_sdk.fence_ServiceIBeaconFenceCallback", "[onSuccess] service mtop result="+result);
        }

        @Override
        public void onError(int requestType, MtopResponse response, Object requestContext) {
        	// Assumes response is non-null; a null requestContext is logged as the text null.
        	Log.d("lbs_sdk.fence_ServiceIBeaconFenceCallback","[onError] service mtop requestType="+requestType+",response="+response.toString()+",requestContext=" + (requestContext != null ? requestContext.toString() : null));
        }
        
        @Override
        public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
        	Log.d("lbs_sdk.fence_ServiceIBeaconFenceCallback","[onSystemError] service mtop requestType="+requestType+",response="+response.toString()+",requestContext=" + (requestContext != null ? requestContext.toString() : null));
        }
	}

}
