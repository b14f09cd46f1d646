/*
 * Checks the request library's runtime setup in a fixed sequence. It fetches the instance from one
 * proxy by reflection and, if that works, checks that a second proxy yields a matching instance.
 * It then confirms the instance was initialized, that its environment matches the one reported
 * through IMtopExtension outside the main process, and that the resolved domain fits the
 * environment. The first failing check records its code and returns, and anything thrown becomes
 * "Exception".
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.tools.extension.IMtopExtension;

import java.lang.reflect.Method;

import mtopsdk.mtop.intf.Mtop;

public class MTOPEnvDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {

        try {
            Mtop mtopTRImageBridgeExtension = null;
            Class<?> TRImageBridgeExtensionClazz = Class.forName("com.alibaba.triver.inside.impl.MtopProxyImpl");
            Method method = TRImageBridgeExtensionClazz.getDeclaredMethod("getMtopInstance", new Class[]{String.class, RequestParams.class});
            if ( method != null ) {
                method.setAccessible(true);
                // getDeclaredMethod finds the method whatever its access, and setAccessible allows
                // the call. invoke requires the object from RVProxy.get(INetworkProxy.class) to be
                // an instance of the reflected class; otherwise it throws and the catch reports
                // Exception.
                mtopTRImageBridgeExtension = (Mtop) method.invoke(RVProxy.get(INetworkProxy.class), "INNER", null);
            }
            // If the first lookup yields null, the alignment check is skipped entirely and a fresh
            // "INNER" instance is used below.
            if (mtopTRImageBridgeExtension != null) {
                Class<?> SendMtopProxyImplClazz = Class.forName("com.alibaba.ariver.mtop.SendMtopProxyImpl");
                Method sendMtopMethod = SendMtopProxyImplClazz.getDeclaredMethod("getMtopInstance", new Class[]{String.class, SendMtopParams.class});
                if (sendMtopMethod != null) {
                    sendMtopMethod.setAccessible(true);
                    // The same "INNER" lookup through the second proxy. A null result fails, and
                    // so do unequal g() strings; TextUtils.equals treats two nulls as equal.
                    Mtop mtopSendMtopProxyImpl = (Mtop) sendMtopMethod.invoke(RVProxy.get(IMtopProxy.class), "INNER", null);
                    // 检查生成的Mtop类是否相同
                    if (mtopSendMtopProxyImpl == null
                            || !TextUtils.equals(mtopSendMtopProxyImpl.g(), mtopTRImageBridgeExtension.g())) {
                        result.code = "FAIL_MTOP_INSTANCE";
                        result.message = "mtop定制示例未对齐";
                        return;
                    }
                }
            }

                

            Mtop mtopInstance = mtopTRImageBridgeExtension;
            if (mtopInstance == null) {
                // Fallback instance keyed "INNER", built with the application context from
                // RVEnvironmentService.
                mtopInstance = Mtop.instance("INNER", RVProxy.get(RVEnvironmentService.class).getApplicationContext(),"ttid");
            }
            // 检查是否有正常初始化
            if (TextUtils.isEmpty(mtopInstance.h().j)) {
                // A null or empty j on the h() result stops here with FAIL_MTOP_APPKEY_EMPTY,
                // before the environment and domain checks run.
                result.code = "FAIL_MTOP_APPKEY_EMPTY";
                result.message = "mtop未在小程序之前初始化";
                return;
            }
            

            // The name() of the enum value held in h().c, compared below as a plain string.
            String enviroment = mtopInstance.h().c.name();

            // 对主进程和小程序进程的MTOP环境一致性检查
            if(!(ProcessUtils.isMainProcess() || TextUtils.equals(enviroment, ExtensionPoint.as(IMtopExtension.class).create().getEnviroment()))) {
                // In the main process this check always passes. In any other process the name must
                // equal getEnviroment() exactly, so ONLINE against a reported PREPARE fails.
                result.code = "FAIL_MTOP_ENVIROMENT";
                result.message = "主进程MTOP环境与小程序MTOP环境不一致，当前环境:" + enviroment;
                return;
            }

            // mtop domain检查
            String realDomain = mtopInstance.h().M.a(mtopInstance.h().c);
            switch (mtopInstance.h().c) {
                case PREPARE:
                    if (!(TextUtils.equals("guide-acs.wapa.shop.example", realDomain)
                        || TextUtils.equals("acs.wapa.shop.example", realDomain))) {
                        result.code = "FAIL_MTOP_DOMAIN";
                        result.message = "不支持的mtop域名:" + realDomain + "， " + "小程序仅支持示例集群";
                        return;
                    }
                    break;
                case ONLINE:
                    if (!(TextUtils.equals("guide-acs.m.shop.example", realDomain)
                        || TextUtils.equals("acs.m.shop.example", realDomain))) {
                        result.code = "FAIL_MTOP_DOMAIN";
                        result.message = "不支持的mtop域名:" + realDomain + "， " + "小程序仅支持示例集群";
                        return;
                    }
                    break;
                default:
                    break;
            }


        } catch (Throwable e) {
            result.code = "Exception";
            result.message = e.getMessage();
            return;
        }

        // Reached only after every applicable check passed.
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "mtopSDK";
        result.type = Type.COREENV;
        return result;
    }

}
