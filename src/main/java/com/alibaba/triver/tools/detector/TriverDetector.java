/*
 * Checks that the host registered its own share, feedback and router proxies instead of the
 * default implementations, looking each one up through RVProxy. The checks run in that order and
 * stop at the first default found, whose interface the message names. SUCCESS is set only after
 * all three pass.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.alibaba.triver.kit.api.proxy.impl.DefaultFeedbackProxyImpl;
import com.alibaba.triver.kit.api.proxy.impl.DefaultRouterProxyImpl;
import com.alibaba.triver.kit.api.proxy.impl.DefaultShareProxyImpl;

/**
 * 小程序环境检测
 */
public class TriverDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            IShareProxy iShareProxy = RVProxy.get(IShareProxy.class);
            // A null lookup result fails instanceof, so it passes this check just as a custom
            // implementation would; the same holds for the two checks below.
            if(iShareProxy instanceof DefaultShareProxyImpl){
                result.code = "FAIL_INIT";
                result.message = "请实现IShareProxy";
                return;
            }

            IFeedbackProxy iFeedbackProxy = RVProxy.get(IFeedbackProxy.class);
            // For example, a custom share proxy with the default feedback proxy stops here, so the
            // router proxy is never inspected.
            if(iFeedbackProxy instanceof DefaultFeedbackProxyImpl){
                result.code = "FAIL_INIT";
                result.message = "请实现IFeedbackProxy";
                return;
            }

            IRouterProxy iRouterProxy = RVProxy.get(IRouterProxy.class);
            if(iRouterProxy instanceof DefaultRouterProxyImpl){
                result.code = "FAIL_INIT";
                result.message = "请实现IRouterProxy";
                return;
            }
        }catch (Throwable e){
            result.code = "Exception";
            result.message = e.getMessage();
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "小程序环境";
        result.type = Type.CORESDK;
        return result;
    }
}
