/*
 * Sends a share-history delete request for one record id through the network layer. It logs each
 * outcome, then passes the success response or the error on to an optional caller callback.
 */
package com.talvario.designermine.sharehistory.util;

import com.talvario.designermine.sharehistory.request.ShareHistoryDeleteRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

public class ShareHistoryUtil {

    public static void deleteShareHistory(long recId, IRequestCallback<IMtopResponse> listener){
        ShareHistoryDeleteRequest deleteRequest = new ShareHistoryDeleteRequest();
        deleteRequest.recId = recId;

        TalvarioMtopfit.sendRawRequest(deleteRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse respData) {
                DesignerLog.error("ShareHistory", "doDeleteShareHistory onSucceed!");
                // The listener may be null; the outcome is then only logged.
                if(listener != null){
                    listener.onSuccess(respData);
                }
            }

            @Override
            public void onError(Throwable e) {
                DesignerLog.error("ShareHistory", "doDeleteShareHistory onError! the msg is: " + e.getMessage());
                // On failure the original throwable reaches the caller unchanged, after its
                // message has been logged.
                if(listener != null){
                    listener.onError(e);
                }
            }
        });
    }
}
