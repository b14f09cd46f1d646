/*
 * Wraps a NativeView as a GPU image-media view. The factory builds an image media whose OES
 * texture backs a SurfaceTexture, and gives the native view a Surface on that texture to draw
 * into. The SurfaceTexture is created on the GL thread once the texture is attached, sized to the
 * native view's measured size. Each texture fetch latches the newest frame and stores its
 * transform in v_transform. The first frame marks the media valid and available, and every frame
 * sends an update notification.
 */
package com.taobao.gpuviewx.view.nativeview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.taobao.gpuviewx.Log;
import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.GLContext;
import com.taobao.gpuviewx.base.gl.texture.GLOESTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;
import com.taobao.gpuviewx.view.GPUImageMediaView;

public class GPUNativeView extends GPUImageMediaView {
    private final static String TAG = "GPUNativeView";

    @Override
    protected void onRender(GLCanvas canvas, boolean renderToFBO) {
        super.onRender(canvas, renderToFBO);
    }

    /**
     * The native view's measured size is read here, so it should be measured first. Measuring it
     * later does not resize the buffer.
     */
    public final static GPUNativeView fromNativeView(GLContext context, NativeView nativeView) {
        // NativeView --> Surface --> SurfaceTexture(GLOESTexture)

        GPUNativeView gpuNativeView = new GPUNativeView();

        NativeViewImageMedia imageMedia = new NativeViewImageMedia(context, nativeView, nativeView.getMeasuredWidth(), nativeView.getMeasuredHeight());
        gpuNativeView.setImageMedia(imageMedia);
        return gpuNativeView;
    }

    public static class NativeViewImageMedia extends ImageMedia implements SurfaceTexture.OnFrameAvailableListener {
        private GLOESTexture mTexture;
        private SurfaceTexture mSurfaceTexture;
        private boolean isValid = false;

        public NativeViewImageMedia(GLContext context, NativeView nativeView, int width, int height) {
            mTexture = new GLOESTexture();
            // Runs on the GL thread once the OES texture is attached
            context.postAttachToGL(() -> {
                mSurfaceTexture = new SurfaceTexture(mTexture.getTextureId());
                mSurfaceTexture.setDefaultBufferSize(width, height);
                mSurfaceTexture.setOnFrameAvailableListener(this);
                nativeView.setSurface(new Surface(mSurfaceTexture));
            }, mTexture);
        }

        @Override
        public GLTexture getTexture() {
            // Latching has to happen first, because getTransformMatrix describes the frame that
            // was latched most recently. Both calls need the GL thread.
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(v_transform);
            return mTexture;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // notify requires holding the SurfaceTexture's monitor, otherwise it throws
            // IllegalMonitorStateException. It wakes one thread waiting on that monitor.
            synchronized (mSurfaceTexture) {
                Log.d("NativeViewImageMedia", "onFrameAvailable");
                mSurfaceTexture.notify();
            }
            // Only the first frame logs the transform and calls notifyAvailable. Later frames go
            // straight to the update notification.
            if (!isValid) {
                Log.matrix4x4(v_transform);
                isValid = true;
                notifyAvailable();
            }
            notifyUpdate(false);
        }
    }
}
