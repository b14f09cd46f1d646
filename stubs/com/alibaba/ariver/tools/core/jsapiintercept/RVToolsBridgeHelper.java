package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the mini-app debugging tools' bridge hook: while an app is registered, its bridge
 * responses pass the interceptors in order (the tools' own inject-test and script-error ones, made
 * by name on the first registration, then any added); the first that takes the call over gives the
 * response.
 */
public class RVToolsBridgeHelper {

    private static final List<JsApiCallbackInterceptorBase> sInterceptors = new CopyOnWriteArrayList<>();
    private static final Set<App> sApps = new CopyOnWriteArraySet<>();
    private static final String[] TOOLS_INTERCEPTORS = {
            "com.alibaba.ariver.tools.biz.injecttest.InjectTestInterceptor",
            "com.alibaba.ariver.tools.biz.fetchjserror.RVToolsJsErrorInterceptor"};
    private static boolean sToolsInterceptorsAdded;

    public static void addInterceptor(JsApiCallbackInterceptorBase interceptor) {
        sInterceptors.add(interceptor);
    }

    public void register(App app) {
        synchronized (RVToolsBridgeHelper.class) {
            if (!sToolsInterceptorsAdded) {
                sToolsInterceptorsAdded = true;
                for (String name : TOOLS_INTERCEPTORS) {
                    try {
                        sInterceptors.add((JsApiCallbackInterceptorBase) Class.forName(name).getDeclaredConstructor().newInstance());
                    } catch (Exception e) {
                        RVLogger.e("RVToolsBridgeHelper", "cannot make " + name, e);
                    }
                }
            }
        }
        if (app != null) {
            sApps.add(app);
        }
    }

    public void unregister(App app) {
        if (app != null) {
            sApps.remove(app);
        }
    }

    public static JSONObject interceptCallback(App app, NativeCallContext callContext, JSONObject bridgeResponse) {
        if (!sApps.contains(app)) {
            return bridgeResponse;
        }
        for (JsApiCallbackInterceptorBase interceptor : sInterceptors) {
            interceptor.setCanIntercept(false);
            JSONObject result = interceptor.interceptCallback(callContext, bridgeResponse);
            if (interceptor.canIntercept()) {
                return result != null ? result : bridgeResponse;
            }
        }
        return bridgeResponse;
    }
}
