/*
 * Handles a tap on a like control in a dynamic card. With no signed-in user it registers a login
 * receiver, starts login, and replays this same call once login succeeds. When signed in it reads
 * the post id, the current like state and the like count from the data list. It lets
 * LikeStatusManager toggle the state and animates the like icon. It then either rewrites the
 * card's like fields for posts or broadcasts a change notice for comments, and it sends a click
 * tracking event last.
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

import java.util.HashMap;
import java.util.List;

/**
 * 点赞事件
 */
public class CmyPraiseEventHandler extends BaseEventHandler{
    @Override
    public void onHandleEvent(final View view, String module, final Object data, final Object org, Object dinamicContext) {

        if(TextUtils.isEmpty(Protocal.getLoginAdapter().getUserId())){
            //未登录状态，需要先登录
            IHomeLogin.instance().registerLoginReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The receiver stays registered until a cancel or success action arrives. On
                    // success the handler runs again with the same arguments and now passes the
                    // sign-in check.
                    if ("NOTIFY_LOGIN_CANCEL".equals(intent.getAction())) {
                        IHomeLogin.instance().unregisterLoginReceiver(this);
                    }else if ("NOTIFY_LOGIN_SUCCESS".equals(intent.getAction())) {
                        onHandleEvent(view,module,data,org,dinamicContext);
                        IHomeLogin.instance().unregisterLoginReceiver(this);
                    }
                }
            });
            IHomeLogin.instance().login(true);
        }else{
            //已经登录了
            if(!(data instanceof List) || ((List)data).isEmpty()){
                return;
            }

            List dataArr = (List)data;
            boolean isComment = false;
            try {
                // org is read as a JSON object whose resourceName is "comment" for comment likes.
                // Any cast or lookup failure leaves isComment false, so the tap is treated as a
                // post like.
                JSONObject clickParam = (JSONObject)org;
                String nameSpace = clickParam.getString("resourceName");
                if ("comment".equals(nameSpace)) {
                    isComment = true;
                }
            } catch (Exception e) {}


            View priseView = view.findViewWithTag("TwoForms");//点赞
            boolean isLiked = false;
            try {
                // data holds strings at positions 0 to 2: the post id, "true" or "false" for the
                // current state, and the count. For example, ["p1","false","5"] is an unliked post
                // with 5 likes. A short list or a non-numeric count throws and is logged below,
                // and the like and UI update are skipped.
                String postId = (String)dataArr.get(0);
                isLiked = Boolean.parseBoolean((String)dataArr.get(1));
                int likeCount = Integer.parseInt((String)dataArr.get(2));

                HashMap<String,String> map = new HashMap<>();
                map.put("resourceApp","iHome");
                map.put("resourceId",postId);
                map.put("resourceName",isComment?"comment":"subject");
                LikeStatus mCurrentStatus = new LikeStatus();
                mCurrentStatus.isLiked = isLiked;
                mCurrentStatus.likeCount = likeCount;
                mCurrentStatus.paramMap = map;
                // doLike returns the new state, and that result drives the animation and the
                // rewritten or broadcast values, not the state read from data.
                mCurrentStatus = LikeStatusManager.getInstance().doLike(mCurrentStatus);
                TwoStatusAnimationParam tsap = new TwoStatusAnimationParam(mCurrentStatus.isLiked);
                ((TwoStatusAnimationImageView)priseView).doAnimation(tsap);
                if(!isComment) {
                    mReWriteMap.put("{\"editPosition\":\"like\"}", "" + mCurrentStatus.isLiked);
                    mReWriteMap.put("{\"editPosition\":\"praiseNum\"}", "" + mCurrentStatus.likeCount);
                    reWriteField();
                }else{
                    Intent intent = new Intent("ACTION_NOTIFY_CHANGE");
                    intent.putExtra("PARAMS_NEW_DATA",(JSONObject)mOrgObject);
                    intent.putExtra("PARAMS_ACTION_WANT", 1);
                    intent.putExtra("isLiked",""+mCurrentStatus.isLiked);
                    intent.putExtra("likeCount",""+mCurrentStatus.likeCount);
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
            } catch (Exception e) {
                TLog.loge("PraiseEventHandler", "", e);
            }

            //上报埋点
            try {
                mClickObject = new JSONObject();
                mClickObject.putAll(((JSONObject) org).getJSONObject("clickParam"));
                mClickObject.put("arg1","Like");
                // mode uses the state from before the tap: "1" when the item was not liked (so
                // this tap likes it), "0" when it was.
                mClickObject.getJSONObject("args").put("mode", !isLiked?"1":"0");
                trackEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean needAutoTrack(){
        return false;
    }
}
