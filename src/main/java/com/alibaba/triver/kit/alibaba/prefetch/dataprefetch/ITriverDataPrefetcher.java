package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

/**
 * 数据预取池子
 */
public interface ITriverDataPrefetcher {
    /**
     * 数据预取的Key
     */
    String PREFETCH_SOURCE = "prefetch_source";

    /**
     * 数据预缓存的唯一Key
     */
    String getKey();

    /**
     * 是否使用预缓存池子中的数据
     */
    boolean isCacheable();

    /**
     * 数据预缓存池子中的数据可生效的时间
     */
    long getCacheDuration();

    /**
     * 判断外部环境是否具备缓存条件
     */
    boolean isReady();

    /**
     * 预缓存
     */
    void prefetch(JSONObject renderRequestParams, AppNode appNode, AppModel appModel, @Nullable Bundle oriBundle);

    /**
     * 获取数据预缓存的缓存数据
     */
    TriverDataPrefetchResult getPrefetchResult();
}
