/*
 * Sends MTOP requests through MtopRequestBusiness and reports each outcome to a CallBack as a
 * Response<T>. The shorter overloads all go to the six-argument doRequest, filling in version
 * "1.0" and needLogin false, and a null pojoClass where none is given. System errors and errors
 * always go to onFail. A success goes to onSuccess when no pojoClass was given; otherwise it goes
 * there only when the data was bound and its isSuccess() check passes. createResponse copies the
 * return code and message and binds the data JSON to pojoClass.
 */
package com.taobao.android.community.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.core.network.MtopRequestBusiness;
import com.taobao.android.community.core.network.Response;
import com.taobao.android.community.core.network.ResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.Serializable;
import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class BaseService<T extends ResponseData> implements Serializable {

    public static final String DEF_REQUEST_API_VERSION = "1.0";

    /**
     * With no pojoClass the data is never parsed, so a successful callback gets a Response whose
     * data is null and must read the raw response.
     */
    public void doRequest(String apiName, HashMap<String, String> paramsMap, CallBack<Response<T>> callback) {
        doRequest(apiName, DEF_REQUEST_API_VERSION, false, paramsMap, null, callback);
    }

    public void doRequest(String apiName, HashMap<String, String> paramsMap, Class<T> pojoClass,
            CallBack<Response<T>> callback) {
        doRequest(apiName, DEF_REQUEST_API_VERSION, false, paramsMap, pojoClass, callback);
    }

    public void doRequest(String apiName, String apiVersion, HashMap<String, String> paramsMap, Class<T> pojoClass,
            CallBack<Response<T>> callback) {
        doRequest(apiName, apiVersion, false, paramsMap, pojoClass, callback);
    }

    public void doRequest(String apiName, String apiVersion, boolean needLogin, HashMap<String, String> paramsMap,
            Class<T> pojoClass, CallBack<Response<T>> callback) {
        // Copies the caller's entries into a new map, so a null or empty paramsMap still sends an
        // empty map.
        HashMap<String, String> requestParams = new HashMap<>();
        if (null != paramsMap && paramsMap.size() > 0) {
            requestParams.putAll(paramsMap);
        }
        MtopRequestBusiness.sendRequest(apiName, apiVersion, needLogin, requestParams, new IRemoteBaseListener() {

            @Override
            public void onSystemError(int requestType, MtopResponse mtopResponse, Object requestContext) {
                // The response is built without a pojoClass, so data stays null; only retCode,
                // retMsg and the raw response are available to the callback.
                callback.onFail(createResponse(mtopResponse, null));
            }

            @Override
            public void onSuccess(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo,
                    Object requestContext) {
                Response<T> response = createResponse(mtopResponse, pojoClass);
                //没有设置pojoClass时直接回调成功
                if (null == pojoClass) {
                    callback.onSuccess(response);
                } else {//设置了pojoClass
                    //有对象，判断业务逻辑是否成功
                    if (null != response.data && response.data.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(response);
                    }
                }
            }

            @Override
            public void onError(int requestType, MtopResponse mtopResponse, Object requestContext) {
                callback.onFail(createResponse(mtopResponse, null));
            }
        });
    }

    /**
     * Builds the Response from any MtopResponse. The data is bound only when a pojoClass is given
     * and the data JSON object is non-null and non-empty; otherwise data stays null.
     */
    private Response<T> createResponse(MtopResponse mtopResponse, Class<T> pojoClass) {
        Response<T> response = new Response<T>() {
        };
        response.response = mtopResponse;
        response.retCode = mtopResponse.getRetCode();
        response.retMsg = mtopResponse.getRetMsg();
        if (null != mtopResponse.getDataJsonObject() && mtopResponse.getDataJsonObject().length() != 0) {
            if (pojoClass != null) {
                try {
                    // Turns the data object into a string and parses it again with fastjson,
                    // because toJavaObject needs a fastjson JSONObject to bind to pojoClass.
                    JSONObject rootJsonObject = JSON.parseObject(mtopResponse.getDataJsonObject().toString());
                    T data = JSON.toJavaObject(rootJsonObject, pojoClass);
                    if (null != data) {
                        response.data = data;
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return response;
    }

}
