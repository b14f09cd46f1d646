/*
 * Base for GLSL image filters: a subclass supplies the two shader sources and a hook that uploads
 * its own uniforms. attachToGL() compiles and links the pair, binding attribute 0 to a_position
 * and 1 to a_texcoords. use() then binds the program, feeds those attributes and the shared
 * uniforms, and calls doUse(). detachFromGL() deletes the GL objects and zeroes the handles, so
 * attach must run again before the next use.
 */
package com.taobao.android.publisher.imageEdit.filter.gl.filters;

import android.opengl.GLES20;

import com.taobao.android.publisher.imageEdit.filter.ImEffectUtils;
import com.taobao.android.publisher.imageEdit.filter.gl.IGLStuff;
import com.taobao.android.publisher.util.TaoLog;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public abstract class GLSLFilter implements IGLStuff {

    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec2 a_position;                                                            \n"
                    + "attribute vec2 a_texcoords;                                                           \n"
                    + "uniform vec2 u_scale;                                                                 \n"
                    + "varying vec2 v_texcoord;                                                              \n"
                    + "void main() {                                                                         \n"
                    + "   gl_Position =                                                                      \n"
                    + "       vec4(a_position.x * u_scale.x, a_position.y * u_scale.y, 0.0, 1.0);            \n"
                    + "   v_texcoord = a_texcoords;                                                          \n"
                    + "}                                                                                     \n";
    /**
     * GL handles; 0 means not attached.
     */
    private int mProgram = 0;
    private int mFShader = 0;
    private int mVShader = 0;

    /**
     * Not cached; a name that is not an active uniform gives -1, and GL ignores glUniform calls at
     * location -1.
     */
    public int getUniformLocation(String variable) {
        return GLES20.glGetUniformLocation(mProgram, variable);
    }

    /**
     * Each vertex takes two floats from vtBuff and two unnormalized signed bytes from tcBuff, so
     * texture coordinates 0 and 1 arrive as 0.0 and 1.0. A uniform a shader lacks, such as
     * vec_pixsize in DEFAULT_VERTEX_SHADER, resolves to -1 and is skipped. doUse() runs after
     * glUseProgram so that the subclass's uploads land on this program.
     */
    public void use(FloatBuffer vtBuff, ByteBuffer tcBuff, float sx, float sy, float px, float py, float strength) {
        // Load the shaders and set the initial uniforms
        GLES20.glUseProgram(mProgram);
        // Load the vertex data
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, vtBuff);
        GLES20.glEnableVertexAttribArray(0);
        // Load the texture coords
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_BYTE, false, 0, tcBuff);
        GLES20.glEnableVertexAttribArray(1);
        // Set uniforms
        int scale = GLES20.glGetUniformLocation(mProgram, "u_scale");
        GLES20.glUniform2f(scale, sx, sy);

        int vec_pixsize = GLES20.glGetUniformLocation(mProgram, "vec_pixsize");
        GLES20.glUniform2f(vec_pixsize, px, py);

        int strengthx = GLES20.glGetUniformLocation(mProgram, "v_strength");
        GLES20.glUniform1f(strengthx, strength);
        // Perform the actual shader operation
        doUse();
        // Validate the program
        GLES20.glValidateProgram(mProgram);
        int[] flag = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_VALIDATE_STATUS, flag, 0);
    }

    /**
     * Does not call glUseProgram, so this filter's program must already be current, for example
     * from an earlier use().
     */
    public void updateVariables(float sx, float sy, float px, float py, float strength) {
        // Set uniforms
        int scale = GLES20.glGetUniformLocation(mProgram, "u_scale");
        GLES20.glUniform2f(scale, sx, sy);

        int vec_pixsize = GLES20.glGetUniformLocation(mProgram, "vec_pixsize");
        GLES20.glUniform2f(vec_pixsize, px, py);

        int strengthx = GLES20.glGetUniformLocation(mProgram, "v_strength");
        GLES20.glUniform1f(strengthx, strength);
    }

    protected abstract void doUse();

    protected abstract String getFS();

    protected abstract String getVS();

    private void createProgram(String vertex, String fragment) throws Exception {
        mVShader = ImEffectUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        mFShader = ImEffectUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        int program;
        if ((program = GLES20.glCreateProgram()) != 0) {
            // Locations are bound before linking because bindings only take effect at link time;
            // use() feeds exactly indices 0 and 1.
            GLES20.glAttachShader(program, mVShader);
            GLES20.glAttachShader(program, mFShader);
            // Bind attributes and uniforms
            GLES20.glBindAttribLocation(program, 0, "a_position");
            GLES20.glBindAttribLocation(program, 1, "a_texcoords");
            // Link the two shaders together into a program
            GLES20.glLinkProgram(program);
            // Get the link status.
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // If the link failed, clean up and throw an exception
            if (linkStatus[0] != GLES20.GL_TRUE) {
                // The info log becomes the exception message. detachFromGL() then deletes the
                // shaders and zeroes every handle, so a failed link keeps no GL objects.
                String msg = GLES20.glGetProgramInfoLog(program);
                GLES20.glDeleteProgram(program);
                detachFromGL();
                throw new Exception(msg);
            }
        }
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        GLES20.glGetProgramInfoLog(program);
        int[] maxUniforms = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_FRAGMENT_UNIFORM_VECTORS, maxUniforms, 0);
        // Stored only after a successful link, or as 0 when glCreateProgram returned 0.
        mProgram = program;
    }

    @Override
    public void attachToGL() {
        // Any exception from compiling or linking is logged with the fragment source instead of
        // propagating, and doAttachToGL() is skipped.
        try {
            createProgram(getVS(), getFS());
            doAttachToGL();
        } catch (Exception e) {
            TaoLog.e("error", getFS());
            TaoLog.e("GLSLFilter", "Error creating GLSL shader:" + e.toString());
        }
    }

    @Override
    public void detachFromGL() {
        // GL ignores deletion of name 0, so handles still at 0 are a no-op here; the subclass hook
        // runs after zeroing.
        GLES20.glDeleteShader(mFShader);
        GLES20.glDeleteShader(mVShader);
        GLES20.glDeleteProgram(mProgram);
        mVShader = mFShader = mProgram = 0;
        doDetachFromGL();
    }

    protected abstract void doAttachToGL();

    protected abstract void doDetachFromGL();
}
