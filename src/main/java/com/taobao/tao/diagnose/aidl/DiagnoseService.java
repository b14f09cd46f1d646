/*
 * Receives diagnose requests over Binder as one JSON string and hands them to DiagnoseHelper. The
 * nested Stub implementation parses the message, drops it if it has no feedbackId, replaces
 * missing text fields with empty strings and starts the asynchronous diagnosis.
 */
package com.taobao.tao.diagnose.aidl;

import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.service.AidlService;

public class DiagnoseService extends AidlService<IDiagnose, DiagnoseService.DiagnoseServiceImpl> {

	public class DiagnoseServiceImpl extends IDiagnose.Stub {

		@Override
		public void startDiagnose(String message) throws RemoteException {
			try{
				if(message != null && message.length() > 0){
					JSONObject jsonObj = JSON.parseObject(message);
					Long feedbackId = jsonObj.getLong("feedbackId");
					// Without a feedbackId the request is dropped; malformed JSON throws into the
					// empty catch below and is dropped the same way.
					if(feedbackId == null){
						return;
					}
					String feedbackContent = jsonObj.getString("feedbackContent");				
					feedbackContent = feedbackContent == null ? "":feedbackContent;
					String bizParams = jsonObj.getString("bizParams");
					bizParams = bizParams == null ? "":bizParams;
					String pidx = jsonObj.getString("pidx");
					pidx = pidx == null ? "":pidx;
					DiagnoseHelper.startDiagnose(feedbackId,feedbackContent,bizParams,pidx);
				}
			}catch(Throwable t){}
			
		}
		
	}

}
