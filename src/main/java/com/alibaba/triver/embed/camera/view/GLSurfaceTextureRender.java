/*
 * Wraps an inflated TextureView whose surface lifecycle is handed to a GLHandler, which also
 * supplies the texture id, EGL context and SurfaceTexture this preview reports. When the view's
 * surface appears or changes size, the handler is set up or resized first. The size record and
 * change dispatch are then passed to its runOnRenderThread instead of running on the callback
 * thread. Readiness depends only on the handler exposing a SurfaceTexture, and destruction
 * releases the handler and zeroes the size.
 */
package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.embed.camera.R;
import com.alibaba.triver.embed.camera.base.PreviewImpl;

import javax.microedition.khronos.egl.EGLContext;

public class GLSurfaceTextureRender extends PreviewImpl {
    private GLHandler glHandler;

    private TextureView textureView;

    public GLSurfaceTextureRender(Context context, ViewGroup parent) {
        // With a non-null parent, View.inflate attaches the layout to it and returns the parent
        // itself, so view is parent and the ViewGroup cast below holds.
        final View view = View.inflate(context, R.layout.triver_gl_texture_view, parent);
        textureView = (TextureView) view.findViewById(R.id.gl_texture_view);
        textureView.setSurfaceTextureListener(new SurfaceListener());
        glHandler = new GLHandler((ViewGroup) view, textureView);
    }

    @Override
    public int getTextureId() {
        return glHandler.getTextureId();
    }

    @Override
    public EGLContext getEglContext() {
        return glHandler.getEglContext();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return glHandler.getSurfaceTexture();
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public boolean isReady() {
        // Judged by the handler's texture, not by the view's own SurfaceTexture.
        return glHandler.getSurfaceTexture() != null;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        super.setPreviewSize(width, height);
        // The base-class preview size and the handler's view size are updated together so they
        // stay in step.
        glHandler.updateViewSize(width, height);
    }


    class SurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureAvailable " + width + " " + height);
            glHandler.initSurface(surface, width, height);
            glHandler.runOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            glHandler.release();
            setSize(0, 0);
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // handler has been released.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceChanged " + width + " " + height);
            glHandler.resizeSurface(surface, width, height);
            glHandler.runOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    setSize(width, height);
                    dispatchSurfaceChanged();
                }
            });
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // 当 SurfaceTexture 中有新的帧数据会回调此函数
            RVLogger.d("GLSurfaceTextureRender", "onSurfaceTextureUpdated");
            // New frames notify the handler instead of dispatching a surface update to listeners.
            glHandler.notifyFrameDropped();
        }
    }

}
