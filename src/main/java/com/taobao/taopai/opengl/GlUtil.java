/*
 * Static helpers that create texture names and 2D textures, compile shaders and link programs, all
 * needing a current GL context on the calling thread. Compile and link failures delete the failed
 * object and throw OpenGLException with its info log.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES20;
import android.support.annotation.Nullable;

public class GlUtil {
    /**
     * Only generates a name; the texture stays unbound and has no storage until the caller binds
     * and allocates it.
     */
    public static Texture
    createTextureObject(int target) {
        int[] list = new int[1];
        GLES20.glGenTextures(1, list, 0);

        Texture texture = new Texture();
        texture.id     = list[0];
        texture.target = target;

        return texture;
    }

    /**
     * create a 2D texture.
     *
     * this texture object is not allocated yet.
     *
     */
    public static Texture
    createTexture2D() {
        return createTextureObject(GLES20.GL_TEXTURE_2D);
    }

    public static Texture
    createTexture2D(int width, int height, int format, int type) {
        Texture texture = createTexture2D();

        // Leaves the new texture bound on the active unit; format serves as both internal and
        // external format, as ES 2.0 requires them to match, and null data allocates storage
        // without contents.
        GLES20.glBindTexture(texture.target, texture.id);
        GLES20.glTexImage2D(texture.target, 0, format, width, height, 0, format, type, null);

        return texture;
    }

    /**
     * @param list  array of attribute names
     * @param map   array of pairs of {attribute index, the number of elements, type, stride, byte offset} in an attribute buffer.
     *
     */
    public static int
    buildProgram(String vs, String fs, @Nullable String[] list, @Nullable int[][] map) throws Exception {
        // Zero start values keep the finally block harmless when compiling fails early, since
        // deleting shader 0 is ignored; deleting attached shaders after linking only flags them
        // until the program is deleted.
        int vso = 0;
        int fso = 0;

        try {
            vso = buildShader(GLES20.GL_VERTEX_SHADER, vs);
            fso = buildShader(GLES20.GL_FRAGMENT_SHADER, fs);
            return linkProgram(vso, fso, list, map);
        } finally {
            GLES20.glDeleteShader(vso);
            GLES20.glDeleteShader(fso);
        }
    }

    private static
    int linkProgram(int vso, int fso, @Nullable String[] list, @Nullable int[][] map) throws Exception
    {
        final int p = GLES20.glCreateProgram();

		GLES20.glAttachShader(p, vso);
		GLES20.glAttachShader(p, fso);

        // list[i] is bound to location map[i][0], so map needs a row for every non-null name;
        // bindings take effect only when made before glLinkProgram.
        if (null != list) {
            for (int i = 0; i < list.length; ++i) {
                String name = list[i];

                if (null == name) {
                    continue;
                }

                int loc = map[i][0];

                GLES20.glBindAttribLocation(p, loc, name);
            }
        }

		GLES20.glLinkProgram(p);

		final int[] status = new int[1];

		GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0);
		if (1 == status[0]) {
			return p;
		}

        String message = GLES20.glGetProgramInfoLog(p);
		GLES20.glDeleteProgram(p);
        throw new OpenGLException(message);
    }

    public static
    int buildShader(int type, String source) throws Exception {
        int id = GLES20.glCreateShader(type);

        GLES20.glShaderSource(id, source);
		GLES20.glCompileShader(id);

		final int[] status = new int[1];

		GLES20.glGetShaderiv(id, GLES20.GL_COMPILE_STATUS, status, 0);
		if (1 == status[0]) {
			return id;
		}

        String message = GLES20.glGetShaderInfoLog(id);
        GLES20.glDeleteShader(id);
        throw new OpenGLException(message);
    }

    /**
     * @param unit  texture unit index, or a GL_TEXTUREi value
     *
     */
    public static int
    toTextureUnit(int unit) {
        // Indices 0 to 31 are offset to the matching GL_TEXTUREi value, e.g. 3 becomes 0x84C0 + 3;
        // other values pass through unchanged.
        if (0 <= unit && unit < 32) {
            unit += 0x84C0;
        }

        return unit;
    }
}
