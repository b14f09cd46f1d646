/**
 * Stand-in for the image editor's ImEffectUtils: compiles one GL shader (failing with the
 * compiler's log when it does not compile) and clamps a value into a range.
 */
package com.taobao.android.publisher.imageEdit.filter;

import android.opengl.GLES20;

public class ImEffectUtils {

    public static int loadShader(int type, String source) throws Exception {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            throw new Exception("glCreateShader failed");
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new Exception(log);
        }
        return shader;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
