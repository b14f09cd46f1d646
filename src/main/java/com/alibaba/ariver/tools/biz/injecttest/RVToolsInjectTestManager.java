/*
 * Turns HTTP jsApi calls into mocked HTTP error results, driven by a test config that a debugging
 * server pushes over the tools WebSocket. In network start mode, init registers two handlers: one
 * replaces the shared config on each config message, and the other restarts the app. A caller
 * checks needDoHttpInjectTest for a call context, builds the mock with injectHttpError, and
 * reports the case with notifyServerInjectTestFinished. injectHttpError reads the config without a
 * null check, so it relies on needDoHttpInjectTest returning true first. The WebSocket handler and
 * the jsApi paths share the config under this instance's monitor.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 注入测试管理类。
 *
 */
@Keep
public class RVToolsInjectTestManager {
    private static final String TAG = "RVTools_InjectTestManager";

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a reference before
     * construction is complete.
     */
    private static volatile RVToolsInjectTestManager sInstance;

    /**
     * Null until the first config message arrives. Each message replaces it with a new object, and
     * unInit resets it in place. Reads and writes happen under this instance's lock.
     */
    private HttpInjectTestConfig httpInjectTestConfig;

    private RVToolsInjectTestManager() {
    }

    /**
     * Lazy singleton: the unlocked null check skips locking once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static RVToolsInjectTestManager getInstance() {
        if (sInstance == null) {
            synchronized (RVToolsInjectTestManager.class) {
                if (sInstance == null) {
                    sInstance = new RVToolsInjectTestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化。
     */
    public void init() {
        // Outside network mode no handlers are registered, so the config stays null and
        // needDoHttpInjectTest always returns false.
        RVToolsManager manager = RVProxy.get(RVToolsManager.class);

        // 只在network模式下支持动态注入
        if (manager.getStartMode() == RVToolsStartMode.NETWORK) {
            WebSocketWrapper webSocketWrapper = manager.getWebSocketWrapper();
            webSocketWrapper.registerResponseHandler(MessageType.HTTP_INJECT_TEST_CONFIG, new ResponseHandler() {
                @Override
                public void onMessage(WebSocketWrapper webSocketWrapper, String message) {
                    // A message whose data has no object makes configJson null, and the log line
                    // below would then throw before the config is replaced.
                    BaseResponse baseResponse = BaseResponse.parse(message);
                    JSONObject configJson = baseResponse.getData();
                    RVLogger.d(TAG, "receive server inject test config: " + configJson.toJSONString());
                    // Locks the outer instance rather than the anonymous handler, so it shares the
                    // monitor used by synchronized (this) in the other methods.
                    synchronized (RVToolsInjectTestManager.this) {
                        httpInjectTestConfig = new HttpInjectTestConfig(configJson);
                    }
                }

                @Override
                public void onClose() {

                }

                @Override
                public boolean isPersistent() {
                    return true;
                }
            });

            webSocketWrapper.registerResponseHandler(MessageType.RESTART_APP, new ResponseHandler() {
                @Override
                public void onMessage(WebSocketWrapper webSocketWrapper, String message) {
                    // Uses the manager captured from init; it is effectively final, which lets the
                    // anonymous class use it.
                    manager.restartApp();
                }

                @Override
                public void onClose() {

                }

                @Override
                public boolean isPersistent() {
                    return true;
                }
            });
        }
    }


    /**
     * 根据jsApi调用上下文，构建注入的错误结果
     */
    public HttpInjectTestResult injectHttpError(NativeCallContext callContext) {
        JSONObject param = callContext.getParams();
        JSONObject mockResult = null;
        String targetUrl = param.getString("url");

        // Copies the case number under the lock so the switch and the log lines all use one value,
        // even if a new config arrives meanwhile.
        int caseNumber;
        synchronized (this) {
            caseNumber = httpInjectTestConfig.currentCaseNumber;
        }
        // Only case numbers 1 to 7 produce a mock. For example, 3 builds the not-found result for
        // the request's url, while 0, 8 or a negative value leaves mockResult null.
        switch (caseNumber) {
            case 1: {
                mockResult = RVToolsHttpInjectHelper.buildBadGatewayResult(targetUrl);
                break;
            }
            case 2: {
                mockResult = RVToolsHttpInjectHelper.buildForbiddenResult(targetUrl);
                break;
            }
            case 3: {
                mockResult = RVToolsHttpInjectHelper.buildNotFoundResult(targetUrl);
                break;
            }
            case 4: {
                mockResult = RVToolsHttpInjectHelper.buildInternalErrorResult(targetUrl);
                break;
            }
            case 5: {
                mockResult = RVToolsHttpInjectHelper.buildServerErrorResult(targetUrl);
                break;
            }
            case 6: {
                mockResult = RVToolsHttpInjectHelper.buildNoPermissionResult(targetUrl);
                break;
            }
            case 7: {
                mockResult = RVToolsHttpInjectHelper.buildUnauthorizedResult(targetUrl);
                break;
            }
            default: {
                break;
            }
        }
        // The returned result carries the url, the case number and the mock body. A null return
        // means the current case has no mock.
        if (mockResult != null) {
            RVLogger.d(TAG, "case number: " + caseNumber + ", with inject result: " + mockResult.toJSONString());
            return new HttpInjectTestResult(targetUrl, caseNumber, mockResult);
        } else {
            RVLogger.d(TAG, "case number: " + caseNumber + ", with inject result=null");
            return null;
        }
    }

    /**
     * 是否需要做http请求的注入测试。
     * @return true：当前需要做注入测试。
     */
    public boolean needDoHttpInjectTest(NativeCallContext callContext) {
        String jsApiName = callContext.getName();
        // Only the two HTTP request jsApi names qualify, compared without regard to case.
        if (!("httpRequest".equalsIgnoreCase(jsApiName)
                || "request".equalsIgnoreCase(jsApiName))) {
            return false;
        }

        //hit inject test policy
        synchronized (this) {
            // Injection stays active while the current case does not pass the case count. For
            // example, with caseCount 7, currentCaseNumber 7 gives 7 - 7 = 0, which passes, and 8
            // fails. A current case of 0 also passes, yet injectHttpError returns null for it.
            return httpInjectTestConfig != null
                    && httpInjectTestConfig.enabled
                    && httpInjectTestConfig.caseCount > 0
                    && (httpInjectTestConfig.caseCount - httpInjectTestConfig.currentCaseNumber >= 0);
        }
    }

    /**
     * 某个测试 case，通知服务器执行完成。
     * @param result 注入测试的结果。
     */
    public void notifyServerInjectTestFinished(HttpInjectTestResult result) {
        RVToolsManager toolsManager = RVProxy.get(RVToolsManager.class);
        JSONObject operationData = new JSONObject();
        String caseName, sceneDescription;
        // The status is compared against the same codes 1 to 7 that injectHttpError uses, so each
        // case gets a display name and a scene text, and any other value is reported as unknown.
        switch (result.getStatus()) {
            case 1:
                caseName = "http 502注入";
                sceneDescription = "模拟所有http接口返回502";
                break;
            case 2:
                caseName = "http 403注入";
                sceneDescription = "模拟所有http接口返回403";
                break;
            case 3:
                caseName = "http 404注入";
                sceneDescription = "模拟所有http接口返回404";
                break;
            case 4:
                caseName = "http 500注入";
                sceneDescription = "模拟所有http接口返回500";
                break;

            case 5:
                caseName = "服务器错误";
                sceneDescription = "模拟所有http接口返回服务器错误";
                break;
            case 6:
                caseName = "接口未配置权限";
                sceneDescription = "模拟所有http接口返回无权限调用";
                break;
            case 7:
                caseName = "接口未经过用户授权";
                sceneDescription = "模拟所有http接口未经用户授权";
                break;
            default:
                caseName = "未知case";
                sceneDescription = "未知场景";
                break;
        }
        operationData.put("caseName", caseName);
        operationData.put("sceneDescription", sceneDescription);
        // Sends the tools manager's current page together with the injected url, so the server can
        // tell where the case fired.
        operationData.put("pageUrl", toolsManager.getCurrentPageUrl());
        operationData.put("injectedUrl", result.getUrl());
        operationData.put("currentExecuteCase", result.getStatus());
        OperationRequest operationRequest = OperationRequest.obtain(MessageType.HTTP_INJECT_TEST_FINISH, operationData);
        toolsManager.dispatchOperationMessage(operationRequest);
    }

    /**
     * 恢复默认设置。
     */
    public void unInit() {
        // Resets the existing object rather than nulling it. With enabled set to false,
        // needDoHttpInjectTest returns false until the server pushes a new config.
        if (httpInjectTestConfig != null) {
            synchronized (this) {
                httpInjectTestConfig.reset();
            }
        }
    }

    /**
     * Plain holder of the server's switch, the case count and the case number to run. Fields are
     * read and written only under the outer instance's lock.
     */
    private static class HttpInjectTestConfig {
        /**
         * 动态控制，可以关闭所有的注入测试。
         */
        boolean enabled = false;
        /**
         * http注入测试总 case 数。
         */
        int caseCount = 0;

        /**
         * 当前需要执行的case。
         */
        int currentCaseNumber = 0;

        HttpInjectTestConfig(JSONObject configJson) {
            // fastjson's getBooleanValue and getIntValue return false and 0 for missing keys, so a
            // partial config ends up disabled or with zero cases.
            enabled = configJson.getBooleanValue("enableHttpInjectTest");
            caseCount = configJson.getIntValue("injectCaseCount");
            currentCaseNumber = configJson.getIntValue("currentExecuteCaseNumber");
        }

        void reset() {
            enabled = false;
            caseCount = 0;
            currentCaseNumber = 0;
        }
    }
}
