/*
 * StateHub request handler that turns each JSON entry of a batch into a follow or unfollow call.
 * When a call succeeds, it publishes the new status under the follow key and shows a toast.
 * requestList answers its own callback with null right after dispatching, before any follow
 * request has finished, and requestMap does nothing.
 */
package com.talvario.android.designerbusiness.follow;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全局关注请求.
 */

public class FollowStateHubService implements IRequest {

    @Override
    public void requestList(ArrayList<Object> arrayList, IRequestCallBack iRequestCallBack) {
        // Entries that are not JSONObject are skipped; a missing isFollowed reads as false, so
        // such an entry becomes an unfollow.
        for (Object object : arrayList) {
            try {
                if (object instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) object;
                    String followId = jsonObject.getString("followId");
                    boolean isFollowed = jsonObject.getBooleanValue("isFollowed");
                    FollowService.getInstance().updateFollow(isFollowed, followId, new FollowService.FollowCallback() {
                        @Override
                        public void onSuccess() {
                            // The captured isFollowed picks both the stored status and the toast
                            // text, while onFailure leaves the state unchanged.
                            if (isFollowed) {
                                StateHub.getInstance().updateValue("follow", "followStatus", true);
                                DesignerToast.showToast(AppGlobals.getApplication(), "关注成功");
                            } else {
                                StateHub.getInstance().updateValue("follow", "followStatus", false);
                                DesignerToast.showToast(AppGlobals.getApplication(), "取消关注成功");
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            } catch (Exception e) {

            }
        }
        iRequestCallBack.onResult(null);
    }

    @Override
    public void requestMap(HashMap<String, Object> hashMap, IRequestCallBack iRequestCallBack) {

    }

}
