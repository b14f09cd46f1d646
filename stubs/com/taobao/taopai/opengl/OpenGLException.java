package com.taobao.taopai.opengl;

/** Stand-in for the video engine's GL failure. */
public class OpenGLException extends RuntimeException {
    public OpenGLException(String message) {
        super(message);
    }
}
