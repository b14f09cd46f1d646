/*
 * Shared OpenGL ES 2.0 helpers for this package: error checks that log and throw GLException, a
 * builder for direct native-order FloatBuffers, and shader compile and program link that return 0
 * on failure. CameraFrameListener2 catches GLException to abandon an init or a frame.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.GLES20;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class GlUtil {
    private static final String TAG = "GlUtil";
    /**
     * Read only by checkGlError; setCheckEnabled(false) turns every checkGlError call into a
     * no-op, while checkLocation still throws.
     */
    private static boolean enabled = true;

    static class GLException extends Exception {
        GLException(String msg) {
            super(msg);
        }
    }
    static void checkGlError(String op) throws GLException {
        if (!enabled) {
            return;
        }
        // glGetError returns one pending error flag, which goes into the message in hex after the
        // op name.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            RVLogger.e(TAG, msg);
            throw new GLException(msg);
        }
    }

    static void checkLocation(int location, String label) throws GLException {
        // GL returns -1 for an attribute or uniform name it cannot find, so any negative location
        // counts as missing.
        if (location < 0) {
            String msg = "Unable to locate '" + label + "' in program";
            RVLogger.e(TAG, msg);
            throw new GLException(msg);
        }
    }

    static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float in native byte order, as GL expects; the position is reset to 0 so
        // GL reads from the first coordinate.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    /**
     * Returns 0 if either shader fails to compile or the link fails, deleting what was created; GL
     * errors from create or attach throw instead.
     */
    static int createProgram(String vertexSource, String fragmentSource) throws GLException {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            RVLogger.e(TAG, "Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, pixelShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            RVLogger.e(TAG, "Could not link program: ");
            RVLogger.e(TAG, GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // Shaders are deleted after linking; GL keeps them alive while they remain attached to the
        // program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);
        return program;
    }

    /**
     * Returns the shader handle, or 0 after logging the info log and deleting the shader when
     * compilation fails.
     */
    private static int compileShader(int shaderType, String source) throws GLException {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            RVLogger.e(TAG, "Could not compile shader " + shaderType + ":");
            RVLogger.e(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    static void setCheckEnabled(boolean enable) {
        enabled = enable;
    }
}
