/*
 * Wraps a native packet handle held in nPtr and exposes its size, flags and timestamps through
 * indexed native getters. Every accessor checks the handle first, so calls after close throw
 * IllegalStateException. close can safely run more than once and is also called from finalize.
 */
package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class Packet implements Closeable
{
    public static final int AV_PKT_FLAG_KEY=0x0001;
    public static final int AV_PKT_FLAG_CORRUPT=0x0002;

    long nPtr;
    /**
     * Keeps the last buffer passed to nSetContent strongly reachable from this packet.
     */
    private ByteBuffer data_;

    public Packet()
    {
        nPtr=nInitialize();
    }

    public void setData(ByteBuffer data)
    {
        jniGuard();
        data_=data;
        nSetContent(nPtr,data);
    }

    public int getSize()
    {
        jniGuard();
        // Item ids select fields: int 0 is size and int 1 is flags; long 0 is the presentation
        // timestamp and long 1 the decode timestamp.
        return nGetI(nPtr,0);
    }

    public int getFlagSet()
    {
        jniGuard();
        return nGetI(nPtr,1);
    }

    public long getPresentationTimestamp()
    {
        jniGuard();
        return nGetJ(nPtr,0);
    }

    public long getDecodeTimestamp()
    {
        jniGuard();
        return nGetJ(nPtr,1);
    }

    @Override
    protected void finalize()
    {
        close();
    }

    @Override
    public void close()
    {
        if(0!=nPtr){
            nClose(nPtr);
            // Zeroing the handle makes any later close, including the one from finalize, a no-op.
            nPtr=0;
        }
    }

    private void jniGuard()
    {
        if(0==nPtr){
            throw new IllegalStateException();
        }
    }

    private static native long nInitialize();
    private static native void nClose(long nptr);
    private static native void nSetContent(long nptr,ByteBuffer buffer);
    private static native int nGetI(long nptr,int item_id);
    private static native long nGetJ(long nptr,int item_id);
}
