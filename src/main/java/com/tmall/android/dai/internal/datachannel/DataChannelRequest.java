/*
 * Carries the arguments of one data channel call: a model name, an integer source, a command and
 * four free-form strings, which the service sends remotely and hashes into the cache key.
 */
package com.tmall.android.dai.internal.datachannel;

/**
 * 数据渠道请求参数
 */
public class DataChannelRequest {


    public String modelName;

    /**
     * 读取数据源
     */
    public int source;

    /**
     * 读取数据命令字
     */
    public String command;

    public String arg1;

    public String arg2;

    public String arg3;

    public String arg4;

    @Override
    public String toString() {
        return super.toString() +
                "@modelName=" + modelName + ",source=" + source + ",command=" + command + ",arg1=" + arg1
                + ",arg2=" + arg2 + ",arg3=" + arg3 + ",arg4=" + arg4;
    }
}
