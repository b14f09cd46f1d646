package com.taobao.android.bifrost.protocal.core;

import android.app.Application;

/**
 * 基础闭包
 */
public interface IAppAdapter extends IBaseAdapter {

    /**
     * 打包环境
     * @return
     */
    public boolean isOnlineEnv();

    /**
     * 提供application
     * @return
     */
    public Application getApplication();
}
