/*
 * Draws a camera preview onto a view's surface with OpenGL ES 2.0 on a dedicated render thread.
 * Public methods turn each request into a message or runnable for RenderHandler, so GL setup,
 * resizing, drawing and frame-count updates all run on that one looper thread. initGl must run
 * first: it creates the EGL surface, an external texture with its own SurfaceTexture whose frame
 * callback asks for a render, and the shader program. renderFrame then samples the latest frame
 * into a full-screen quad, and updateViewSize changes the texture coordinates so the preview is
 * centre-cropped to the view's aspect ratio.
 */
package com.alibaba.triver.embed.camera.view;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.embed.camera.egl.EGLHelper;
import com.alibaba.triver.embed.camera.egl.ShaderManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLContext;

public class GLHandler {
    /**
     * Two triangles, (0,1,2) and (3,4,5), covering the whole clip-space square at z = 0. There are
     * three floats per vertex, so the draw call uses 18 / 3 = 6 vertices.
     */
    private static final float[] VERTEX_COORDS = {
            -1.0f, 1.0f, 0.0f,  // Position 0
            -1.0f, -1.0f, 0.0f,  // Position 1
            1.0f, -1.0f, 0.0f,  // Position 2
            -1.0f, 1.0f, 0.0f,   // Position 3
            1.0f, -1.0f, 0.0f,  // Position 4
            1.0f, 1.0f, 0.0f   // Position 5
    };

    /**
     * Moves each vertex by mvp_matrix and passes its texture coordinate through unchanged to the
     * fragment shader.
     */
    private static final String VERTEX_SHADER_SOURCE = "attribute vec2 a_texture_coordinate;\nattribute vec4 a_position;\nvarying vec2 texture_coordinate;\nuniform mat4 mvp_matrix;\n\nvoid main(){\n    gl_Position = mvp_matrix * a_position;\n    texture_coordinate = a_texture_coordinate;\n}";

    /**
     * Samples the external (OES) texture that the SurfaceTexture fills, after applying the
     * per-frame transform matrix that SurfaceTexture reports.
     */
    private static final String FRAGMENT_SHADER_SOURCE = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES textureOES;\nuniform mat4 texture_transform_matrix;\nvarying vec2 texture_coordinate;\n\nvoid main(){\n    vec4 coordinate = vec4(texture_coordinate, 0, 1);\n    coordinate = texture_transform_matrix * coordinate;\n    gl_FragColor = texture2D(textureOES, coordinate.xy);\n}";

    // message types handled on the render thread
    private static final int MSG_SETUP_GL = 1;
    private static final int MSG_RENDER_FRAME = 2;
    private static final int MSG_RESIZE_SURFACE = 3;
    /**
     * Sent by notifyFrameDropped to lower pendingFrameCount, the counter that renderFrame raises.
     */
    private static final int MSG_FRAME_DROPPED = 4;

    private SurfaceTexture surfaceTexture;
    private int previewWidth;
    private int previewHeight;
    private int viewWidth;
    private int viewHeight;
    private RenderHandler renderHandler;
    private int programId;
    private int textureUniformLocation;
    private int transformMatrixLocation;
    private int positionAttribLocation;
    private int texCoordAttribLocation;
    /**
     * Default mapping, with two floats per vertex in the same order as VERTEX_COORDS:
     * (0,1),(0,0),(1,0),(0,1),(1,0),(1,1), which shows the whole texture uncropped until
     * updateViewSize replaces it.
     */
    private float[] textureCoords = new float[]{0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 1.0f,
            0.0f, 1.0f, 1.0f};
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private FloatBuffer textureCoordBuffer;
    private FloatBuffer vertexBuffer;
    private FloatBuffer mvpMatrixBuffer;
    private ViewGroup container;
    private HandlerThread renderThread;
    private FloatBuffer transformMatrixBuffer;
    private float[] mvpMatrix = new float[16];
    private float[] transformMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    private int mvpMatrixLocation;
    /**
     * Volatile because getTextureId may read it from a thread other than the render thread that
     * writes it.
     */
    private volatile int textureId;

    /**
     * Frames drawn minus frame-dropped notices, never below zero; both changes happen on the
     * render thread through the handler.
     */
    private int pendingFrameCount = 0;
    private EGLHelper eglHelper;
    private View textureView;


    public GLHandler(ViewGroup container, View textureView) {
        eglHelper = new EGLHelper();
        renderThread = new HandlerThread("Camera-gl-thread");
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        startRenderThread();
        renderHandler = new RenderHandler(renderThread.getLooper());
        this.container = container;
        this.textureView = textureView;
    }

    private void decrementFrameCount() {
        if (pendingFrameCount > 0) {
            pendingFrameCount--;
        }
    }

    /**
     * With more than five unacknowledged frames this skips drawing. It toggles the TextureView's
     * opaque flag on the UI executor and still calls updateTexImage, so the pending frame is taken
     * and later frame callbacks keep coming.
     */
    private void renderFrame() {
        if (this.pendingFrameCount > 5) {
            RVLogger.e("GLHandler", "fallback in");
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    ((TextureView)textureView).setOpaque(false);
                    ((TextureView)textureView).setOpaque(true);
                }
            });
            surfaceTexture.updateTexImage();
            return;
        }
        // Each draw binds the EGL context to this thread before any GL call, because every GL call
        // below works on the current context.
        eglHelper.makeCurrent();
        RVLogger.d("GLHandler", "onFrameAvailable invoked...");

        // background color
        GLES20.glClearColor(100f, 100f, 100f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(programId);


        // 更新framebuffer中的内容到GLES中

        surfaceTexture.updateTexImage();


            // activate a texture unit
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // bind the previously generated texture to texture unit 0
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(textureUniformLocation, 0);

        // mvp matrix
        mvpMatrixBuffer.position(0);
        // Passed with transpose false because android.opengl.Matrix builds column-major matrices,
        // which is what GLSL expects.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrixBuffer);

        // vertex position
        if (null == vertexBuffer) {
            vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(VERTEX_COORDS);
        }

        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionAttribLocation);
        GLES20.glVertexAttribPointer(positionAttribLocation, 3, GLES20.GL_FLOAT, false,
                0, vertexBuffer);

        // texture coordinate
        if (null == textureCoordBuffer) {
            textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            textureCoordBuffer.put(this.textureCoords);
        }

        textureCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texCoordAttribLocation);
        GLES20.glVertexAttribPointer(texCoordAttribLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureCoordBuffer);

        // texture transform, calculate by android
        surfaceTexture.getTransformMatrix(transformMatrix);

        if (null == transformMatrixBuffer) {
            transformMatrixBuffer = ByteBuffer.allocateDirect(transformMatrix.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        transformMatrixBuffer.position(0);
        transformMatrixBuffer.put(transformMatrix);
        transformMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, transformMatrixBuffer);

        // draw triangle
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, VERTEX_COORDS.length / 3);

        GLES20.glDisableVertexAttribArray(positionAttribLocation);
        GLES20.glDisableVertexAttribArray(texCoordAttribLocation);

        // Counted just before the swap; the count only falls again when notifyFrameDropped is
        // handled.
        pendingFrameCount++;
        eglHelper.swapBuffers();
    }

    /**
     * Runs on the render thread from MSG_SETUP_GL, and again from setupSurface when the size
     * changes. The given texture is handed to EGLHelper as the output surface, while a new
     * SurfaceTexture is created on a freshly generated texture name to receive frames.
     */
    private void initGl(int width, int height, SurfaceTexture texture) {
        // Stores the size before setupSurface is called, so that call sees an unchanged size and
        // does not rebuild again.
        this.previewHeight = height;
        this.previewWidth = width;
        eglHelper.setSurfaceType(3, texture);
        eglHelper.init(width, height);

        int[] texture2 = new int[]{-1};
        GLES20.glGenTextures(1, texture2, 0);
        if (texture2[0] <= 0) {
            throw new RuntimeException("could not generate the texture for the SurfaceTexture Obj...");
        }
        this.textureId = texture2[0];
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Each produced frame queues one MSG_RENDER_FRAME, so drawing always happens on
                // the render thread.
                GLHandler.this.requestRender();
            }
        });

        // build the shader program and look up its attribute and uniform locations
        this.programId = ShaderManager.createProgram(
                VERTEX_SHADER_SOURCE,
                FRAGMENT_SHADER_SOURCE);

        positionAttribLocation = GLES20.glGetAttribLocation(programId,"a_position");
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId,"mvp_matrix");
        texCoordAttribLocation = GLES20.glGetAttribLocation(programId,"a_texture_coordinate");
        textureUniformLocation = GLES20.glGetUniformLocation(programId,"textureOES");
        transformMatrixLocation = GLES20.glGetUniformLocation(programId,"texture_transform_matrix");

        setupSurface(width, height, texture);
    }

    private void startRenderThread() {
        renderThread.start();
    }

    /**
     * The surfaceTexture listener is cleared first so a late frame callback cannot queue a render
     * against released objects; each id is reset so a second call skips it.
     */
    private void releaseGlObjects() {
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    /**
     * For example, a 640x480 surface resized to 1280x720 releases and rebuilds everything through
     * initGl. That nested call then meets an equal size and only recomputes the viewport and
     * matrices, so it does not recurse further.
     */
    private void setupSurface(int width, int height, SurfaceTexture texture) {
        // A size change rebuilds EGL, the texture and the SurfaceTexture. Values previously
        // returned by getSurfaceTexture or getTextureId then refer to the released old ones.
        if (width != previewWidth || height != previewHeight) {
            releaseGlObjects();
            eglHelper.release();
            initGl(width, height, texture);
        }
        GLES20.glViewport(0, 0, width, height);
        // Frustum with near plane 1 and far plane 20. Together with the translation of -1.00001
        // below, each vertex ends up with w = 1.00001, so the quad sits just past the near plane
        // and fills almost the whole viewport.
        Matrix.frustumM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 1f, 20f);

        // set the camera position (View matrix)
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.translateM(modelMatrix, 0, 0f, 0f,
                -1.00001f);
        Matrix.multiplyMM(viewMatrix, 0, viewMatrix, 0, modelMatrix, 0);

        // create a floating point buffer for the matrix
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        // A new direct buffer each call; renderFrame resets its position to 0 before uploading it.
        mvpMatrixBuffer = ByteBuffer.allocateDirect(mvpMatrix.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mvpMatrixBuffer.position(0);
        mvpMatrixBuffer.put(mvpMatrix);
    }

    /**
     * Width and height travel in the Bundle and the SurfaceTexture in obj; handleMessage reads
     * them back under the same keys.
     */
    private Message  createMessage( SurfaceTexture texture, int width, int height, int type) {
        Message message = new Message();
        message.what = type;
        message.obj = texture;
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        message.setData(bundle);
        return message;
    }

    public void requestRender() {
        renderHandler.sendEmptyMessage(MSG_RENDER_FRAME);
    }

    public void release() {
        try {
            // GL objects and EGL are released on the render thread; quitSafely lets that queued
            // task run before the looper stops. quit is the fallback, after which EGL is released
            // here.
            renderHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Drops render or resize messages still queued behind this task, so none reach
                    // released objects.
                    renderHandler.removeCallbacksAndMessages(null);
                    releaseGlObjects();
                    eglHelper.release();
                }
            });
            renderThread.quitSafely();
        } catch (Exception e) {
            renderThread.quit();
            this.eglHelper.release();
        }
    }

    @Nullable
    EGLContext getEglContext() {
        // Null when EGLHelper has no context to return.
        return this.eglHelper != null ? this.eglHelper.getEglContext() : null;
    }

    int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.surfaceTexture;
    }

    public void initSurface(final SurfaceTexture texture, final int width, final int height) {
        renderHandler.sendMessage(createMessage(texture, width, height, MSG_SETUP_GL));
    }

    public void notifyFrameDropped() {
        renderHandler.sendEmptyMessage(MSG_FRAME_DROPPED);
    }

    /**
     * A null task is ignored, and a Throwable from the task is logged instead of escaping, so the
     * render looper keeps running.
     */
    public void runOnRenderThread(final Runnable task) {
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != task) {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        RVLogger.e("GLHandler", "post task failed.", t);
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and uses previewWidth and previewHeight, so initGl must have
     * finished first; with both still 0, 0/0 gives NaN coordinates. The texture is cropped on one
     * axis so its height/width ratio matches the view's.
     */
    public void updateViewSize(int width, int height) {
        viewHeight = height;
        viewWidth = width;

        float cameraRatio = (float) previewHeight / (float) previewWidth;
        float glRatio = (float) (height) / (float) width;

        // Example: preview 640x480 gives cameraRatio 0.75, and a 1000x500 view gives glRatio 0.5.
        // Since 0.75 >= 0.5, textCoordHei = 0.667 and xoff = 0.167, so the first coordinate spans
        // 0.167 to 0.833.
        if (cameraRatio >= glRatio) {
            float textCoordHei = glRatio / cameraRatio;

            float[] textCoordsTemp = new float[12];

            float xoff = (1 - textCoordHei) / 2f;
            textCoordsTemp[0] = xoff;
            textCoordsTemp[1] = 1f;
            textCoordsTemp[2] = xoff;
            textCoordsTemp[3] = 0f;
            textCoordsTemp[4] = xoff + textCoordHei;
            textCoordsTemp[5] = 0f;
            textCoordsTemp[6] = xoff;
            textCoordsTemp[7] = 1f;
            textCoordsTemp[8] = xoff + textCoordHei;
            textCoordsTemp[9] = 0f;
            textCoordsTemp[10] = xoff + textCoordHei;
            textCoordsTemp[11] = 1f;
            this.textureCoords = textCoordsTemp;
        } else {
            // Example: preview 640x480 gives cameraRatio 0.75, and a 1080x1920 view gives glRatio
            // 1.778. So colFactor = 0.422 and yOff = 0.289, and the second coordinate spans 0.289
            // to 0.711.
            float colFactor = cameraRatio / glRatio;
            float[] textCoords = new float[12];

            float yOff = (1 - colFactor) / 2f;
            textCoords[0] = 0f;
            textCoords[1] = yOff + colFactor;
            textCoords[2] = 0f;
            textCoords[3] = yOff;
            textCoords[4] = 1f;
            textCoords[5] = yOff;
            textCoords[6] = 0f;
            textCoords[7] = yOff + colFactor;
            textCoords[8] = 1f;
            textCoords[9] = yOff;
            textCoords[10] = 1f;
            textCoords[11] = yOff + colFactor;
            this.textureCoords = textCoords;
        }
        textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordBuffer.put(textureCoords);
    }

    public void resizeSurface(SurfaceTexture texture, int width, int height) {
        renderHandler.sendMessage(createMessage(texture, width, height, MSG_RESIZE_SURFACE));
    }


    private class RenderHandler extends Handler {
        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // getData never returns null, so messages sent with sendEmptyMessage give width
                // and height of 0 and a null texture; only setup and resize messages use them.
                Bundle bundle = msg.getData();
                SurfaceTexture texture = (SurfaceTexture)msg.obj;
                int width = bundle.getInt("width", 0);
                int height = bundle.getInt("height", 0);
                switch (msg.what) {
                    case MSG_SETUP_GL:
                        initGl(width, height, texture);
                        break;
                    case MSG_RENDER_FRAME:
                        renderFrame();
                        break;
                    case MSG_RESIZE_SURFACE:
                        setupSurface(width, height, texture);
                        break;
                    case MSG_FRAME_DROPPED:
                        decrementFrameCount();
                        break;
                    default:
                        break;
                }
            } catch (Throwable t) {
                Log.e("GLHandler", "failed to deal with message...", t);
            }
        }
    }
}
