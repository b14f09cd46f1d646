/** Stand-in for the texample2 GL text library's Utilities: compiles shaders and links them into a GL program. */
package com.android.texample2;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles a shader, and links two shaders into a program after binding each attribute to its
 * location, since GL applies such bindings at link time; a failed compile or link logs GL's info
 * log, deletes the object and throws, as a zero handle does.
 */
public class Utilities {
    private static final String TAG = "Utilities";

    /** Compiles one shader; throws when GL refuses it. */
    public static int loadShader(int type, String shaderCode) {
        int shaderHandle = GLES20.glCreateShader(type);
        if (shaderHandle != 0) {
            GLES20.glShaderSource(shaderHandle, shaderCode);
            GLES20.glCompileShader(shaderHandle);
            int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shaderHandle));
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
        }
        if (shaderHandle == 0) {
            throw new RuntimeException("Error creating shader " + type);
        }
        return shaderHandle;
    }

    /** Links the two shaders, binding each attribute at its location; throws when linking fails. */
    public static int createProgram(int vertexShaderHandle, int fragmentShaderHandle, AttribVariable[] variables) {
        int programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);
            if (variables != null) {
                for (AttribVariable var : variables) {
                    GLES20.glBindAttribLocation(programHandle, var.getHandle(), var.getName());
                }
            }
            GLES20.glLinkProgram(programHandle);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        if (programHandle == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return programHandle;
    }
}
