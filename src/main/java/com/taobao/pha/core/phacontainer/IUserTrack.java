package com.taobao.pha.core.phacontainer;

import android.app.Activity;

/**
 * User Track 接口
 * 容器可以选择实现该接口
 */
public interface IUserTrack {

    /**
     * 访问一个页面
     * @param activity
     * @param spm 访问的页面spm
     */
    void pageAppear(Activity activity, String spm);

    /**
     * 页面消失
     * @param activity
     */
    void pageDisappear(Activity activity);

    /**
     * 更新页面spm
     * @param activity
     * @param spm
     */
    void updatePageName(Activity activity, String spm);

    /**
     * 跳过一个页面
     * @param activity
     */
    void skipPage(Activity activity);

    /**
     * 销毁
     */
    void destroy();

}
