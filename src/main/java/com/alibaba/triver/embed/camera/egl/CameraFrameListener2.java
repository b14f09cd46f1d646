/*
 * Receives camera preview textures, renders each accepted frame into an offscreen pbuffer of a
 * fixed small size on a dedicated handler thread, reads the RGBA pixels back and pushes them to
 * the page's worker as a cameraFrame message. onFrameAvailable is the entry point: it throttles
 * frames, then posts a task that either initialises the GL state on first use or draws and reads
 * back one frame. The volatile frameBusy flag gates posting: it is set when a frame is posted and
 * cleared when the worker answers, on each failure path, or by clearStaleMessages. release tears
 * down the GL objects and stops the thread, running that work on the same thread.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.EmbedUniversalCameraView;
import com.alibaba.triver.embed.camera.base.CameraViewImpl;
import com.alibaba.triver.embed.camera.base.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLContext;

public class CameraFrameListener2 implements CameraViewImpl.PreviewTextureCallback {
    private static final String TAG = "CameraFrameListener";

    private ByteBuffer pixelBuffer;
    private EGLHelper eglHelper = null;
    private Size frameSize;
    /**
     * Preset output sizes as (width, height), chosen in initOpenGl from the view's frame-size
     * setting; the Alt variants replace them when useAltSize is true, with smallSize standing in
     * for defaultSize.
     */
    private static Size defaultSize = new Size(288, 352);
    private static Size mediumSize = new Size(480, 640);
    private static Size largeSize = new Size(720, 1280);
    private static Size smallSize = new Size(240, 320);
    private static Size mediumSizeAlt = new Size(480, 640);
    private static Size largeSizeAlt = new Size(720, 960);
    private TextureRenderer textureRenderer;

    private Render render;
    private Worker worker;

    private Handler processHandler;
    private HandlerThread processThread;

    /**
     * Written on the process thread and read on the camera callback thread, hence volatile;
     * glReady decides whether a posted task draws or initialises, and initializing makes
     * onFrameAvailable drop frames while init runs.
     */
    private volatile boolean glReady;
    private volatile boolean initializing;
    /**
     * frameBusy stays true from posting a frame until it is finished or abandoned; skipToggle
     * flips on each frame only when dropAlternateFrames is set.
     */
    private volatile boolean frameBusy;
    private volatile boolean skipToggle;

    private final boolean dropAlternateFrames;

    private String elementId;
    private String pageUrl;
    private EmbedUniversalCameraView cameraView;

    /**
     * Cumulative count of frames skipped because frameBusy was set; only clearStaleMessages resets
     * it, on reaching 15.
     */
    private int skippedFrames;

    private boolean useAltSize;

    /**
     * Invoked when the worker acknowledges a frame; clearing frameBusy lets the next camera frame
     * be posted.
     */
    private final IEmbedCallback responseCallback = new IEmbedCallback() {
        @Override
        public void onResponse(JSONObject resultData) {
            frameBusy = false;
        }
    };

    public CameraFrameListener2(EmbedUniversalCameraView cameraView, String pageUrl, String elementId, boolean useAltSize, boolean dropAlternateFrames) {
        this.dropAlternateFrames = dropAlternateFrames;
        // GL init, drawing and release all run on this one thread, so they share whatever GL
        // context initOpenGl sets up.
        processThread = new HandlerThread("ProcessCameraFrameThread");
        processThread.start();
        processHandler = new Handler(processThread.getLooper());
        this.elementId = elementId;
        this.pageUrl = pageUrl;
        this.cameraView = cameraView;
        this.useAltSize = useAltSize;
    }

    /**
     * Runs for each skipped frame; on every 15th it drops all pending tasks on both the process
     * handler and the worker's handler and clears frameBusy, so a reply that never arrives does
     * not stall frames indefinitely.
     */
    private void clearStaleMessages() {
        skippedFrames++;
        if (skippedFrames >= 15) {
            skippedFrames = 0;
            try {
                if (processHandler != null) {
                    processHandler.removeCallbacksAndMessages(null);
                }
                if (worker != null) {
                    Handler handler = worker.getWorkerHandler();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                frameBusy = false;
                RVLogger.d(TAG, "too many skipped frames, try clear messageQ...");
            } catch (Throwable t) {
                RVLogger.e(TAG, "unexpected error when clean messages", t);
            }
        }
    }

    private void initOpenGl(EGLContext sharedContext, int externalTextureWidth, int externalTextureHeight) {
        if (sharedContext == null) {
            RVLogger.e(TAG, "invalid shared EGL Context!");
            return;
        }
        RVLogger.d(TAG, "try init openGL context...");
        try {
            // Set before any GL work so onFrameAvailable ignores frames until this method
            // finishes, whether it succeeds or fails.
            initializing = true;
            if (eglHelper != null) {
                eglHelper.release();
            }
            eglHelper = new EGLHelper();
            eglHelper.setSurfaceType(EGLHelper.SURFACE_PBUFFER);
            if (cameraView.getFrameSize() == EmbedUniversalCameraView.mediumFrameSize) {
                frameSize = mediumSize;
                if (useAltSize) {
                    frameSize = mediumSizeAlt;
                }
            } else if (cameraView.getFrameSize() == EmbedUniversalCameraView.largeFrameSize) {
                frameSize = largeSize;
                if (useAltSize) {
                    frameSize = largeSizeAlt;
                }
            } else {
                frameSize = defaultSize;
                if (useAltSize) {
                    frameSize = smallSize;
                }
            }
            // For example, the medium setting without useAltSize gives a 480x640 pbuffer.
            int srcWidth = frameSize.getWidth();
            int srcHeight = frameSize.getHeight();
            eglHelper.initWithContext(srcWidth, srcHeight, sharedContext);
            // The scale fits the output frame to the texture along its tighter axis, and each clip
            // is the fraction cut from each side on the other axis. For a 1280x720 texture and the
            // 288x352 default: scaleRate = min(4.44, 2.045) = 2.045, maxLeftRight = 625.8,
            // excessLeft = 337.8, horizontalClip = 337.8/2/625.8 ≈ 0.27; maxTopBottom = 352, so
            // verticalClip = 0.
            float scaleRate = Math.min(externalTextureWidth * 1.0f / srcWidth, externalTextureHeight * 1.0f / srcHeight);
            float maxLeftRight = externalTextureWidth / scaleRate;
            float excessLeft = maxLeftRight - srcWidth;
            float horizontalClip = Math.max(0, excessLeft / 2 / maxLeftRight);
            float maxTopBottom = externalTextureHeight / scaleRate;
            float excessTop = maxTopBottom - srcHeight;
            float verticalClip = Math.max(0, excessTop / 2 / maxTopBottom);
            // Scale and clip are applied only when the renderer is first built; a later re-init
            // keeps the existing renderer and its earlier values.
            if (textureRenderer == null) {
                textureRenderer = new TextureRenderer(new TextureProgram());
                textureRenderer.setScale(scaleRate, scaleRate);
                textureRenderer.setClip(horizontalClip, verticalClip);
            }
            // Four bytes per RGBA pixel, e.g. 288*352*4 = 405504 bytes; allocated before glReady
            // is set, so processFrame finds a buffer matching frameSize.
            pixelBuffer = ByteBuffer.allocateDirect(srcWidth * srcHeight * 4);

            glReady = true;
            initializing = false;

            RVLogger.d(TAG, "init openGL success. scaleRate: " + scaleRate + ", horizontalClip: " + horizontalClip + ", verticalClip: " + verticalClip);
        } catch (GlUtil.GLException e) {
            RVLogger.e(TAG, "gl exception:" + e.getMessage());
            glReady = false;
            initializing = false;
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "initOpenGL exception:", throwable);
            glReady = false;
            initializing = false;
        }
    }

    /**
     * 在渲染线程中执行此方法
     */
    private void processFrame(int externalTextureId, int externalTextureWidth, int externalTextureHeight, float[] textureMatrix) {

        // Each early return clears frameBusy, because no worker reply will come to clear it.
        if (cameraView == null || cameraView.getOuterPage() == null) {
            RVLogger.e(TAG, "embedView is invalid");
            frameBusy = false;
            return;
        }
        if (externalTextureId <= 0 || externalTextureWidth <= 0 || externalTextureHeight <= 0) {
            RVLogger.e(TAG, "invalid external texture or image size");
            frameBusy = false;
            return;
        }

        try {
            int w = frameSize.getWidth();
            int h = frameSize.getHeight();
            // Clears to opaque black, sizes the viewport to the output frame, draws the camera
            // texture with the stored scale and clip, then reads w*h RGBA pixels back.
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, w, h);
            textureRenderer.draw(externalTextureId, textureMatrix);
            ((Buffer) pixelBuffer).clear();
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

            // On success frameBusy stays set until the worker's reply arrives through
            // responseCallback.
            sendFrameToWorker(w, h);
        } catch (GlUtil.GLException e) {
            RVLogger.e(TAG, "gl exception:" + e.getMessage());
            frameBusy = false;
        } catch (Throwable t) {
            RVLogger.e(TAG, "unexpected error when process frame data with OpenGL", t);
            frameBusy = false;
        }
    }

    /**
     * Called on the process thread from release; the renderer's program is released before
     * eglHelper, while the EGL context still exists.
     */
    private void releaseGl() {
        if (pixelBuffer != null) {
            ((Buffer) pixelBuffer).clear();
            pixelBuffer = null;
        }
        // GL may never have been initialized if no frame arrived before release
        if (textureRenderer != null) {
            textureRenderer.release();
            textureRenderer = null;
        }
        if (eglHelper != null) {
            eglHelper.release();
        }
    }

    /**
     * Looks up the render and its worker on the first send and caches them; if either is missing,
     * frameBusy is cleared because no reply will come.
     */
    private void sendFrameToWorker(int width, int height) {
        if (cameraView.getOuterPage() == null) {
            frameBusy = false;
            return;
        }
        if (render == null) {
            render = cameraView.getOuterPage().getRender();
        }
        if (worker == null && render != null) {
            String workerId = EngineUtils.getWorkerId(render);
            worker = render.getEngine().getEngineRouter().getWorkerById(workerId);
        }
        if (render != null && worker != null) {
            JSONObject data = new JSONObject();
            data.put("type", "camera");
            data.put("width", width);
            data.put("height", height);
            data.put("func", "nbcomponent.camera.cameraFrame");
            data.put("element", elementId);
            data.put("viewId", cameraView.getOuterPage().getPageId());
            data.put("NBPageUrl", pageUrl);
            // The pixel buffer object itself goes into the message, and the next processFrame
            // reads into that same buffer.
            data.put("data", pixelBuffer);

            // The push API name is built from the view's type, while the payload's func field is
            // fixed.
            String apiName = "nbcomponent." + cameraView.getType() + ".cameraFrame";

            JSONObject message = new JSONObject();
            message.put("data", data);

            EngineUtils.sendPushWorkMessage(render, worker, apiName, message, new SendToWorkerCallback() {
                @Override
                public void onCallBack(JSONObject result) {
                    responseCallback.onResponse(result);
                }
            });
        } else {
            frameBusy = false;
        }
    }

    /**
     * Called per camera frame on the caller's thread; only flag checks happen here and the GL work
     * is posted to the process thread. With dropAlternateFrames, the first frame passes and every
     * second one is dropped before the busy check.
     */
    @Override
    public void onFrameAvailable(final int textureId, final EGLContext eglContext, final int textureWidth, final int textureHeight, final float[] transformMatrix) {
        if (processHandler == null) {
            return;
        }
        if (initializing) {
            return;
        }
        if (dropAlternateFrames) {
            if (skipToggle) {
                skipToggle = false;
                return;
            } else {
                skipToggle = true;
            }
        }

        if (frameBusy) {
            RVLogger.d(TAG, "skip current frame");
            clearStaleMessages();
            return;
        }

        // Set before posting so a frame arriving before this task runs is skipped.
        frameBusy = true;
        processHandler.post(new Runnable() {
            @Override
            public void run() {
                if (glReady) {
                    processFrame(textureId, textureWidth, textureHeight, transformMatrix);
                } else {
                    // The frame that triggers init is not drawn; frameBusy is cleared right after
                    // so the next frame is processed with glReady true.
                    initOpenGl(eglContext, textureWidth, textureHeight);
                    frameBusy = false;
                }
            }
        });
    }

    /**
     * Drops queued frame tasks, then posts teardown to the process thread so GL objects are freed
     * on the thread that created them; on API 18 and later quitSafely lets messages already due
     * finish first.
     */
    public void release() {
        if (processHandler != null) {
            processHandler.removeCallbacksAndMessages(null);
            processHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        releaseGl();

                        if (render != null) {
                            render = null;
                        }
                        if (worker != null) {
                            worker = null;
                        }
                        if (processThread != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                processThread.quitSafely();
                            } else {
                                processThread.quit();
                            }
                            processThread = null;
                        }
                    } catch (Throwable t) {
                        RVLogger.e(TAG, "release exception:", t);
                    }
                }
            });
        }
    }
}
