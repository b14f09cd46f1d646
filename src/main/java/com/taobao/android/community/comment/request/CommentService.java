/*
 * Publishes a comment or reply through the comment publish API, with two entry points. The
 * deprecated static sendComment takes a parameter map and callback per call. The instance
 * sendComment uses the map and callback set by RequestBuilder. Both run the request through the
 * singleton's doRequest, reshape the map with genRequestParams, and turn the response data into a
 * fastjson JSONObject for the caller.
 */
package com.taobao.android.community.comment.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.core.BaseService;
import com.taobao.android.community.core.network.Response;

import java.util.HashMap;

/**
 * 评论/回复作品
 */
public class CommentService extends BaseService {
    private static final String API_COMMENT_ADD = "mtop.taobao.community.comment.publish";
    private static final String TAG = "CommentService";
    private String api;
    /**
     * Set by RequestBuilder.create and read by the instance sendComment when the response arrives.
     */
    CallBack<JSONObject> callback;
    private HashMap requestParamMap = new HashMap();

    /**
     * The holder idiom creates the singleton when getInstance is first called, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static CommentService getInstance(){
        return InstanceHolder.instance;
    }
    /**
     * 评论、回复作品
     */
    @Deprecated
    public static void sendComment(HashMap param, final CallBack<JSONObject> callback){
        // This path passes the caller's map to genRequestParams, so the caller's map loses its
        // "text" entry.
        getInstance()
                .doRequest(
                API_COMMENT_ADD,
                genRequestParams(param),
                new CallBack<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The data object is turned into a string and parsed again to get a
                        // fastjson JSONObject.
                        callback.onSuccess(JSON.parseObject(response.response.getDataJsonObject().toString()));
                    }

                    @Override
                    public void onFail(Response response) {
                        // A missing data object becomes an empty JSONObject, so onFail never gets
                        // null from this path.
                        callback.onFail(response.response.getDataJsonObject() == null ? new JSONObject() : JSON.parseObject(response.response.getDataJsonObject().toString()));
                    }
                });
    }

    public void sendComment(){
        // The request goes through the singleton, while the params and callback come from this
        // instance.
        getInstance()
                .doRequest(
                API_COMMENT_ADD,
                genRequestParams(requestParamMap),
                new CallBack<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        callback.onSuccess(JSON.parseObject(response.response.getDataJsonObject().toString()));
                    }

                    @Override
                    public void onFail(Response response) {
                        callback.onFail(response.response.getDataJsonObject() == null ? new JSONObject() : JSON.parseObject(response.response.getDataJsonObject().toString()));
                    }
                });
    }

    public static class RequestBuilder{
        private String api;
        private HashMap params =  new HashMap();
        private CallBack<JSONObject> callback;

        public RequestBuilder setCallback(CallBack<JSONObject> callback){
            this.callback = callback;
            return this;
        }

        public RequestBuilder setParam(HashMap params){
            // The map is stored by reference here. create copies its entries.
            this.params = params;
            return this;
        }

        public CommentService create(){
            CommentService commentService = new CommentService();
            commentService.api = this.api;
            // Copying keeps genRequestParams' removal of "text" from changing the map the caller
            // passed to setParam.
            commentService.requestParamMap.putAll(params);
            commentService.callback = this.callback;
            return commentService;
        }
    }

    /**
     * Moves "text" under submit.input and all other entries under submit.basic, then sends submit
     * as a single JSON string. For example, {"text":"hi","id":"5"} becomes
     * {"submit":"{\"input\":{\"text\":\"hi\"},\"basic\":{\"id\":\"5\"}}"}. The map passed in is
     * changed.
     */
    private static HashMap genRequestParams(HashMap param){
        JSONObject submit = new JSONObject();
        JSONObject input = new JSONObject();
        input.put("text", param.get("text"));
        submit.put("input", input);

        param.remove("text");
        // The round trip through a JSON string turns the remaining raw map entries into a
        // JSONObject.
        JSONObject basic = JSONObject.parseObject(JSON.toJSONString(param));
        submit.put("basic", basic);

        HashMap param2 = new HashMap();
        param2.put("submit", submit.toJSONString());
        Protocal.getLog().d(TAG, "param2:" + param2.toString());
        return param2;
    }


    private static class InstanceHolder{
        private final static CommentService instance = new CommentService();
    }
}
