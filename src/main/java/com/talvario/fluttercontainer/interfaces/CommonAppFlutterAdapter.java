package com.talvario.fluttercontainer.interfaces;

import com.talvario.designer_flutter_framework.MtopResult;

import java.util.Map;

/**
 * Host-app side of a Flutter container. Every member is abstract, so each app that embeds the
 * container must implement all of them.
 */
public abstract class CommonAppFlutterAdapter {

    /**
     * 关闭当前Container
     */
    public abstract void close();


    /**
     * businessCode or bundleID
     */
    public abstract String getAppKey();

    public abstract String getVersion();


    /**
     * @param routeName 路由名称
     * @param componentId 大模块名称
     * @param queryParams 参数
     */
    public abstract String buildUrl(String routeName, String componentId, String queryParams);

    /**
     * @return 当前组件的附加属性
     */
    public abstract Map<String, String> getExtras(String valueOrConstants);

    /**
     * @param valueOrConstants 常量字符串指令或者具体指令，由上层app实现者确定
     * @return 通过指令获取到的当前值
     */
    public abstract String getValue(String valueOrConstants);

    /**
     * 获取通用配置
     */
    public abstract  String getConfig(String key);

    /**
     * 获取当前用户ID
     */
    public abstract  String getUserId();

    /**
     * 获取当前用户session
     */
    public abstract  String getSessionId();

    /**
     * 获取本地化信息
     */
    public abstract  String getLocalized(String key);

    /**
     * 判断是否已登录
     */
    public abstract  boolean isLoggedIn();

    /**
     * 判断是否是Debug模式
     */
    public abstract  boolean isDebug();

    /**
     * 当前是否为online环境（是否为测试环境）
     */
    public abstract  boolean isOnline();

    public abstract void setLoading(boolean loading);
    public abstract void hideLoading();

    /**
     * type is an untyped Object, the same type as the first argument of requestMtop. Both the
     * success and failure callbacks receive the response as an MtopResult.
     */
    public abstract void onRequestSuccess(Object type, MtopResult response);
    public abstract void onRequestFailure(Object type, MtopResult response);

    /**
     * 打开一个页面
     * @param path Flutter 页面所在路径
     * @param queryParams 打开flutter页面携带的参数
     */
    public abstract void openPage(String path, String queryParams);
    /**
     * 刷新当前Container
     */
    public abstract void refresh();

    public abstract void dispatchEvent(String eventName, String bridgeName, Map<String, String> params);

    /**
     * type is passed as a plain Object with no constraint from this class. params values must
     * already be strings, because the map is String to String.
     */
    public abstract void requestMtop(Object type, String api, boolean needLogin, String version, Map<String, String> params);

    public abstract void saveData(String key, String value);

    public abstract void putCache(String key, String value);

    /**
     * 展示Toast
     */
    public abstract void showToast(String tip);

}
