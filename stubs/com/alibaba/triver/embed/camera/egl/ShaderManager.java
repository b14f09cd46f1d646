package com.alibaba.triver.embed.camera.egl;

import android.opengl.GLES20;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app camera's shader helper: compiles a vertex and a fragment shader from
 * their sources and links them into a GL program; 0 (logged) where a step fails. The camera-frame
 * program (a textured quad) is loaded and built on the GL thread of the frame listener.
 */
public class ShaderManager {

    private static final String FRAME_VERTEX_SHADER =
            "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nuniform mat4 uMatrix;\nvarying vec2 vTexCoord;\n"
                    + "void main() {\n  gl_Position = uMatrix * aPosition;\n  vTexCoord = aTexCoord;\n}\n";
    private static final String FRAME_FRAGMENT_SHADER =
            "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D sTexture;\n"
                    + "void main() {\n  gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n";

    private static String sVertexSource;
    private static String sFragmentSource;
    private static int sProgram;

    /** Takes the camera-frame shader sources (the program carries them; no resource holds them). */
    public static void loadShaders(android.content.res.Resources resources) {
        sVertexSource = FRAME_VERTEX_SHADER;
        sFragmentSource = FRAME_FRAGMENT_SHADER;
    }

    /** Builds the camera-frame program from the loaded sources; 0 where they are not loaded. */
    public static int buildProgram() {
        sProgram = sVertexSource == null ? 0 : createProgram(sVertexSource, sFragmentSource);
        return sProgram;
    }

    public static int getProgram() {
        return sProgram;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] != GLES20.GL_TRUE) {
            RVLogger.e("ShaderManager", "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            RVLogger.e("ShaderManager", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
