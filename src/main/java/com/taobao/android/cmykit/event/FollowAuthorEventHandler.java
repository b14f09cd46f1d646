/*
 * Handles a follow-author tap. It reads the follow state, target user and rewrite key from the
 * data list, then tracks the click and sends a follow request. On success it rewrites the card's
 * follow field, and on failure it shows a toast.
 */
package com.taobao.android.cmykit.event;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.mtop.TacMtopRequestHelper;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.homeai.view.IHomeToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the follow-author click event.
 *
 */
public class FollowAuthorEventHandler extends BaseEventHandler{
    @Override
    public void onHandleEvent(final  View view, String module, final  Object data, final  Object org, Object dinamicContext) {

        ArrayList dataArr = (ArrayList)data;
        // data positions: 0 is the followed flag as a string, 1 the target user id, 2 the rewrite
        // key, 3 the click tracking JSON. If the author is already followed the method returns
        // here, with no tracking and no request.
        final boolean hasFollowed = Boolean.valueOf((String)dataArr.get(0)).booleanValue();

        if(hasFollowed){
            return;
        }
        final String targetUserId = (String) dataArr.get(1);
        String editOperation = (String)dataArr.get(2);
        mClickObject = (JSONObject) dataArr.get(3);
        trackEvent();

        //request
        HashMap<String,String> paramMap = new HashMap<>();
        //if false, is follow operation
        paramMap.put("followAction", hasFollowed ? "disFollow" : "follow");
        paramMap.put("targeUserId", targetUserId);

        // Past the early return hasFollowed is false, so this stores "true" and the request's
        // followAction is "follow". The value is applied only by reWriteField after the request
        // succeeds.
        mReWriteMap.put(editOperation,String.valueOf(!hasFollowed));

        TacMtopRequestHelper.request("2019021902", paramMap, new TacMtopRequestHelper.TacRequestListener() {
            @Override
            public void success(Object jsonObject) {
                reWriteField();
            }

            @Override
            public void faile(String s) {
                IHomeToast.makeText(mContext,
                        hasFollowed ? "取消关注失败" : "关注失败", Toast.LENGTH_SHORT)
                        .show();

            }
        });
        UTUtils.customEventTrack(mPageName, "UserList.Follow", paramMap);

    }
    @Override
    public boolean needAutoTrack(){
        return false;
    }
}
