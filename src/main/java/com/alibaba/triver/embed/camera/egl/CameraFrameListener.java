/*
 * Turns camera preview frames into smaller RGBA images and pushes each one to the page's worker as
 * a cameraFrame message. onPreviewFrame posts the work to a private handler thread. There, the
 * first frame builds either an OpenGL pipeline or a RenderScript pipeline, chosen by frameMode,
 * and is not itself converted. Later frames run through the built pipeline: scale, rotate or
 * mirror, centre-crop to targetSize, then send. The busy and initializing flags are written on the
 * handler thread and read on the camera thread, and they drop frames while one is in flight or
 * setup is running. release drops queued work and tears the chosen pipeline down on the same
 * thread before quitting it.
 */
package com.alibaba.triver.embed.camera.egl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.EmbedUniversalCameraView;
import com.alibaba.triver.embed.camera.base.CameraViewImpl;
import com.alibaba.triver.embed.camera.base.Size;
import com.taobao.camera.rsscript.ScriptC_rotate;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class CameraFrameListener implements CameraViewImpl.PreviewCallback {

    private static final String TAG = "CameraFrameListener";
    /**
     * Placed in the "func" field of every frame payload, in both pipelines.
     */
    public static final String EVENT_ON_CAMERA_FRAME = "nbcomponent.camera.cameraFrame";
    private Context context;
    /**
     * Owned by this instance; initOpenGL creates it.
     */
    private EGLHelper eglHelper;
    /**
     * Direct buffer holding the finished RGBA frame, targetSize width*height*4 bytes, sent by
     * reference as "data". readPixels fills it in OpenGL mode, and it is copied from cutBytes in
     * RenderScript mode.
     */
    ByteBuffer outputBuffer;
    /**
     * Holds width*height luma bytes, sized from the first frame in initOpenGL, so later frames
     * must keep the same dimensions.
     */
    private ByteBuffer yBuffer;
    /**
     * Holds the chroma bytes that follow the luma plane, width*height/2 of them.
     */
    private ByteBuffer uvBuffer;
    /**
     * Set when a frame starts processing and cleared by frameCallback when the worker replies, or
     * when processing the frame fails. Until then every new preview frame is dropped, so at most
     * one frame is in flight.
     */
    private volatile boolean busy;
    /**
     * Set only at the end of a successful init. While false, each handled frame runs init instead
     * of being converted, so a failed init is retried on the next frame.
     */
    private volatile boolean glReady;
    /**
     * A value of 1 selects the RenderScript pipeline; any other value selects OpenGL.
     */
    private volatile int frameMode;
    /**
     * RenderScript crop destination of targetSize width*height*4 bytes, allocated in
     * initRenderScript; while it is null, processFrameWithRenderScript throws and the frame is
     * dropped.
     */
    byte[] cutBytes = null;
    /**
     * Factor by which the camera frame is shrunk so that it still covers targetSize; it stays at
     * 1.0 until initOpenGL computes it, and applyScaleTransform and readPixels both depend on it.
     */
    float scale = 1.0f;
    /**
     * Output dimensions; its width is compared against the camera frame's height and its height
     * against the frame's width, because the output is turned a quarter relative to the frame.
     */
    Size targetSize;
    private String elementId;
    private String pageUrl;
    private EmbedUniversalCameraView cameraView;
    private HandlerThread thread;
    private Handler handler;
    /**
     * True while a pipeline is being built, so onPreviewFrame stops queuing frames during setup.
     */
    private volatile boolean initializing;
    /**
     * The worker's reply content is ignored; clearing busy is what lets the next preview frame
     * through.
     */
    IEmbedCallback frameCallback = new IEmbedCallback() {
        @Override
        public void onResponse(JSONObject embedResponse) {
            busy = false;
        }
    };

    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgbScript;
    private ScriptIntrinsicResize resizeScript;
    private Allocation rgbaAllocation;
    private Type.Builder rgbaTypeBuilder;
    private Type.Builder inputTypeBuilder;
    private Type scaledType;
    private Allocation yuvInput;
    private Allocation scaledAllocation;
    private Allocation rotateOutput;
    /**
     * Sized width*height*4 from the unscaled frame in initRenderScript, so it is at least as large
     * as the rotated, scaled image copied into it.
     */
    private byte[] rotatedBytes;
    // output 的大小
    private static Size defaultPreviewSize = new Size(288, 352);
    /**
     * Same 480x640 as mediumPreviewSizeAlt, so useLowRes leaves the medium output size unchanged.
     */
    private static Size mediumPreviewSize = new Size(480, 640);
    private static Size largePreviewSize = new Size(720, 1280);
    private static Size smallPreviewSize = new Size(240, 320);
    private static Size mediumPreviewSizeAlt = new Size(480, 640);
    private static Size largePreviewSizeAlt = new Size(720, 960);
    /**
     * Read only by initOpenGL; initRenderScript picks its target size without it.
     */
    private boolean useLowRes = false;
    /**
     * Built by initRotateScript with the scaled dimensions and run once per frame by rotateFrame.
     */
    ScriptC_rotate rotateScript;

    /**
     * Centre-crops an RGBA image (4 bytes per pixel) row by row. The source must hold
     * sourceWidth*sourceHeight*4 bytes. When neither side is larger than the target, the whole
     * image is copied, so target must hold at least sourceWidth*sourceHeight*4 bytes.
     */
    private void cropBytes(byte[] source, int sourceWidth, int sourceHeight, byte[] target, int targetWidth,
                             int targetHeight) {
        // A positive difference is the number of source columns or rows to trim; the trim is split
        // between both edges.
        int widthDiff = sourceWidth - targetWidth;
        int heightDiff = sourceHeight - targetHeight;
        // When neither side exceeds the target, the full source is copied unpadded into the start
        // of target.
        if (heightDiff <= 0 && widthDiff <= 0) {
            //nothing needs to do
            System.arraycopy(source, 0, target, 0, sourceWidth * sourceHeight * 4);
            return;
        }

        //column
        int startWidthColumn = widthDiff % 2 == 0 ? widthDiff / 2 : widthDiff / 2;

        //row
        int startHeightRow = heightDiff % 2 == 0 ? heightDiff / 2 : heightDiff / 2;
        // An odd leftover row is dropped at the bottom. For example, heightDiff 5 gives rows 2 up
        // to sourceHeight-3, exactly targetHeight rows.
        int endHeightRow = sourceHeight - (heightDiff % 2 == 0 ? heightDiff / 2 : heightDiff / 2 + 1);

        int index = 0;

        // Each pass copies one row of targetWidth pixels, starting startWidthColumn pixels into
        // the source row, and packs it tightly into target. For example, source 288x384 and target
        // 288x352 give rows 16 to 367, each 1152 bytes.
        for (int row = startHeightRow; row < endHeightRow; row++) {
            int size = 4 * targetWidth;
            int sourceRow = row * sourceWidth * 4 + startWidthColumn * 4;
            System.arraycopy(source, sourceRow, target, index, size);
            index = index + size;
        }

    }
    /**
     * Starts the processing thread right away so frames can be posted at once; init, conversion
     * and release all run on this one thread, which keeps the GL and RenderScript objects on a
     * single thread.
     */
    public CameraFrameListener(EmbedUniversalCameraView cameraView, String pageUrl, String methodName, String elementId, BridgeCallback data, Context context, int frontCamera, int displayRotation,
                        int frameMode, boolean useLowRes) {
        this.context = context;
        this.thread = new HandlerThread("ProcessCameraFrameThread");
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
        this.elementId = elementId;
        this.pageUrl = pageUrl;
        this.cameraView = cameraView;
        this.frameMode = frameMode;
        this.useLowRes = useLowRes;
    }
    /**
     * Checked on each call, so the mode read at init and at release is the value given to the
     * constructor.
     */
    private boolean usesRenderScript() {
        return this.frameMode == 1;
    }

    @Override
    public void onPreviewFrame(byte[] yuvFrame, int format, int width, int height, int stride, int scanline,
                               boolean isRight) {
        if (handler != null) {
            // Both gates are checked on the camera thread before posting, which keeps at most one
            // frame moving through the pipeline.
            if (busy) {
                RVLogger.d(TAG, "skip current frame");
                return;
            }
            if (initializing) {
                RVLogger.d(TAG, "skip current init");
                return;
            }
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null frame is ignored on the handler thread without touching busy.
                    if (yuvFrame == null) {
                        return;
                    }
                    // The frame that triggers init is consumed by it and never sent; conversion
                    // starts with the next frame.
                    if (glReady) {
                        if (usesRenderScript()) {
                            processFrameWithRenderScript(yuvFrame, width, height, isRight);
                        } else {
                            processFrameWithOpenGL(yuvFrame, width, height, isRight);
                        }
                        return;
                    }
                    if (usesRenderScript()) {
                        initRenderScript(width, height);
                    } else {
                        initOpenGL(width, height, isRight);
                    }
                }
            });
        }
    }

    /**
     * Sizes the EGL surface, shaders, plane buffers, target preset and scale from the first frame;
     * everything after assumes later frames share this width and height.
     */
    private void initOpenGL(final int width, final int height, final boolean isRightCamera) {
        try {
            RVLogger.d(TAG, "initOpenGL in");
            initializing = true;
            eglHelper = new EGLHelper();
            // Height is passed first, matching targetSize, whose width pairs with the frame
            // height.
            eglHelper.init(height, width);

            ShaderManager.loadShaders(context.getResources());
            ShaderManager.buildProgram();
            yBuffer = ByteBuffer.allocateDirect(width * height);
            uvBuffer = ByteBuffer.allocateDirect(width * height / 2);
            OpenglHandler.init();
            OpenglHandler.setUp();
            OpenglHandler.setRightCamera(isRightCamera);
            float widthRatio;
            float heightRatio;
            // 根据相机帧读取的大小设置显示的大小
            if (cameraView.getFrameSize() == EmbedUniversalCameraView.mediumFrameSize) {
                targetSize = mediumPreviewSize;
                if (this.useLowRes) {
                    targetSize = mediumPreviewSizeAlt;
                }
            } else if (cameraView.getFrameSize() == EmbedUniversalCameraView.largeFrameSize) {
                targetSize = largePreviewSize;
                if (this.useLowRes) {
                    targetSize = largePreviewSizeAlt;
                }
            } else {
                targetSize = defaultPreviewSize;
                if (this.useLowRes) {
                    targetSize = smallPreviewSize;
                }
            }
            // 计算出适合真实窗口大小 的缩小比率
            widthRatio = (float) width / (float) targetSize.getHeight();
            heightRatio = (float) height / (float) targetSize.getWidth();
            scale = widthRatio <= heightRatio ? (float) width / (float) targetSize.getHeight() : (float) height
                / (float) targetSize.getWidth();
            outputBuffer = ByteBuffer.allocateDirect(targetSize.getHeight() * targetSize.getWidth() * 4);
            // Set last so that a failure at any earlier step leaves the pipeline marked unusable.
            glReady = true;
            initializing = false;
        } catch (Exception e) {
            // Both flags are cleared so the next frame attempts a full init again.
            RVLogger.e(TAG, "initOpenGL exception:", e);
            glReady = false;
            initializing = false;
        }
    }

    /**
     * Runs one frame through upload, scale, draw, read-back and send; any exception clears busy
     * and drops only this frame.
     */
    private void processFrameWithOpenGL(final byte[] yuvFrame, final int width, final int height,
                                        final boolean isRightCamera) {
        if (cameraView == null || cameraView.getOuterPage() == null || yuvFrame == null) {
            return;
        }
        try {
            // Cleared by frameCallback when the worker replies, or by the catch below; an early
            // return above leaves it unchanged.
            busy = true;
            long startTime = SystemClock.elapsedRealtime();
            // 步骤一，把数据放入到缓冲区
            uploadYuvPlanes(yuvFrame, width, height);
            // The plane order must match what uploadTexture expects: luma first, chroma second.
            Buffer[] yuvPlanes = new Buffer[]{yBuffer, uvBuffer};
            OpenglHandler.prepare();
            RVLogger.d(TAG, "1. opengl prepare cost ：" + (SystemClock.elapsedRealtime() - startTime));

            // 步骤一完成后，开始将YUV创建纹理并应用，转交给OpenGL
            // 第一步：设置缩放
            applyScaleTransform(isRightCamera);
            // 第二步：设置纹理
            OpenglHandler.uploadTexture(width, height, yuvPlanes);
            RVLogger.d(TAG, "2. opengl uploadTexture cost ：" + (SystemClock.elapsedRealtime() - startTime));
            // 步骤二完成后，开始将纹理上屏
            OpenglHandler.drawArrays();
            RVLogger.d(TAG, "3. opengl glDrawArrays cost ：" + (SystemClock.elapsedRealtime() - startTime));
            // 读取数据
            readPixels(width, height);
            RVLogger.d(TAG, "4. opengl glReadPixels cost ：" + (SystemClock.elapsedRealtime() - startTime));
            // 传送数据
            sendCameraFrame();
            RVLogger.d(TAG, "5. opengl send to worker cost : " + (SystemClock.elapsedRealtime() - startTime));
        } catch (Exception exception) {
            RVLogger.w(Log.getStackTraceString(exception));
            busy = false;
        }
    }

    /**
     * Converts NV-style YUV to RGBA, resizes bicubically to the scaled size, rotates, centre-crops
     * and sends. An exception clears busy and drops the frame.
     */
    private void processFrameWithRenderScript(byte[] yuvFrame, int width, int height, boolean isRightCamera) {
        try {
            busy = true;
            long startTime = System.currentTimeMillis();
            // Created on the first processed frame and sized from its byte length; copyFrom then
            // needs every later frame to be the same length.
            if (yuvInput == null) {
                inputTypeBuilder = new Type.Builder(renderScript, Element.U8(renderScript)).setX(yuvFrame.length);
                yuvInput = Allocation.createTyped(renderScript, inputTypeBuilder.create(), Allocation.USAGE_SCRIPT);
            }
            yuvInput.copyFrom(yuvFrame);
            yuvToRgbScript.setInput(yuvInput);
            // Writes a full-size RGBA image of the unscaled frame into rgbaAllocation.
            yuvToRgbScript.forEach(rgbaAllocation);
            RVLogger.d(TAG, "YUV2RGBA : " + (System.currentTimeMillis() - startTime));

            resizeScript.setInput(rgbaAllocation);
            // The output size comes from scaledAllocation's type, which initRenderScript derived
            // from the scale factor.
            resizeScript.forEach_bicubic(scaledAllocation);
            RVLogger.d(TAG, "SCALE : " + (System.currentTimeMillis() - startTime));

            rotateFrame(scaledAllocation, isRightCamera);
            RVLogger.d(TAG, "ROTATE : " + (System.currentTimeMillis() - startTime));

            // crop
            if (cutBytes != null) {
                // Rotation swaps the axes, so the rotated image is scaledType.getY() wide and
                // getX() high. For example, scaled 384x288 becomes 288x384 and is cropped to
                // 288x352.
                cropBytes(rotatedBytes, scaledType.getY(), scaledType.getX(), cutBytes, targetSize.getWidth(), targetSize
                    .getHeight());
                RVLogger.d(TAG,
                    "cutPictureWithARGB size : " + targetSize.getWidth() + " " + targetSize.getHeight() + " " + (System
                        .currentTimeMillis() - startTime));
            } else {
                throw new IllegalArgumentException("mCutTarget is null");
            }
            // Clear, put and flip leave position 0 and the limit at cutBytes.length, so the
            // receiver reads exactly one frame.
            outputBuffer.clear();
            outputBuffer.put(cutBytes);
            outputBuffer.flip();

            // When the view or its page is gone, the converted frame is not sent.
            if (cameraView == null || cameraView.getOuterPage() == null) {
                return;
            }
            // Same payload as sendCameraFrame; sendToWorker later overwrites "element" with the
            // view id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "camera");
            jsonObject.put("width", targetSize.getWidth());
            jsonObject.put("height", targetSize.getHeight());
            jsonObject.put("func", EVENT_ON_CAMERA_FRAME);
            jsonObject.put("element", elementId);
            jsonObject.put("viewId", cameraView.getOuterPage().getPageId());
            jsonObject.put("NBPageUrl", pageUrl);
            jsonObject.put("data", outputBuffer);
            this.sendToWorker("cameraFrame", jsonObject, frameCallback);
            RVLogger.d(TAG, "Send To Worker : " + (System.currentTimeMillis() - startTime));
        } catch (Exception exception) {
            RVLogger.e(TAG, "processFrameDataWithRenderScript exception:", exception);
            busy = false;
        }
    }

    /**
     * Queued frame tasks are removed first, so the teardown posted next runs after at most the one
     * task already executing.
     */
    public void release() {
        if (this.handler != null) {
            // A null token removes every pending callback and message on this handler.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (usesRenderScript()) {
                            releaseRenderScript();
                        } else {
                            releaseOpenGL();
                        }
                        if (thread != null) {
                            // quitSafely, available from API 18, lets messages already queued
                            // finish; older versions fall back to quit.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                thread.quitSafely();
                            } else {
                                thread.quit();
                            }
                            thread = null;
                        }
                    } catch (Exception e) {
                        RVLogger.e(TAG, "release exception:", e);
                    }
                }
            });
        }

    }
    /**
     * Releases this instance's eglHelper, if it was created.
     */
    public void releaseOpenGL() {
        // Clearing resets position and limit only; dropping the reference is what stops readPixels
        // from reusing it.
        if (outputBuffer != null) {
            outputBuffer.clear();
            outputBuffer = null;
        }
        OpenglHandler.release();
        if (eglHelper != null) {
            eglHelper.release();
        }
    }
    /**
     * Destroys every RenderScript object and drops the frame arrays; a later init rebuilds them
     * all.
     */
    public void releaseRenderScript() {
        // renderScript
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (yuvToRgbScript != null) {
            yuvToRgbScript.destroy();
            yuvToRgbScript = null;
        }
        if (resizeScript != null) {
            resizeScript.destroy();
            resizeScript = null;
        }

        if (rotateScript != null) {
            rotateScript.destroy();
            rotateScript = null;
        }
        if (rotateOutput != null) {
            rotateOutput.destroy();
            rotateOutput = null;
        }
        if (scaledAllocation != null) {
            scaledAllocation.destroy();
            scaledAllocation = null;
        }
        if (yuvInput != null) {
            yuvInput.destroy();
            yuvInput = null;
        }
        if (rgbaAllocation != null) {
            rgbaAllocation.destroy();
            rgbaAllocation = null;
        }
        if (outputBuffer != null) {
            outputBuffer.clear();
            outputBuffer = null;
        }

        rotatedBytes = null;
        // With cameraView cleared, any frame that still reaches processFrameWithRenderScript stops
        // before sending.
        cameraView = null;
        cutBytes = null;
    }

    /**
     * Builds the RenderScript chain for the given frame size: YUV to RGBA, bicubic resize,
     * rotation, and crop into cutBytes.
     */
    private void initRenderScript(int width, int height) {
        try {
            RVLogger.d(TAG, "initRenderScript " + width + " " + height);
            initializing = true;
            renderScript = RenderScript.create(context);
            yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript));
            resizeScript = ScriptIntrinsicResize.create(renderScript);
            rotatedBytes = new byte[width * height * 4];
            rgbaTypeBuilder = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                .setX(width)
                .setY(height);
            rgbaAllocation = Allocation.createTyped(renderScript, rgbaTypeBuilder.create(), Allocation.USAGE_SCRIPT);

            // Unlike initOpenGL, useLowRes is ignored here; the crop buffer is sized to the chosen
            // preset.
            if (cameraView.getFrameSize() == EmbedUniversalCameraView.mediumFrameSize) {
                targetSize = mediumPreviewSize;
                cutBytes = new byte[mediumPreviewSize.getWidth() * mediumPreviewSize.getHeight() * 4];
            } else if (cameraView.getFrameSize() == EmbedUniversalCameraView.largeFrameSize) {
                targetSize = largePreviewSize;
                cutBytes = new byte[largePreviewSize.getWidth() * largePreviewSize.getHeight() * 4];
            } else {
                targetSize = defaultPreviewSize;
                cutBytes = new byte[defaultPreviewSize.getWidth() * defaultPreviewSize.getHeight() * 4];
            }

            float widthRatio = (float) width / (float) targetSize.getHeight();
            float heightRatio = (float) height / (float) targetSize.getWidth();
            // Same cover rule as initOpenGL; this local shadows the scale field, which stays at
            // 1.0 in this mode.
            final float scale = widthRatio <= heightRatio ? (float) width / (float) targetSize.getHeight() : (float) height
                / (float) targetSize.getWidth();
            RVLogger.d(TAG, "scale rate:" + scale);
            // Truncated to int. For example, 640x480 with scale ≈ 1.67 gives roughly 384x288.
            Integer scaledWidth = (int)(width / scale);
            Integer scaledHeight = (int)(height / scale);
            // X is the scaled width and Y the scaled height; crop reads them back swapped after
            // rotation.
            scaledType = Type.createXY(renderScript, rgbaAllocation.getElement(), scaledWidth, scaledHeight);
            scaledAllocation = Allocation.createTyped(renderScript, scaledType);
            RVLogger.e(TAG, "scale : " + scaledWidth + " " + scaledHeight);
            initRotateScript(scaledWidth, scaledHeight);
            // Sized to cutBytes so each cropped frame fills it exactly.
            outputBuffer = ByteBuffer.allocateDirect(cutBytes.length);
            glReady = true;
            initializing = false;
        } catch (Exception e) {
            RVLogger.e(TAG, "initRenderScript exception:", e);
            glReady = false;
            initializing = false;
        }
    }

    /**
     * Configures the rotate kernel for an x-by-y input and allocates a y-by-x output, so the
     * image's axes are swapped.
     */
    private void initRotateScript(Integer x, Integer y) {
        // 旋转
        rotateScript = new ScriptC_rotate(renderScript);
        final int B_DEFAULT = 512;
        final int LOW_DEFAULT = 288;

        // A side above 100000 is replaced by a fixed fallback, 512 for width and 288 for height,
        // both in the kernel and in the output allocation.
        if (x > 100000) {
            RVLogger.e(TAG, "Width abnormal:" + x);
            rotateScript.setWidth(B_DEFAULT);
        } else {
            rotateScript.setWidth(x);
        }
        if (y > 100000) {
            RVLogger.e(TAG, "Height abnormal:" + y);
            rotateScript.setHeight(LOW_DEFAULT);
        } else {
            rotateScript.setHeight(y);
        }
        RVLogger.e(TAG, "size:" + x + " " + y);
        // The bitmap only gives the output allocation its ARGB_8888 type and its swapped
        // dimensions.
        Bitmap b = Bitmap.createBitmap((y > 100000 ? LOW_DEFAULT : y), (x > 100000 ? B_DEFAULT : x), Bitmap.Config.ARGB_8888);
        rotateOutput = Allocation.createFromBitmap(renderScript, b, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        b.recycle();
    }
    /**
     * Reads the targetSize region centred on the scaled image. For example, with a 640x480 frame
     * and scale ≈ 1.67, the offsets are about 128 and 96 for the scaled image plus 16 and 0 for
     * the crop, so reading starts near x 96, y 144.
     */
    private void readPixels(int fullWidth, int fullHeight) {
        outputBuffer.clear();
        // This is half the margin left around the scaled image inside the full surface.
        int eachWidth = ((int) (fullWidth - (float)fullWidth / scale)) / 2;
        int eachHeight = ((int) (fullHeight - (float)fullHeight / scale)) / 2;

        // 多余的无效部分
        int extraWidth = ((int) ((float)fullWidth / scale - targetSize.getHeight())) / 2;
        int extraHeight = ((int) ((float)fullHeight / scale - targetSize.getWidth())) / 2;

        RVLogger.d(TAG, "offset size: " + eachWidth + ", " + eachHeight);

        // Offsets are swapped because the surface is height-wide, matching the order passed to
        // eglHelper.init.
        eglHelper.gl.glReadPixels(
            eachHeight + extraHeight, eachWidth + extraWidth,
            targetSize.getWidth(), targetSize.getHeight(),
            GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, outputBuffer);
    }

    // 拷贝 Y 平面和 UV 平面到缓冲区
    private void uploadYuvPlanes(byte[] bytes, int width, int height) {
        // Native order is set each frame; put then writes luma from index 0.
        yBuffer.order(ByteOrder.nativeOrder());
        yBuffer.put(bytes, 0, width * height);
        // Resetting the position lets GL read from the start, and lets the next frame's put begin
        // at 0 instead of overflowing the buffer.
        yBuffer.position(0);

        uvBuffer.order(ByteOrder.nativeOrder());
        // Chroma starts right after the width*height luma bytes and spans half as many bytes.
        uvBuffer.put(bytes, width * height, width * height / 2);
        uvBuffer.position(0);
    }

    /**
     * Feeds the scaled image into the kernel, which turns it a quarter one way for the right
     * camera and the other way otherwise, then copies the result into rotatedBytes for cropping.
     */
    private void rotateFrame(Allocation p, boolean isRightCamera) {
        long startTime = System.currentTimeMillis();
        rotateScript.setInput(p);
        if (isRightCamera) {
            rotateScript.rotateRight(rotateOutput, rotateOutput);
        } else {
            rotateScript.rotateLeft(rotateOutput, rotateOutput);
        }
        // Copies rotateOutput's contents into the start of rotatedBytes, which initRenderScript
        // sized from the unscaled frame.
        rotateOutput.copyTo(rotatedBytes);

        RVLogger.d(TAG, "2.rotate cost " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Shrinks the drawn quad by 1/scale and negates X for the right camera to mirror it
     * horizontally. For example, scale 1.67 gives factors of about ±0.6 and 0.6.
     */
    private void applyScaleTransform(boolean isRightCamera) {
        if (scale >= 1.0f) {
            OpenglHandler.resetMatrix();
            OpenglHandler.scale(isRightCamera ? -1.0f / scale : 1.0f / scale, 1.0f / scale, 1.0f);
        } else {
            // A scale below 1 throws; processFrameWithOpenGL catches it, clears busy, and drops
            // the frame.
            throw new IllegalStateException("Scale bigger is not support");
        }
    }

    /**
     * Wraps the payload under "data" and pushes it to the page's worker; the callback receives the
     * worker's reply.
     */
    private void sendToWorker(String methodName, JSONObject jsonObject, final IEmbedCallback callback) {
        if (cameraView.getOuterPage() == null) {
            throw new IllegalStateException("You should call super.onCreate first!!!");
        }
        final JSONObject params = new JSONObject();
        // Every name except onToWebViewMessage gets the prefix "nbcomponent.<view type>.".
        if (!methodName.equals("onToWebViewMessage")) {
            methodName = "nbcomponent." + cameraView.getType() + "." + methodName;
        }
        if (jsonObject != null) {
            // Overwrites any "element" set by the caller with the camera view's view id.
            jsonObject.put("element", cameraView.getViewId());
            params.put("data", jsonObject);
        }
        // The worker is resolved on each send from the page's current render.
        Render render = cameraView.getOuterPage().getRender();
        String workerId = EngineUtils.getWorkerId(render);
        Worker worker = render.getEngine().getEngineRouter().getWorkerById(workerId);
        // With no worker nothing is sent and the callback runs with null.
        if (worker != null)
            EngineUtils.sendPushWorkMessage(render, worker, methodName, params, new SendToWorkerCallback() {
                @Override
                public void onCallBack(JSONObject result) {
                    if (callback != null) {
                        callback.onResponse(result);
                    }
                }
            });
        else if (callback != null)
            callback.onResponse(null);
    }

    /**
     * Sends outputBuffer itself rather than a copy of it; the busy gate keeps it from being
     * refilled until the worker replies.
     */
    private void sendCameraFrame() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "camera");
        jsonObject.put("width", targetSize.getWidth());
        jsonObject.put("height", targetSize.getHeight());
        jsonObject.put("func", EVENT_ON_CAMERA_FRAME);
        jsonObject.put("element", elementId);
        jsonObject.put("viewId", cameraView.getOuterPage().getPageId());
        jsonObject.put("NBPageUrl", pageUrl);
        jsonObject.put("data", outputBuffer);
        this.sendToWorker("cameraFrame", jsonObject, frameCallback);
    }
}
