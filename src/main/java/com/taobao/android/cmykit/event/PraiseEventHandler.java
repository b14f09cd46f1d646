/*
 * Toggles a like on a post or comment, first sending the user to log in if no user id is present.
 * After login succeeds, a one-shot receiver re-runs the same event. With a user, the action model
 * list gives the resource, id, current liked flag and count. LikeStatusManager computes the new
 * state, the like icon animates, and the change is pushed back as either a field rewrite or a
 * local broadcast. The click is then tracked with a mode that reflects the state before the
 * toggle.
 */
package com.taobao.android.cmykit.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.common.animation.TwoStatusAnimationImageView;
import com.taobao.android.community.common.animation.TwoStatusAnimationParam;
import com.taobao.android.community.like.status.LikeStatus;
import com.taobao.android.community.like.status.LikeStatusManager;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;

public class PraiseEventHandler extends BaseEventHandler {

    @Override
    public void onHandleEvent(final View view, String moduleName, final Object actionModel, Object param, Object extraData) {
        String userId = Protocal.getLoginAdapter().getUserId();
        if(TextUtils.isEmpty(userId)){
            // The receiver unregisters itself on either login cancel or success, so each login
            // attempt replays the click at most once.
            IHomeLogin.instance().registerLoginReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if("NOTIFY_LOGIN_CANCEL".equals(intent.getAction())){
                        IHomeLogin.instance().unregisterLoginReceiver(this);
                    }else if("NOTIFY_LOGIN_SUCCESS".equals(intent.getAction())){
                        onHandleEvent(view,moduleName,actionModel,param,extraData);
                        IHomeLogin.instance().unregisterLoginReceiver(this);
                    }
                }
            });
            IHomeLogin.instance().login(true);
        }else {
            // Expected list layout: index 0 is the JSON click object, 1 the resource id, 2 the
            // current liked flag as a string, 3 the current like count as a string.
            ArrayList objectData = (ArrayList) actionModel;
            mClickObject = (JSONObject) objectData.get(0);

            boolean isComment = false;

            // A failure reading "resourceName" is swallowed, so the item is then treated as a post
            // ("subject").
            try {
                String nameSpace = ((JSONObject) objectData.get(0)).getString("resourceName");
                if ("comment".equals(nameSpace)) {
                    isComment = true;
                }
            } catch (Exception e) {
            }

            // The view tagged "TwoForms" must be a TwoStatusAnimationImageView, otherwise the cast
            // below throws and lands in the catch.
            View praiseImageView = view.findViewWithTag("TwoForms");
            boolean isLiked = false;
            try {
                String id = (String) objectData.get(1);
                // isLiked keeps the state before the toggle; if parsing fails before this
                // assignment it stays false.
                isLiked =Boolean.parseBoolean((String) objectData.get(2));
                int likeCount = Integer.parseInt((String) objectData.get(3));

                HashMap<String,String> paramMap = new HashMap<>();
                paramMap.put("resourceApp",  "iHome");
                paramMap.put("resourceId", id);
                paramMap.put("resourceName", isComment ? "comment" : "subject");

                LikeStatus mCurrentStatus= new LikeStatus();
                mCurrentStatus.isLiked = isLiked;
                mCurrentStatus.likeCount = likeCount;
                mCurrentStatus.paramMap = paramMap;

                // doLike returns the toggled status, which drives both the animation and the
                // values written back.
                mCurrentStatus = LikeStatusManager.getInstance().doLike(mCurrentStatus);
                TwoStatusAnimationParam twoStatusAnimationParam = new TwoStatusAnimationParam(mCurrentStatus.isLiked);
                ((TwoStatusAnimationImageView)praiseImageView).doAnimation(twoStatusAnimationParam);

                // Posts update their own fields through mReWriteMap and reWriteField. Comments
                // instead notify listeners with a local broadcast carrying mOrgObject and the new
                // values as strings.
                if (!isComment) {
                    mReWriteMap.put("{\"editPosition\":\"content.like\"}", mCurrentStatus.isLiked + "");
                    mReWriteMap.put("{\"editPosition\":\"content.praiseNum\"}", mCurrentStatus.likeCount + "");
                    reWriteField();
                } else {
                    Intent reWriteIntent = new Intent("ACTION_NOTIFY_CHANGE");
                    reWriteIntent.putExtra("PARAMS_NEW_DATA", (JSONObject) mOrgObject);
                    reWriteIntent.putExtra("PARAMS_ACTION_WANT", 1);
                    reWriteIntent.putExtra("isLiked",mCurrentStatus.isLiked+"");
                    reWriteIntent.putExtra("likeCount",mCurrentStatus.likeCount+"");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(reWriteIntent);
                }
            }catch (Exception e){
                TLog.loge("PraiseEventHandler", "", e);
            }

            mClickObject = (JSONObject) objectData.get(0);
            // The mode is based on the state before the toggle. For example, "true" at index 2
            // gives mode "0" (unliking), and "false" gives "1".
            mClickObject.put("mode", isLiked ? "0" : "1");
            trackEvent();
        }
    }

    @Override
    public boolean needAutoTrack(){
        return false;
    }
}
