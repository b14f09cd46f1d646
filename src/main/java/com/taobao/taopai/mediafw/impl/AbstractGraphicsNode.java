/*
 * Node base whose messages go through the graphics device's first command queue, with the node
 * itself as the message target.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.util.ThreadCompat;

import java.io.IOException;

public class AbstractGraphicsNode extends MessageQueueNode {
    protected final GraphicsDevice device;
    protected final CommandQueue commandQueue;

    public AbstractGraphicsNode(MediaNodeHost host, GraphicsDevice device) {
        super(host);
        this.device = device;
        this.commandQueue = device.getCommandQueue(0);
    }

    @Override
    public void close() throws IOException {
        // Close posts message 5 targeting this node and returns at once; nothing is released on
        // the calling thread.
        this.commandQueue.postMessage(5, this);
    }

    @Override
    void postMessageIfNotQueue(int what) {
        // Skips posting when a message with the same code is already waiting, so repeated requests
        // merge into one.
        if(! this.commandQueue.hasMessage(what)) {
            this.commandQueue.postMessage(what, this);
        }
    }

    @Override
    final void postMessage(int what, int arg1, int arg2, Object object) {
        // The object slot carries this node, so callers cannot pass an object of their own.
        if(null != object)
            throw new IllegalArgumentException("object message is not supported");
        this.commandQueue.postMessage(what, arg1, arg2, this);
    }

    protected void ensureCommandQueueThread() {
        ThreadCompat.threadGuard(commandQueue.getHandler());
    }
}
