/*
 * Sends AbsProxyRequest objects through MtopRequester and turns each raw response into an
 * IMtopCallback call. Every body, live or cached, goes through parseJsonObject, which yields a
 * tacSuccess flag and a tacData object: with no ms code the whole body counts as success,
 * otherwise the entry under data.<msCode> must say success "true". The cache strategy picks which
 * MtopRequester mode runs, and CacheGuarder keys cached entries by ms code. When the request's
 * start code is nonzero, errors, TAC failures and empty successful payloads also raise an alarm
 * whose code is the start code plus 1, 2 or 3.
 */
package com.taobao.android.cmykit.mtop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.homeai.foundation.alarm.AlarmUtil;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;
import com.taobao.homeai.foundation.mtop.mtopfit.MtopRequester;
import com.taobao.tao.log.TLog;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 数据仓库，主要负责从网络(tac)获取数据的统一化接口
 */
public class DataRepository {
    public static final int NET_UPDATE_CACHE = 1;//先获取网络数据,后缓存
    public static final int CACHE_NET_UPDATE = 2;//先获取缓存,后网络数据
    public static final int NET_ONLY = 3;//只获取网络数据

    /**
     * 请求网络接口
     *
     * @param requestParams 输入参数
     * @param iMtopCallback tac接口回调
     */
    public static void requestData(AbsProxyRequest requestParams, @NonNull IMtopCallback iMtopCallback) {
        // Uses NET_ONLY, so no CacheGuarder is attached.
        requestDataWithCache(requestParams, iMtopCallback, NET_ONLY);
    }

    /**
     * 请求网络接口
     *
     * @param requestParams 输入参数
     * @param iMtopCallback tac接口回调
     *
     * @param cacheStrategy 获取网络数据策略
     */
    public static void requestDataWithCache(@NonNull AbsProxyRequest requestParams, @NonNull IMtopCallback iMtopCallback, int cacheStrategy) {
        // The anonymous listener captures requestParams and iMtopCallback; each callback does
        // nothing when iMtopCallback is null.
        MtopRequester mtopRequester = MtopRequester.build(requestParams, new ICacheRemoteBaseListener<JSONObject>() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (iMtopCallback != null) {
                    try {
                        // The body is decoded from the raw bytes with the platform default
                        // charset, not read from the response's own data object.
                        JSONObject jsonObjectData = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
                        // With an ms code, a body like
                        // {"data":{"<msCode>":{"success":"true","data":{...}}}} yields tacSuccess
                        // true and tacData set to the inner data object.
                        JSONObject resultObject = parseJsonObject(jsonObjectData, requestParams);
                        JSONObject tacData = resultObject.getJSONObject("tacData");
                        if (resultObject.getBooleanValue("tacSuccess")) {
                            // Success is delivered first; the empty-payload alarm check below
                            // follows it.
                            iMtopCallback.onMtopSuccess(tacData, requestParams, false);
                            //当返回为json为空的情况(即tacData为空或者没有任何key时,上报,上报码为: utstartcode+3
                            // A.这种情形无法100%反映只要tac请求成功,但给出的接口数据异常.
                            // B.该上报只能反映接口异常,接口本身问题依然要查看到日志进行查询
                            if (tacData != null && checkTacDataSize(tacData) == false) {
                                if (requestParams != null) {
                                    // Example: start code 1000 with tacData {"data":{}} raises
                                    // alarm "1003"; start code 0 raises nothing.
                                    if (requestParams.getUtStartCode() != 0) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("api", requestParams.getApiName());
                                        hashMap.put("version", requestParams.getApiVersion());
                                        hashMap.put("params", requestParams.getParamMap().toJSONString());
                                        hashMap.put("code", jsonObjectData.toJSONString());
                                        hashMap.put("msg", jsonObjectData.toJSONString());
                                        // The whole parsed body is sent as the alarm message and
                                        // as both the code and msg entries.
                                        AlarmUtil.commitXflushAlarm(String.valueOf(requestParams.getUtStartCode() + 3), jsonObjectData.toJSONString(), hashMap);
                                    }
                                }
                            }
                        } else {
                            // When tacSuccess is false, parseJsonObject puts the whole parsed body
                            // in tacData, so the callback sees the server's full reply.
                            iMtopCallback.onMtopFaild(requestParams, tacData, false);
                            //api接口报错,上报码为: utstartcode+2
                            if (requestParams != null) {
                                if (requestParams.getUtStartCode() != 0) {
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("api", requestParams.getApiName());
                                    hashMap.put("version", requestParams.getApiVersion());
                                    hashMap.put("params", requestParams.getParamMap().toJSONString());
                                    hashMap.put("code", jsonObjectData.toJSONString());
                                    hashMap.put("msg", jsonObjectData.toJSONString());
                                    // Example: start code 1000 gives alarm code "1002" for a TAC
                                    // failure.
                                    AlarmUtil.commitXflushAlarm(String.valueOf(requestParams.getUtStartCode() + 2), jsonObjectData.toJSONString(), hashMap);
                                }
                            }

                        }
                    } catch (Exception e) {
                        // Any exception in this block, from parsing, from the callback or from the
                        // alarm, is rerouted to onError, which parses the same bytes again.
                        this.onError(i, mtopResponse, o);
                    }
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                if (iMtopCallback != null) {
                    try {
                        // Error bodies are parsed just like successes, so tacData is the ms code's
                        // data or entry, or the whole body.
                        JSONObject jsonObjectData = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
                        JSONObject resultData = parseJsonObject(jsonObjectData, requestParams);
                        // Failure is reported before the alarm, and the alarm carries the parsed
                        // wrapper rather than the raw body.
                        iMtopCallback.onMtopFaild(requestParams, resultData.getJSONObject("tacData"), false);
                        //请求出错,上报码为: utstartcode+1
                        if (requestParams != null) {
                            // Example: start code 1000 gives alarm code "1001" for a request
                            // error.
                            if (requestParams.getUtStartCode() != 0) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("api", requestParams.getApiName());
                                hashMap.put("version", requestParams.getApiVersion());
                                hashMap.put("params", requestParams.getParamMap().toJSONString());
                                hashMap.put("code", resultData.toJSONString());
                                hashMap.put("msg", resultData.toJSONString());
                                AlarmUtil.commitXflushAlarm(String.valueOf(requestParams.getUtStartCode() + 1), resultData.toJSONString(), hashMap);
                            }
                        }
                    } catch (Exception e) {
                        // If the body cannot be parsed, failure is reported with null data.
                        iMtopCallback.onMtopFaild(requestParams, null, false);
                    }
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // System errors follow the error path exactly, including the start code plus 1
                // alarm.
                this.onError(i, mtopResponse, o);
            }

            @Override
            public void onCacheSuccess(JSONObject jsonObject, String s) {
                if (iMtopCallback != null) {
                    // Cached text is parsed like a live body and reported with isFromCache true,
                    // and no alarm is raised on this path.
                    JSONObject jsonObject1 = JSONObject.parseObject(s);
                    JSONObject resultData = parseJsonObject(jsonObject1, requestParams);
                    if (resultData.getBooleanValue("tacSuccess")) {
                        iMtopCallback.onMtopSuccess(resultData.getJSONObject("tacData"), requestParams, true);
                    } else {
                        iMtopCallback.onMtopFaild(requestParams, resultData.getJSONObject("tacData"), true);
                    }
                }
            }

            @Override
            public void onCacheFail() {
                if (iMtopCallback != null) {
                    // A cache miss reports failure with null data and isFromCache true.
                    iMtopCallback.onMtopFaild(requestParams, null, true);
                }
            }
        });
        // Any other strategy value builds the requester but does not execute it.
        if (cacheStrategy == NET_UPDATE_CACHE) {
            // CacheGuarder keys the cache by ms code and treats cached data as valid only when
            // data.<msCode>.data is a JSON object.
            mtopRequester.netUpdateCache(new CacheGuarder(requestParams)).execute();
        } else if (cacheStrategy == CACHE_NET_UPDATE) {
            mtopRequester.cacheNet(new CacheGuarder(requestParams)).execute();
        } else if (cacheStrategy == NET_ONLY) {
            mtopRequester.netOnly().execute();
        }
    }

    /**
     * 判断返回tac数据
     * 1.null
     * 2.json为空
     * @param tacData
     * @return data非空时返回true
     */
    private static boolean checkTacDataSize(JSONObject tacData) {
        // Returns true only when tacData has a data value that, as an object or array, is
        // non-empty; a non-null value of any other type, such as a string, counts as present.
        // Example: {"data":[]} gives false and {"data":"x"} gives true.
        boolean result = false;
        if (tacData != null) {
            result = true;
            // If reading data throws, result keeps its last value, which is true unless an
            // emptiness check has already set it false.
            try {
                Object data = tacData.get("data");
                if (data == null) {
                    result = false;
                } else if (data instanceof JSONObject) {
                    if (((JSONObject) data).keySet() == null || ((JSONObject) data).keySet().size() == 0) {
                        result = false;
                    }
                } else if (data instanceof JSONArray) {
                    if (((JSONArray) data).size() == 0) {
                        result = false;
                    }
                }
            } catch (Exception e) {
                //容错
            }
        }
        return result;
    }

    @Nullable
    private static JSONObject parseJsonObject(JSONObject jsonObjectData, AbsProxyRequest requestParams) {

        // Builds and returns a new wrapper with tacSuccess and tacData keys on every path.
        JSONObject resultObject = new JSONObject();

        // A null or empty ms code means no unwrapping: tacData is the whole body and tacSuccess is
        // true. requestParams must be non-null here.
        if (TextUtils.isEmpty(requestParams.getMSCode())) {
            resultObject.put("tacSuccess", true);
            resultObject.put("tacData", jsonObjectData);
        } else {
            try {
                //"data": {
                //		"mt.fingerprint.your_mscode": {
                //			"success": "true",
                //			"data": [{
                //				"getClue": "y",
                //				"fingerprintId": "asdf",
                //				"clueTxt": "地图",
                //				"clueType": "1",
                //				"imageUrl": "http://img.example/sample.jpg"
                //			}],
                //			"resultCode": "0",
                //			"requestId": "21019a6715120436331031
                //		}
                //	}
                JSONObject dataObject = jsonObjectData.getJSONObject("data");
                // The expected shape is data, then an entry named by the ms code, then that
                // entry's success and data fields, as in the sample above.
                if (dataObject != null) {
                    JSONObject jsonObject = dataObject.getJSONObject(requestParams.getMSCode());
                    // The entry counts only when its success field reads as the text "true".
                    if (jsonObject != null && TextUtils.equals(jsonObject.getString("success"), "true")) {
                        Object filedData = jsonObject.get("data");
                        // An object payload under the entry's data becomes tacData directly.
                        if (filedData != null && filedData instanceof JSONObject) {
                            resultObject.put("tacSuccess", true);
                            resultObject.put("tacData", filedData);
                            return resultObject;
                        }else {
                            // Otherwise, whether data is an array, a primitive or absent, tacData
                            // is the whole ms-code entry, so callers see success, data and
                            // resultCode together.
                            JSONObject msCodeJsonData = dataObject.getJSONObject(requestParams.getMSCode());
                            if (null != msCodeJsonData){
                                resultObject.put("tacSuccess", true);
                                resultObject.put("tacData", msCodeJsonData);
                                return resultObject;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed shapes are logged and fall through to the failure result below.
                e.printStackTrace();
                TLog.loge("homepage", "dataRepository", e.getMessage());
            } catch (ClassCastException classCastException) {
                classCastException.printStackTrace();
                TLog.loge("homepage", "dataRepository", classCastException.getMessage());
            }

            // Failure wraps the whole body, so callers can inspect the server's error fields.
            resultObject.put("tacSuccess", false);
            resultObject.put("tacData", jsonObjectData);
        }
        return resultObject;
    }

    /**
     * Adapts a request to the foundation cache interface, keying entries by ms code alone, so
     * requests with the same ms code share one entry whatever their parameters.
     */
    private static class CacheGuarder implements com.taobao.homeai.foundation.cache.CacheGuarder {
        private AbsProxyRequest mRequestParams;

        public CacheGuarder(AbsProxyRequest requestParams) {
            mRequestParams = requestParams;
        }

        public String getCacheKey(IMTOPDataObject request) {
            return mRequestParams.getMSCode();
        }

        public boolean isValidData(org.json.JSONObject jsonObject) {
            // Valid only when checkIsValidData finds data.<msCode>.data as an org.json object.
            return checkIsValidData(jsonObject, mRequestParams.getMSCode()) != null;
        }
    }

    /**
     * 检查mtop返回数据是否有效
     *
     * @param checkData 待判断数据
     * @param msCode    对应的ms_code;
     * @return 判断是否有效，如果有效，返回对应ms_code下的data，如果无效则返回null;
     */
    private static org.json.JSONObject checkIsValidData(org.json.JSONObject checkData, String msCode) {
        // Uses org.json, whose getJSONObject throws on a missing key or a value of the wrong type,
        // so any missing level lands in the catch and returns null.
        try {
            org.json.JSONObject dataObject = checkData.getJSONObject("data");
            if (dataObject != null) {
                org.json.JSONObject jsonObject = dataObject.getJSONObject(msCode);
                if (jsonObject != null) {
                    return jsonObject.getJSONObject("data");
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Generic request built from an API name, an ms code and a TAC parameter string. paramsMap is
     * a string separate from the inherited paramMap JSON object, and alarms report only the
     * latter.
     */
    public static class InnerRequest extends AbsProxyRequest {


        public String msCodes;

        public String paramsMap;

        public String API_NAME;
        /**
         * A separate field from the inherited apiVersion; getApiVersion still returns the
         * inherited 1.0.
         */
        public String VERSION = "1.0";
        public boolean NEED_ECODE = false;
        public boolean NEED_SESSION = false;
        public String submit;
        public String serviceCode;

        public InnerRequest(String apiname, String mscode, String tacParams) {
            API_NAME = apiname;
            msCodes = mscode;
            paramsMap = tacParams;
        }

        @Override
        public String getMSCode() {
            return msCodes;
        }

        @Override
        public String getApiName() {
            return API_NAME;
        }
    }
}
