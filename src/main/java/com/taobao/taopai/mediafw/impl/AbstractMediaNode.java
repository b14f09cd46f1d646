/*
 * Default node with no ports and no-op realize, link and close hooks; it keeps the host and turns
 * MESSAGE_SINK_PORT_LINK_EOS host messages into onSinkPortLinkEndOfStream calls for subclasses.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;

import java.io.IOException;

public abstract class AbstractMediaNode implements MediaNode {
    protected final MediaNodeHost host;

    public AbstractMediaNode(MediaNodeHost host) {
        this.host = host;
    }

    @Override
    public void realize() {
    }

    @Override
    public MediaPort getSourcePort(int portId) {
        // Null means no port at this index; subclasses override this to expose ports.
        return null;
    }

    @Override
    public void setSourcePortLink(int portId, MediaPort peer) {
    }

    @Override
    public MediaPort getSinkPort(int portId) {
        return null;
    }

    @Override
    public void setSinkPortLink(int portId, MediaPort peer) {
    }

    @Override
    public final void onHostMessage(int what, int arg) {
        switch (what) {
            case MediaNodeHost.MESSAGE_SINK_PORT_LINK_EOS:
                onSinkPortLinkEndOfStream(arg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNodeMessage(int what, int arg) {
    }

    protected void onSinkPortLinkEndOfStream(int portId) {
    }

    @Override
    public void close() throws IOException {
    }
}
