/*
 * When the class loads, registers a single instance with native code so that the native side can
 * ask Java to wrap C++ objects through Message objects. For what 1, handleMessage stores in
 * msg.obj an ImageReaderCallback built from a pointer split across arg1 and arg2. Other codes are
 * reported as unhandled.
 */
package com.taobao.taopai.jni;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.util.NumberUtil;

/**
 * populate dynamically allocated C++ objects to Java
 */
public class ObjectFactory implements Handler.Callback
{
    static {
        nClassInitialize(new ObjectFactory());
    }

    /**
     * Empty on purpose: calling it only forces the static initializer above to run, once per class
     * load.
     */
    public static void initialize() {
    }

    // prevent instantiation
    private ObjectFactory() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled;

        switch (msg.what)
        {
            case 1:
                msg.obj = new ImageReaderCallback(getNativePointer(msg));
                handled = true;
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    private static long getNativePointer(Message msg) {
        // The 64-bit native pointer arrives as two 32-bit halves in arg1 and arg2, and
        // NumberUtil.combine joins them again.
        return NumberUtil.combine(msg.arg1, msg.arg2);
    }

    private static native void nClassInitialize(ObjectFactory factory);
}
