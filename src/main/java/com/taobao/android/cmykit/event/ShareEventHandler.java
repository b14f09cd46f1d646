/*
 * Turns a click into a share: the first element of the action list is read as a JSONObject whose
 * title, description, imageUrl and url fill a ShareContent sent to ShareBusiness. Tracking data
 * comes from the parameter's "clickParam" when present, with arg1 set to "Share", or else from the
 * click object itself. Failures in the tracking step are caught on their own, so sharing still
 * goes ahead once the click object has been read.
 */
package com.taobao.android.cmykit.event;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ut.share.business.ShareBusiness;
import com.ut.share.business.ShareContent;
import com.ut.share.business.WWMessageType;

import java.util.List;

public class ShareEventHandler extends BaseEventHandler {

    @Override
    public void onHandleEvent(View view, String moduleName, Object actionModel, Object param, Object extraData) {
        ShareContent content = new ShareContent();
        try {
            List objectData = (List) actionModel;
            if (objectData != null && !objectData.isEmpty()) {
                JSONObject clickObject = null;
                try {
                    clickObject = (JSONObject) (objectData.get(0));
                    // If param is null or not a JSONObject, this throws into the inner catch after
                    // clickObject is set, so tracking is skipped but the share still happens.
                    if(((JSONObject)param).containsKey("clickParam") ){
                        mClickObject = new JSONObject();
                        // Copies clickParam into a new object so overriding arg1 leaves the
                        // parameter's own map unchanged.
                        mClickObject.putAll(((JSONObject)param).getJSONObject("clickParam"));
                        mClickObject.put("arg1","Share");
                    }else if(clickObject != null) {
                        mClickObject = clickObject;
                    }
                    trackEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (clickObject != null) {
                    content.businessId = "iHome";
                    content.templateId = "common";
                    content.title = clickObject.getString("title");
                    content.description = clickObject.getString("description");
                    content.imageUrl = clickObject.getString("imageUrl");
                    content.url = clickObject.getString("url");
                    content.wwMsgType = WWMessageType.WWMessageTypeDetail;
                    // A context that is not an Activity means nothing is shared and nothing is
                    // reported.
                    if (view.getContext() instanceof Activity) {
                        Activity activity = (Activity) view.getContext();
                        ShareBusiness.share(activity, content);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean needAutoTrack(){
        return false;
    }
}
