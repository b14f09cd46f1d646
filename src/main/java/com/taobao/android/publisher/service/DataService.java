/*
 * Builds request bodies and wraps each in a RequestBuilder whose Single sends nothing until it is
 * subscribed. All calls but publish target the tac.execute API without ECode or session, and are
 * told apart by their msCodes value and paramMap contents. paramMap is serialized to a JSON string
 * before the body itself is serialized, so it arrives as a string field, not as a nested object.
 */
package com.taobao.android.publisher.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class DataService {

    public static class DataResponse extends Response<Object> {}

    public static class CircleResponse extends Response<Object> {
    }
    public Single<Response<Object>> getCircleList(String msCode) {
        Map<String, String>  paramsMap = new HashMap<>();
        // Fixed paging: only the first page of at most 50 circles is requested, with both values
        // sent as strings.
        paramsMap.put("page","1");
        paramsMap.put("pageSize","50");
        final CircleParam params = new CircleParam(msCode, JSON.toJSONString(paramsMap));
        // Setter order is free because each setter touches a separate request property, but all of
        // them must run before the Single is subscribed.
        return new RequestBuilder<>(params, CircleResponse.class)
                .setTarget("mtop.taobao.aihome.tac.execute", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle();
    }

    /**
     * The caller's JSONObject is serialized as the whole body, with no msCodes or paramMap
     * wrapping added here.
     */
    public Single<Response<Object>> publish(JSONObject data) {
        return new RequestBuilder<>(data, CircleResponse.class)
                .withECode()
                .setTarget("mtop.taobao.aihome.feed.publish", "1.0")
                .withSession()
                .toSingle();
    }

    /*
       获取搜索tags
     */
    public Single<Response<Object>> getSearchTags(int type, String keyword) {
        JSONObject data = new JSONObject();
        data.put(DataServiceConstants.MSCODE, DataServiceConstants.MSCODE_SEARCH_TAGS);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(DataServiceConstants.TYPE, String.valueOf(type));
        // A null or empty keyword is left out of paramMap entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put(DataServiceConstants.KEY_WORD, keyword);
        }
        data.put(DataServiceConstants.PARAM_MAP, JSON.toJSONString(paramsMap));
        return new RequestBuilder<>(data, DataResponse.class)
                .withoutECode()
                .withoutSession()
                .setTarget("mtop.taobao.aihome.tac.execute","1.0")
                .toSingle();
    }

    /*
       获取推荐tags
     */
    public Single<Response<Object>> getRecommendTags(int type) {
        // Passing null drops the keyword, so paramMap holds only type, e.g. {"type":"1"}; unlike
        // getSearchTags this path uses the MSCODE_GET_TAGS code.
        return getTags(type, null);
    }

    private Single<Response<Object>> getTags(int type, String keyword) {
        JSONObject data = new JSONObject();
        data.put(DataServiceConstants.MSCODE, DataServiceConstants.MSCODE_GET_TAGS);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(DataServiceConstants.TYPE, String.valueOf(type));
        if (!TextUtils.isEmpty(keyword)) {
            paramsMap.put(DataServiceConstants.KEY_WORD, keyword);
        }
        data.put(DataServiceConstants.PARAM_MAP, JSON.toJSONString(paramsMap));
        return new RequestBuilder<>(data, DataResponse.class)
                .withoutECode()
                .withoutSession()
                .setTarget("mtop.taobao.aihome.tac.execute","1.0")
                .toSingle();
    }

    public Single<Response<Object>> getPostRes() {
        JSONObject data = new JSONObject();
        // Only msCodes is sent; this request carries no paramMap.
        data.put(DataServiceConstants.MSCODE, DataServiceConstants.MSCODE_GET_POST_RES);
        return new RequestBuilder<>(data, DataResponse.class)
                .withoutECode()
                .withoutSession()
                .setTarget("mtop.taobao.aihome.tac.execute","1.0")
                .toSingle();
    }

}
