package com.alibaba.ariver.kernel.ipc;

import android.os.Message;

/**
 * Stand-in for the mini-app runtime's message between its processes: the business it is for and
 * the Android message it carries.
 */
public class IpcMessage {

    public String biz;
    public Message bizMsg;
}
