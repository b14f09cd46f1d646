/*
 * Sends the like request to one fixed API name through the singleton BaseService.doRequest. The
 * network Response is turned into a fastjson JSONObject before the caller's callback runs. The
 * data object is printed to a string and parsed again. On failure, missing data becomes an empty
 * JSONObject.
 */
package com.taobao.android.community.like.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.core.BaseService;
import com.taobao.android.community.core.network.Response;

import java.util.HashMap;

public class DoLikeService extends BaseService {
    private static final String API_DO_LIKE = "mtop.tmall.wireless.fun.funlikeservice.likeandget";

    /**
     * Holder idiom: the instance is built when getInstance is first called, and class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private final static DoLikeService instance = new DoLikeService();
    }

    public static DoLikeService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Static entry point that still routes through the shared instance; model is passed unchanged
     * as the request parameters.
     */
    public static void doLike(final HashMap model, final CallBack<JSONObject> callBack) {

        CallBack mtopCallback = new CallBack<Response>() {
            @Override
            public void onSuccess(Response response) {
                //转换返回结果
                JSONObject jsonObject = JSON.parseObject(response.response.getDataJsonObject().toString());
                callBack.onSuccess(jsonObject);
            }

            @Override
            public void onFail(Response response) {
                //转换返回结果
                JSONObject jsonObject = response.response.getDataJsonObject() == null ? new JSONObject() : JSON.parseObject(response.response.getDataJsonObject().toString());
                callBack.onFail(jsonObject);
            }
        };

        getInstance().doRequest(API_DO_LIKE, model, mtopCallback);
    }
}
