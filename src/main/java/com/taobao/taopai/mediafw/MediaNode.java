/*
 * Closeable pipeline node whose ports are fetched and linked by integer index on each side;
 * realize and start may throw, and two message callbacks keep host messages apart from node
 * messages.
 */
package com.taobao.taopai.mediafw;

import java.io.Closeable;

public interface MediaNode extends Closeable {
    enum State {
        STOPPED, STARTING, STOPPING, STARTED, DEAD
    }

    MediaPort getSourcePort(int portId);

    void setSourcePortLink(int portId, MediaPort peer)
            throws IndexOutOfBoundsException, ClassCastException;

    MediaPort getSinkPort(int portId);

    void setSinkPortLink(int portId, MediaPort peer)
            throws IndexOutOfBoundsException, ClassCastException;

    void realize() throws Throwable;

    // throw exception to prevent starting
    int start() throws Throwable;

    void stop() throws Throwable;


    void onHostMessage(int what, int arg);

    void onNodeMessage(int what, int arg);
}
