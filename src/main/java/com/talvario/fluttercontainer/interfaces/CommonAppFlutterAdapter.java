package com.talvario.fluttercontainer.interfaces;

import com.talvario.designer_flutter_framework.MtopResult;

import java.util.Map;

/**
 * Host-app side of a Flutter container: GlobalEngine's bridge adapters forward each call to one of
 * these members, and the launcher's InitFlutter implements all of them.
 */
public abstract class CommonAppFlutterAdapter {

    /** mtop 请求; sendMtopRequest is the one that needs the Taobao session. */
    public abstract void postMtopRequest(Object methodCall, MtopResult result);

    public abstract void sendMtopRequest(Object methodCall, MtopResult result);

    /** 页面跳转 */
    public abstract void navigate(String url);

    public abstract void logout();

    public abstract String getUserId();

    public abstract boolean isSessionValid();

    public abstract boolean isTrustLoginEnabled();

    public abstract void loginAndTrust();

    public abstract void login(boolean b);

    public abstract boolean isUserAuthFinished();

    public abstract void doUserAuth();

    /** 埋点 */
    public abstract void trackPageEvent(Object o, String s, boolean b, String s1, Map<String, String> properties);

    public abstract void trackClickEvent(String s, String s1, Map<String, String> map);

    public abstract String getVersionName();

    public abstract String getTtid();

    public abstract String getClientInfo();

    /** 配置 */
    public abstract String getOrangeConfig(String s1, String s2, String s3);

    public abstract Map<String, String> getOrangeConfigs(String namespace);

    /** 缓存: key-value store, first-level and second-level cache */
    public abstract void putKvString(String s, String s1);

    public abstract String getKvString(String s);

    public abstract void putFirstLevelCache(String key, String value);

    public abstract String getFirstLevelCache(String key);

    public abstract void putSecondLevelCache(String key, String value);

    public abstract String getSecondLevelCache(String key);

}
