package com.talvario.designergroupshare.share.interf;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.panel.share.DesignerShareContent;

/**
 *  分享接口
 */
public interface IShareHandler {

    /**
     * 分享实现
     * @param context
     * @param shareContent 分享的数据
     * @param shareListener 分享监听
     */
    void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, @Nullable IShareListener shareListener);

    /**
     * 判断分享平台是否支持
     * @param shareContent
     * @return
     */
    boolean shareSupported(DesignerShareContent shareContent);

}
