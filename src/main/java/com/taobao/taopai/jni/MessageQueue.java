/*
 * Owns a native message queue through the handle nPtr, which is created in the constructor and
 * freed by release. With a Handler, attaching the native queue to that handler's thread is posted
 * there, and so is release, so both run in posting order on that thread. Without one, nothing is
 * attached and release runs on the caller's thread. finalize only logs a leak if release was never
 * called.
 */
package com.taobao.taopai.jni;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.taobao.taopai.logging.Log;

public class MessageQueue
{
    private long nPtr;
    private final Handler handler;

    public MessageQueue()
    {
        this(null);
    }

    public MessageQueue(@Nullable Handler handler)
    {
        this.handler = handler;

        nPtr = nInitialize();

        if (null != handler) {
            // Copied into a local so the posted task keeps this handle even after release has
            // zeroed nPtr.
            final long ptr = nPtr;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    nAttachCurrentThread(ptr);
                }
            });
        }
    }

    public long getNativeHandle()
    {
        return nPtr;
    }

    public void executeUntil(long elaspedRealTime)
    {
        nExecuteUntil(nPtr, elaspedRealTime);
    }

    public void release()
    {
        if (0 != nPtr) {
            // With a handler the native release is posted, so it runs on the handler's thread after
            // messages already queued there. Otherwise it runs at once.
            if (null != handler) {
                final long ptr = nPtr;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nRelease(ptr);
                    }
                });
            } else {
                nRelease(nPtr);
            }

            // Zeroed at once even when the native release is only posted, so a second release does
            // nothing and finalize reports no leak.
            nPtr = 0;
        }
    }

    @Override
    protected void finalize()
    {
        if (0 != nPtr) {
            Log.e("MessageQueue", "LEAK " + this);
        }
    }

    private static native long nInitialize();
    private static native boolean nAttachCurrentThread(long ptr);
    private static native void nExecute(long ptr);
    private static native void nExecuteUntil(long ptr, long elaspedRealTime);
    private static native void nRelease(long ptr);
}
