/*
 * Holds the request parameter and node bundle stored under one key by ContextCacheCenter.
 */
package com.taobao.android.bifrost.config;

import com.taobao.android.bifrost.data.NodeBundleWrapper;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;

public class DataCache {
    public IRequestParam netParam;
    public NodeBundleWrapper nodeWrapper;
}
