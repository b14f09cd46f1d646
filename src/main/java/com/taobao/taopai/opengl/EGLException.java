/*
 * Exception carrying an EGL error code; the no-argument constructor reads eglGetError() itself, so
 * create it right after the failing call.
 */
package com.taobao.taopai.opengl;

import android.opengl.EGL14;

public class EGLException
extends Exception
{
    public final int  code;

    public
    EGLException(int errorCode)
    {
        super("eglGetError() -> " + errorCode);
        code = errorCode;
    }

    public
    EGLException()
    {
        this(EGL14.eglGetError());
    }
}
