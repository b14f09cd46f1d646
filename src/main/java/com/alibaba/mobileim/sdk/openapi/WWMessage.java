/*
 * Abstract base for the message types. It holds the numeric type code that each subclass sets in
 * its constructor and that fromBundle and toBundle store under one shared key. Subclasses extend
 * both methods by calling super first and then handling their own fields.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

/**
 * 消息类基类
 */
public abstract class WWMessage {

    private static final String MESSAGE_TYPE = "message_type";

    protected int mType;

    /**
     * 获取消息类型
     */
    public int getType() {
        return mType;
    }

    /**
     * 是否支持该版本号
     * @param version 版本号
     */
    public boolean isSupportVersion(int version) {
        // Every subclass shown returns 270, so an argument of 270 returns true and 269 returns
        // false.
        if(version >= getSupportVersion()) {
            return true;
        }
        return false;
    }

    /**
     * 获取消息类型支持的版本号
     */
    protected abstract int getSupportVersion();

    /**
     * 根据各个消息类型判断参数是否合法
     */
    protected abstract boolean checkArgs();

    /**
     * 根据bundle解析内容
     * @param bundle Bundle bundle
     */
    public void fromBundle(Bundle bundle) {
        if(bundle == null) {
            throw new IllegalArgumentException("bundle null");
        }
        // A bundle without this key yields 0, overwriting the type the constructor set.
        mType = bundle.getInt(MESSAGE_TYPE);
    }

    /**
     * 解析内容到bundle
     * @param bundle Bundle bundle
     */
    public void toBundle(Bundle bundle) {
        if(bundle == null) {
            throw new IllegalArgumentException("bundle null");
        }
        bundle.putInt(MESSAGE_TYPE, mType);
    }

}
