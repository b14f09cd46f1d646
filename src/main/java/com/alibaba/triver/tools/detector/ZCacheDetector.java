/*
 * Checks zcache integration only when the registered resource manager is one of two known Triver
 * managers; any other manager counts as SUCCESS at once. Otherwise the Triver zcache module class
 * and the ZCache SDK class must both load, in that order.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.zcache.resource.TriverResourceManager;
import com.alibaba.triver.resource.BasicResourceManager;

/**
 * zcache环境检测
 */
public class ZCacheDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
            // A null result from RVProxy fails both instanceof tests, so a null manager also
            // returns SUCCESS here.
            if(!(resourceManager instanceof TriverResourceManager)
                    && !(resourceManager instanceof BasicResourceManager)){
                result.code = "SUCCESS";
                return;
            }
        }catch (Throwable e){
            // A Throwable in the lookup, such as a missing manager class, is reported as the
            // module not being integrated.
            result.code = "FAIL_EMTPY";
            result.message = "triver_kit_zcache未接入";
            return;
        }

        try {
            Class.forName("com.alibaba.triver.kit.zcache.ZcacheManifest");
        }catch (Throwable e){
            result.code = "FAIL_EMTPY";
            result.message = "triver_kit_zcache未接入";
            return;
        }

        try {
            Class.forName("com.taobao.zcache.ZCacheSDK");
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "zcache未接入";
            return;
        }

        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "zcache";
        result.type = Type.CORESDK;
        return result;
    }
}
