/*
 * Keeps an optimistic like state for each resource and debounces the network calls behind it.
 * doLike flips the caller's LikeStatus at once, stores the wanted state in a map keyed by resource
 * id, and posts a 500 ms message on a main-looper handler. Each later tap on the same key removes
 * that message and posts a new one. When the message fires, a request goes out only if the wanted
 * state differs from the last known server state and no request for that key is in flight. The
 * reply stores the server state and schedules another check if the user has toggled since.
 */
package com.taobao.android.community.like.status;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.like.request.DoLikeService;

import java.util.HashMap;

public class LikeStatusManager {

    private static LikeStatusManager mInstance;

    //状态字典
    private HashMap<String, LikeActionStatus> mStatusMap;

    private RequestHandler handler;

    private LikeStatusManager() {
        mStatusMap = new HashMap<String, LikeActionStatus>();
        // Bound to the main looper, so the delayed messages and doLikeRequest run on the main
        // thread.
        handler = new RequestHandler(Looper.getMainLooper());
    }

    public static LikeStatusManager getInstance() {
        if (mInstance == null) {
            mInstance = new LikeStatusManager();
        }
        return mInstance;
    }

    public LikeStatus doLike(LikeStatus likeStatus) {
        if (likeStatus != null) {
            //1 修改点赞展示
            likeStatus.isLiked = !likeStatus.isLiked;
            if (likeStatus.isLiked) {
                likeStatus.likeCount++;
            } else {
                likeStatus.likeCount--;
            }

            //2 获取该动作对应的状态
            String uid = generateUniqueId(likeStatus.paramMap);
            LikeActionStatus actionStatus = mStatusMap.get(uid);
            // Repeated taps within 500 ms keep cancelling the pending message, so only the last
            // tap's state is checked; like then unlike quickly leaves localIsLike equal to
            // netIsLike and no request is sent.
            if (actionStatus != null) {
                //对应状态设置
                actionStatus.localIsLike = likeStatus.isLiked;
                //重置请求计时器
                handler.removeMessages(0, actionStatus.uniqueId);
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = actionStatus.uniqueId;
                handler.sendMessageDelayed(msg, 500); //延时处理 开启计时器
            } else {
                //未保存过当前状态 创建新的状态
                LikeActionStatus tempStatus = new LikeActionStatus();
                tempStatus.uniqueId = uid;
                tempStatus.localIsLike = likeStatus.isLiked;
                // The first tap assumes the server still holds the state from before the tap, so
                // the first timer does send a request.
                tempStatus.netIsLike = !likeStatus.isLiked;
                tempStatus.paramMap = likeStatus.paramMap;
                mStatusMap.put(uid, tempStatus);
                //发起点赞请求
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = tempStatus.uniqueId;
                handler.sendMessageDelayed(msg, 500); //延时处理 开启计时器
            }
        }
        return likeStatus;
    }

    private String generateUniqueId(HashMap<String, String> paramMap) {
        // The key joins the literal "resourceName" with the resourceId value, so id 42 gives
        // "resourceName-42"; paramMap must not be null.
        return generateUniqueId("resourceName", paramMap.get("resourceId"));
    }

    private String generateUniqueId(String resourceName, String resourceId) {
        return resourceName + "-" + resourceId;
    }

    private class RequestHandler extends Handler {

        public RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 0 and a String key lead to a request; any other message is
            // ignored.
            if(msg.what == 0 && msg.obj instanceof String){
                LikeActionStatus actionStatus = mStatusMap.get((String)msg.obj);
                doLikeRequest(actionStatus);
            }
        }
    }

    private void doLikeRequest(LikeActionStatus actionStatus) {
        // Nothing is sent when the states already match or a request for this key is in flight; in
        // the in-flight case, the success callback schedules another check if they still differ.
        if(actionStatus != null && actionStatus.netIsLike != actionStatus.localIsLike && !actionStatus.isRequesting){
            actionStatus.isRequesting = true;
            // The key is captured so that both callbacks look up the current map entry.
            final String currentId = actionStatus.uniqueId;

            DoLikeService.doLike(actionStatus.paramMap, new CallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    LikeActionStatus pendingStatus = mStatusMap.get(currentId);
                    if(pendingStatus != null){
                        pendingStatus.isRequesting = false;
                    }
                    // If "data" or "model" is absent, netIsLike keeps its old value and no further
                    // check is scheduled.
                    JSONObject dataJson = data.getJSONObject("data");
                    if(dataJson != null){
                        JSONObject model = dataJson.getJSONObject("model");
                        if(model != null){
                            boolean netLiked = model.getBoolean("isLiked");
                            if(pendingStatus != null){
                                //对应状态设置netData
                                pendingStatus.netIsLike = netLiked;
                                //状态不一致再发起请求
                                if(netLiked != pendingStatus.localIsLike){
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    msg.obj = pendingStatus.uniqueId;
                                    handler.sendMessageDelayed(msg, 500); //延时处理 开启计时器
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(JSONObject error) {
                    // On failure only the in-flight flag is cleared; nothing is rescheduled until
                    // the next doLike call on this key.
                    LikeActionStatus actionStatus = mStatusMap.get(currentId);
                    if(actionStatus != null){
                        actionStatus.isRequesting = false;
                    }
                }
            });
        }
    }

}
