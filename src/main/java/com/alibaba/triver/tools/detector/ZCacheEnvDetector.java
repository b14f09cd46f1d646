/*
 * Checks that ZCache has its app key and context, but only when a known Triver resource manager is
 * in place. Another manager, a null one or a failing lookup all count as SUCCESS. Outside the main
 * process, a missing key or context is also accepted.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.zcache.resource.TriverResourceManager;
import com.alibaba.triver.resource.BasicResourceManager;
import com.taobao.zcache.global.ZCacheGlobal;

/**
 * zcache环境检测
 */
public class ZCacheEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
            if(!(resourceManager instanceof TriverResourceManager)
                    && !(resourceManager instanceof BasicResourceManager)){
                result.code = "SUCCESS";
                return;
            }
        }catch (Throwable e){
            result.code = "SUCCESS";
            return;
        }

        try {
            String appKey = ZCacheGlobal.c().a();
            Context ucContext = ZCacheGlobal.c().b();

            // TextUtils.isEmpty is true for a null key as well as a zero-length one, so both fail
            // this test.
            if(!TextUtils.isEmpty(appKey) && ucContext != null){
                result.code = "SUCCESS";
                return;
            }else if(!ProcessUtils.isMainProcess()){
                result.code = "SUCCESS";
                return;
            }else {
                result.code = "FAIL_INIT";
                // The message shows the key as text and the context only as a boolean. For
                // example, a null key and a null context in the main process give appkey:null
                // context:false.
                result.message = "zcache初始化异常，appkey:"+appKey+" context:"+(ucContext != null);
            }
        }catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
        }
    }


    @Override
    public Result getResult() {
        result.tag = "zcache";
        result.type = Type.COREENV;
        return result;
    }
}
