package com.taobao.taopai.business.weex;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video SDK's "OnionUtils" Weex module of the floating goods picker: the page
 * hands over the goods it picked (selectItems) or closes itself (close); both reach the floating
 * fragment that owns the page's instance (its getFloatWeexFragment()).
 */
public class OnionWeexModule extends WXModule {

    @JSMethod
    public void selectItems(List<Map<String, String>> items) {
        Object host = host();
        if (host == null || items == null) {
            return;
        }
        invoke(host, "setSelectedItems", ArrayList.class, new ArrayList<>(items));
        invoke(host, "dismiss", null, null);
    }

    @JSMethod
    public void close() {
        Object host = host();
        if (host != null) {
            invoke(host, "dismiss", null, null);
        }
    }

    private Object host() {
        if (mWXSDKInstance == null) {
            return null;
        }
        try {
            return mWXSDKInstance.getClass().getMethod("getFloatWeexFragment").invoke(mWXSDKInstance);
        } catch (Exception e) {
            return null;
        }
    }

    private static void invoke(Object target, String name, Class<?> type, Object arg) {
        try {
            if (type == null) {
                target.getClass().getMethod(name).invoke(target);
            } else {
                Method m = target.getClass().getMethod(name, type);
                m.invoke(target, arg);
            }
        } catch (Exception ignored) {
        }
    }
}
