package com.taobao.homeai.myhome.network.emptyInfo;

import android.support.annotation.Keep;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * @ClassName: EmptyTextInfo
 * @Package: com.taobao.homeai.myhome.network.emptyInfo
 * @Description: textList信息
 */
@Keep
public class EmptyTextInfo implements IMTOPDataObject {
    //模版
    public String template;
    //模板中标识
    public String value;
}
