/*
 * Handles a back press by first sending a closeWindow event to the app's page and exiting only
 * after its reply, unless the page asks to prevent the close and the app id is on a configured
 * access list. handleBack starts that round trip, and the inner CloseHandler records whether a
 * reply is pending and when the last request went out. When the reply arrives, CloseHandler posts
 * performExit to the UI executor. Subclasses supply performExit. A back press while a reply is
 * pending, or within 500 ms of the last request, exits directly without asking the page.
 */
package com.alibaba.triver.app;

import android.text.TextUtils;

import com.alibaba.ariver.app.AppUtils;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.utils.CommonUtils;

import java.util.Map;

public abstract class BaseCloseWindowPerform {
    private App app;

    /**
     * Caches the result of isCloseWindowAllowed, computed on the first reply and reused after
     * that; null means it has not been checked yet.
     */
    private Boolean interceptEnabled = null;

    private CloseHandler closeHandler = null;

    public BaseCloseWindowPerform(App app) {
        closeHandler = new CloseHandler();
        this.app = app;
        if (app == null) return;
        AppModel appModel = app.getData(AppModel.class);
    }


    private void sendCloseWindow() {
        AppUtils.sendToApp(app, "closeWindow", null, new SendToRenderCallback(){

            @Override
            public void onCallBack(JSONObject response) {
                if (closeHandler != null) {
                    closeHandler.onCallBack(response);
                }
            }
        });
    }


    /**
     * Reads the closeWindowAccessList entry of the triver_white_list_config group as a JSON array
     * and checks whether it contains this app's id. A null app, a missing or empty entry, or a
     * parse error all give false.
     */
    protected boolean isCloseWindowAllowed() {
        if (app == null) return false;
        try {
            Map<String, String> triverWhiteList = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if (triverWhiteList != null) {
                String closeWindowAccessListStr = triverWhiteList.get("closeWindowAccessList");
                if (!TextUtils.isEmpty(closeWindowAccessListStr)) {
                    JSONArray appIdJsonArray = JSON.parseArray( closeWindowAccessListStr);
                    if (appIdJsonArray != null) {
                        return appIdJsonArray.contains(app.getAppId());
                    }
                }
            }
        }catch (Exception e) {
            RVLogger.e("Triver:CloseWindowPerform", "enableInterceptBack() getAccessList error" ,e);
        }
        return false;

    }
    public void handleBack(GoBackCallback callBack) {

        long current = System.currentTimeMillis();

        boolean isIdle = !closeHandler.pending;
        // Example: a request sent at t=1000 and a press at t=1400 gives 400, which is not over
        // 500, so that press exits at once.
        boolean isTimeLimit = (current - closeHandler.lastCloseTime > 500);
        // Ask the page first unless a request is pending or one was sent within 500 ms
        if (isIdle && isTimeLimit) {
            RVLogger.d("AriverEngine:ClosePerform","send closeWindow event to bridge!");
            // Set before sending and cleared by onCallBack, so any press that comes before the
            // reply takes the direct-exit branch.
            closeHandler.pending = true;
            closeHandler.lastCloseTime = current;
            // The callback is kept on the handler because performExit is called from the reply,
            // not from here.
            closeHandler.setCallback(callBack);
            sendCloseWindow();
        } else {
            RVLogger.d("AriverEngine:ClosePerform","ignore bridge, perform exit!");
            performExit(callBack);
        }
    }


    protected abstract void performExit(GoBackCallback callBack);

    public class CloseHandler implements SendToRenderCallback {

        public boolean pending = false;

        public long lastCloseTime = 0;

        public GoBackCallback callback;

        public void setCallback(GoBackCallback callback) {
            this.callback = callback;
        }
        @Override
        public void onCallBack(JSONObject response) {
            // Cleared first, so the next back press can ask the page again even when this reply
            // blocks the exit.
            pending = false;
            // When CommonUtils.x0() returns true, the prevent check is skipped and the exit always
            // goes ahead.
            if (!CommonUtils.x0()) {
                boolean prevent = false;
                if (JSONUtils.getBoolean(response, "prevent", false)
                        || JSONUtils.getBoolean(response, "prevented", false)) {
                    prevent = true;
                }
                if (interceptEnabled == null) {
                    interceptEnabled = isCloseWindowAllowed();
                }
                RVLogger.d("AriverEngine:ClosePerform","closeWindow event prevent " + prevent + " with cfgOpen: " + interceptEnabled);
                // The page's prevent or prevented flag only blocks the exit for apps on the access
                // list.
                if (prevent && interceptEnabled) {
                    return;
                }
            }
            // The exit is posted to the UI executor and uses the callback stored by handleBack.
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    getOuter().performExit(callback);
                }
            });

        }
        final BaseCloseWindowPerform getOuter() {
            return BaseCloseWindowPerform.this;
        }
    }


}
