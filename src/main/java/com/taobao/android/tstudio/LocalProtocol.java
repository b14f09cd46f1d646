/*
 * Named message with an untyped payload, passed to TStudioInterface.sendMessage.
 */
package com.taobao.android.tstudio;

public class LocalProtocol {
    //名称
    public String name = "";
    //消息体
    public Object payload;
}
