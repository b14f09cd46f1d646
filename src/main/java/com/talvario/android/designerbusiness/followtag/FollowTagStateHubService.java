/*
 * Implements the statehub IRequest hook. For each JSONObject in the list, it reads followId and
 * isFollowed and sends a follow or unfollow through FollowTagService, then shows a toast if the
 * request succeeds. Failures show nothing, and requestMap does nothing.
 */
package com.talvario.android.designerbusiness.followtag;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.follow.FollowService;
import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * statehub 网络请求入口
 */
public class FollowTagStateHubService implements IRequest {

    @Override
    public void requestList(ArrayList<Object> arrayList, final IRequestCallBack iRequestCallBack) {
        // Items that are not JSONObject are skipped, and an exception from one item is swallowed
        // so that the remaining items are still sent.
        for (Object o : arrayList) {
            try {
                if (o instanceof JSONObject) {
                    final JSONObject jsonObject = (JSONObject) o;

                    // fastjson returns null for a missing key, and that null label is passed on as
                    // the tag.
                    String label = jsonObject.getString("followId");
                    // getBooleanValue yields false when the key is missing, so such an item
                    // becomes an unfollow request.
                    final boolean isFollowed = jsonObject.getBooleanValue("isFollowed");

                    FollowService.FollowCallback callback =
                            new FollowService.FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    // isFollowed is the state being requested, so true shows the
                                    // follow message and false the unfollow one.
                                    if (isFollowed) {
                                        DesignerToast.showToast(AppGlobals.getApplication(), "关注成功");
                                    } else {
                                        DesignerToast.showToast(AppGlobals.getApplication(), "取消关注成功");
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            };

                    FollowTagService.getInstance().updateFollow(isFollowed, label, callback);
                }
            } catch (Exception e) {

            }
        }
        // Reached once the loop has sent every request, before any of them has answered; the
        // result given to the caller is null.
        iRequestCallBack.onResult(null);
    }

    @Override
    public void requestMap(HashMap<String, Object> hashMap, IRequestCallBack iRequestCallBack) {

    }
}
