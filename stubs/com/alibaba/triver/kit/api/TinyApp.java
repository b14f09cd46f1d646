package com.alibaba.triver.kit.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app container's view of a running mini-app: its id, name, version, start
 * url and parameters, type, logo, template and sub-business type, the data kept on it, events to
 * its pages, and leaving or restarting it. Callers of several container versions name some of
 * these differently (getAppLogo or k for getLogo, getFrameTempType or l for getFrameType, isWml or
 * n for isWmlApp, backToHome or m for popToHome, f for isFavorEnabled, a for hasAuthSetting,
 * getAppSubType or getSubType for getSubBizType, fireEvent, sendEvent or h for sendToRender):
 * those names lead to the one member. An app that does not tell its frame type, wml kind, auth
 * setting or retry switch has none (null, false); one that opens no pages ignores pushPage and
 * openUrl.
 */
public interface TinyApp {

    String getAppId();

    String getAppName();

    String getAppVersion();

    String getStartUrl();

    String getAppType();

    String getLogo();

    String getTemplateId();

    String getSubBizType();

    String getAppInfo();

    Bundle getStartParams();

    Bundle getSceneParams();

    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);

    boolean hasPermission();

    boolean isEmbed();

    boolean isFavorEnabled();

    boolean isSpecialFavor();

    boolean isInSubContainer();

    boolean isDebugMode();

    boolean backPressed();

    void sendEventToPage(String event, Bundle params);

    void sendToRender(String event, JSONObject data);

    void popToHome();

    void exit();

    void restart();

    default String getFrameType() {
        return null;
    }

    default boolean isWmlApp() {
        return false;
    }

    default boolean hasAuthSetting() {
        return false;
    }

    default boolean isRetryDisabled() {
        return false;
    }

    default boolean isFavorApp() {
        return isFavorEnabled();
    }

    default boolean isFavorType() {
        return isSpecialFavor();
    }

    default void pushPage(String url, Bundle params) {
    }

    default void openUrl(String url, Bundle params) {
    }

    default String getAppLogo() {
        return getLogo();
    }

    default String k() {
        return getLogo();
    }

    default String getFrameTempType() {
        return getFrameType();
    }

    default String l() {
        return getFrameType();
    }

    default boolean isWml() {
        return isWmlApp();
    }

    default boolean n() {
        return isWmlApp();
    }

    default void backToHome() {
        popToHome();
    }

    default void m() {
        popToHome();
    }

    default boolean f() {
        return isFavorEnabled();
    }

    default boolean a() {
        return hasAuthSetting();
    }

    default String getAppSubType() {
        return getSubBizType();
    }

    default String getSubType() {
        return getSubBizType();
    }

    default void fireEvent(String event, JSONObject data) {
        sendToRender(event, data);
    }

    default void sendEvent(String event, JSONObject data) {
        sendToRender(event, data);
    }

    default void h(String event, JSONObject data) {
        sendToRender(event, data);
    }
}
