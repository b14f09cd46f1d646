/** Stand-in for the host app framework's ActionService: a plain stand-in with the members its callers use. */
package com.taobao.tao.flexbox.layoutmanager.actionservice;

public class ActionService {
    public static void enableWapp() { }

    public static com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService findByWebView(Object a0) { return null; }

    public static com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService getInstance() { return null; }

    public void overrideModule(String a0, String a1) { }

    public void registerJSCode(String a0, String a1) { }

    public void registerJSUrl(String a0, String a1) { }

    public void registerNativeModule(String a0, Object a1, String a2) { }

    public void registerNativeModule(String a0, String a1, String a2) { }

    public static class ActionServiceCallback {
        public void onFail(com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceContext a0, com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceError a1) { }

        public void onSuccess(com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService.ActionServiceContext a0, Object a1) { }
    }

    public static class ActionServiceContext {

    }

    public static class ActionServiceError {

    }
}
