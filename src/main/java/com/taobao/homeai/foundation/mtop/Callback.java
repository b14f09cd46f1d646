package com.taobao.homeai.foundation.mtop;

import com.alibaba.fastjson.JSONObject;

/**
 * mTop请求结果响应回调
 *
 * */
public interface Callback<T> {

    /**
     *                             请求成功的回调
     *
     * @param data                 解析业务数据
     * @param originJsonData       原始返回数据
     * @param isCache              本次数据是否缓存
     *
     * */
    void onSuccess(T data, JSONObject originJsonData, boolean isCache);

    /**
     *                             请求失败的回调
     *
     * @param errorInfo            请求失败详细信息
     *
     * */
    void onError(Error errorInfo);
}
