/*
 * Base for requests carried in a Bundle: toBundle stores the id and the subclass's getType() under
 * fixed keys, and fromBundle reads them back into mId and mType.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

/**
 * OpenAPI 接口发送给阿里旺旺的请求的基类
 */
public abstract class BaseReq implements WWConstants {
    private static final String WWAPI_BASEREQ_ID = "wwapi_basereq_id";

    private int mType;
    private String mId;

    /**
     * 从Bundle中解析发送请求
     */
    public void fromBundle(Bundle bundle) {
        mId = bundle.getString(WWAPI_BASEREQ_ID);
        mType = bundle.getInt("wwapi_command_type");
    }

    /**
     * 将请求体内容存入到Bundle中
     */
    public void toBundle(Bundle bundle) {
        bundle.putString(WWAPI_BASEREQ_ID, mId);
        // This writes getType() rather than mType, so a locally built request carries its subclass
        // type even if fromBundle was never called.
        bundle.putInt("wwapi_command_type", getType());
    }

    /**
     * 设置请求者Id
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * 检查请求参数是否合法，供发送请求前使用
     */
    protected abstract boolean checkArgs();

    /**
     * 获取请求类型
     */
    public abstract int getType();
}
