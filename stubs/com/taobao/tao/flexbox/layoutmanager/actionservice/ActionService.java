/** Stand-in for the host app framework's ActionService: a plain stand-in with the members its callers use. */
package com.taobao.tao.flexbox.layoutmanager.actionservice;

public class ActionService {
    public static void enableWapp() { }

    public static com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService findByWebView(Object a0) { return null; }

    private static ActionService sInstance;

    /** The app-wide action service. */
    public static synchronized com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService getInstance() {
        if (sInstance == null) {
            sInstance = new ActionService();
        }
        return sInstance;
    }

    /** Calls an action ("module.method"); no action engine or module runs here, so every call fails with ACTION_NOT_FOUND. */
    public void callAction(String actionName, ActionServiceContext context, com.alibaba.fastjson.JSON args, boolean sync, ActionServiceCallback callback) {
        if (callback != null) {
            ActionServiceError error = new ActionServiceError();
            error.errorCode = "ACTION_NOT_FOUND";
            error.result = null;
            callback.onFail(context, error);
        }
    }

    public void overrideModule(String a0, String a1) { }

    public void registerJSCode(String a0, String a1) { }

    public void registerJSUrl(String a0, String a1) { }

    public void registerNativeModule(String a0, Object a1, String a2) { }

    public void registerNativeModule(String a0, String a1, String a2) { }

    /** Invokes an action without the sync flag; it fails the same way as callAction. */
    public void invokeAction(String actionName, ActionServiceContext context, com.alibaba.fastjson.JSONObject args, ActionServiceCallback callback) {
        callAction(actionName, context, args, false, callback);
    }

    public static class ActionServiceCallback {
        public void onFail(com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceContext a0, com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceError a1) { }

        public void onSuccess(com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceContext a0, Object a1) { }
    }

    public static class ActionServiceContext {
        public final android.content.Context context;
        public final String source;

        public ActionServiceContext(android.content.Context context, String source) {
            this.context = context;
            this.source = source;
        }
    }

    public static class ActionServiceError {
        public String errorCode;
        public Object result;
    }
}
