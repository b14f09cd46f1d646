package com.taobao.homeai.myhome.network.emptyInfo;

import android.support.annotation.Keep;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * @ClassName: EmptyInfo
 * @Package: com.taobao.homeai.myhome.network.emptyInfo
 * @Description: 空状态基础返回
 */
@Keep
public class EmptyInfo implements IMTOPDataObject {
    //默认加载图连接
    public String defaultImageUrl;
    //默认文案描述
    public List<EmptyTextInfo> textList;
    //跳转文案
    public String actionText;
    //跳转链接
    public String actionUrl;
    /**
     * A Java boolean field, so it is false when the response omits it.
     */
    public boolean hasClickWant;
}
