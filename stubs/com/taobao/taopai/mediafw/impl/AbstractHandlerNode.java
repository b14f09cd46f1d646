package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

/**
 * Stand-in for the video engine's node that runs its message queue on a Handler of the given
 * looper. Input and output handed in on that looper's thread are dispatched at once; from any
 * other thread they are posted to it.
 */
public abstract class AbstractHandlerNode extends MessageQueueNode {
    /** MessageQueueNode's command numbers for input and output. */
    private static final int COMMAND_INPUT = 6;
    private static final int COMMAND_OUTPUT = 7;

    protected final Handler handler;

    public AbstractHandlerNode(MediaNodeHost host, Looper looper) {
        super(host);
        handler = new Handler(looper, this);
    }

    @Override
    void postMessage(int command, int arg1, int arg2, Object obj) {
        handler.obtainMessage(command, arg1, arg2, obj).sendToTarget();
    }

    @Override
    void postMessageIfNotQueue(int command) {
        if (!handler.hasMessages(command)) {
            handler.sendEmptyMessage(command);
        }
    }

    protected final void sendOrDispatchInput(int what, int arg1, Object obj) {
        if (Looper.myLooper() == handler.getLooper()) {
            dispatchInput(what, arg1, obj);
        } else {
            postMessage(COMMAND_INPUT, what, arg1, obj);
        }
    }

    protected final void sendOrDispatchOutput(int what, int arg1, Object obj) {
        if (Looper.myLooper() == handler.getLooper()) {
            dispatchOutput(what, arg1, obj);
        } else {
            postMessage(COMMAND_OUTPUT, what, arg1, obj);
        }
    }
}
