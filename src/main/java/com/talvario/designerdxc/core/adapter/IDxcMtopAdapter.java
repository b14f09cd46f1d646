/*
 * Supplies request settings as plain getters: app id, biz type, timeout, API name and version, and
 * app version.
 */
package com.talvario.designerdxc.core.adapter;

/**
 * <p>
 *     网络请求 适配器
 * </p>
 */
public interface IDxcMtopAdapter {
    String getAppId();

    String getBizType();

    int getTimeout();

    String getApiName();

    String getApiVersion();

    String getAppVersion();
}
