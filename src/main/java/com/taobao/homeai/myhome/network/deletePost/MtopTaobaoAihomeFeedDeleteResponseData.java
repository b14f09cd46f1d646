/*
 * Delete response payload holding a single boolean, marked @Keep so shrinking leaves the class and
 * field names intact for mapping.
 */
package com.taobao.homeai.myhome.network.deletePost;

import android.support.annotation.Keep;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * @ClassName: MtopTaobaoAihomeFeedDeleteResponseData
 * @Package: com.taobao.homeai.myhome.network.deletePost
 * @Description: 返回数据封装
 */
@Keep
public class MtopTaobaoAihomeFeedDeleteResponseData implements IMTOPDataObject {
    public boolean model;
}
