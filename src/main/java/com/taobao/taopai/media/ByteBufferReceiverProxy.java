/*
 * Forwards receiveBuffer to a receiver that can be replaced, and falls back to one that reads into
 * a 16 KiB direct buffer and discards the data. Both methods synchronize on the proxy, so a swap
 * waits for a read in progress to finish, and a read always uses one complete port.
 */
package com.taobao.taopai.media;

import com.taobao.taopai.mediafw.ByteBufferReader;
import com.taobao.taopai.mediafw.ByteBufferReceiverPort;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferReceiverProxy implements ByteBufferReceiverPort
{
    private final ByteBufferReceiverPort NULL_RECEIVER = new ByteBufferReceiverPort() {
        private final ByteBuffer buffer = ByteBuffer.allocateDirect(4 * 4096);

        @Override
        public int receiveBuffer(ByteBufferReader reader)
        {
            ((Buffer) buffer).clear();
            return reader.read(buffer);
        }
    };

    private ByteBufferReceiverPort port = NULL_RECEIVER;

    /**
     * null restores the discarding receiver, so port is never null.
     */
    public synchronized void setImpl(ByteBufferReceiverPort port) {
        if ( null == port ) {
            this.port = NULL_RECEIVER;
        } else {
            this.port = port;
        }
    }

    @Override
    public synchronized int receiveBuffer(ByteBufferReader reader)
    {
        return port.receiveBuffer(reader);
    }
}
