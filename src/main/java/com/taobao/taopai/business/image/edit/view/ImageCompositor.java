/*
 * Extends the surface-view compositor with counted, coalesced renders. requestExtendRender keeps
 * at most one doRenderFrame pending on the command queue, and requestExtendRenderWithCount repeats
 * requests until n frames with an attached output have rendered. Canvas size changes go to a
 * CallBackSizeSet, and after each output render an optional readback turns the surface into a
 * flipped bitmap for a CaptureCallback.
 */
package com.taobao.taopai.business.image.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.stage.SurfaceViewCompositor;

import java.nio.IntBuffer;

public class ImageCompositor extends SurfaceViewCompositor {

    CaptureCallback captureCallback;

    /**
     * Frames rendered since the last reset; volatile so the spinning caller sees increments made
     * on the command queue.
     */
    private volatile int requestIndex = 0;

    private boolean mIsCapture = false;

    public ImageCompositor(Context context, GraphicsDevice device) {
        super(context, device);
    }

    /**
     * While a render is pending, further calls return without queueing another, and doRenderFrame
     * clears the flag.
     */
    public void requestExtendRender() {
        synchronized (this) {
            if (renderRequested) {
                return;
            } else {
                renderRequested = true;
            }
        }

        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                doRenderFrame();
            }
        });
    }

    /**
     * Spins on the calling thread and re-requests until requestIndex reaches n, returning at once
     * for n <= 0. Frames count only when currentOutput is set, so the caller must not be the
     * command-queue thread, and it stays blocked while no output is attached.
     */
    public void requestExtendRenderWithCount(int n) {
        synchronized (this) {
            requestIndex = 0;
        }
        while (requestIndex < n) {
            requestExtendRender();
        }
    }

    /**
     * The flag is cleared before rendering, so a request made during this frame queues a new one.
     */
    @Override
    protected void doRenderFrame() { // called from commandQueue
        synchronized (this) {
            renderRequested = false;
        }

        if (currentOutput != null) {
            render();
            synchronized (this) {
                requestIndex++;
            }
        }
    }

    public void enqueueExtendTask(Runnable runnable) {
        commandQueue.enqueue(runnable);
    }

    @Override
    protected void doSetCanvasSize(int width, int height) {
        super.doSetCanvasSize(width, height);
        if (callBackSizeSet != null) {
            callBackSizeSet.onSizeSetted(width, height);
        }
    }

    private CallBackSizeSet callBackSizeSet;
    public void setCallBackSizeSet(CallBackSizeSet callBackSizeSet) {
        this.callBackSizeSet = callBackSizeSet;
    }

    @Override
    protected void onRenderOutputEnd() {
        // Runs only while mIsCapture is set, and clears it after one readback.
        if (mIsCapture) {
            // Reads the whole surface from offset 0, since both offset expressions are zero.
            int[] mPixelsBuffer = new int[surfaceWidth * surfaceHeight];
            //采用IntBuffer存储，返回int数组
            IntBuffer ib = IntBuffer.allocate(surfaceWidth * surfaceHeight);

            //从左下角（0,0）的位置开始，读取（surfaceWidth * surfaceHeight）的像素
            GLES20.glReadPixels((surfaceWidth - surfaceWidth) / 2, (surfaceHeight - surfaceHeight) /2, surfaceWidth, surfaceHeight,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

            // GL returns rows bottom-up, so row i is copied to row height-1-i; with height 4, row
            // 0 becomes row 3.
            int[] mPixels = ib.array();

            //上下翻转
            for (int i = 0; i < surfaceHeight; i++) {
                for (int j = 0; j < surfaceWidth; j++) {
                    mPixelsBuffer[(surfaceHeight - i - 1) * surfaceWidth + j] = mPixels[surfaceWidth * i + j];
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(mPixelsBuffer));
            mIsCapture = false;

            if (captureCallback != null) {
                captureCallback.captured(bitmap);
            }
        }

        super.onRenderOutputEnd();
    }

    public interface CaptureCallback {
        void captured(Bitmap bitmap);
    }

    public interface CallBackSizeSet {
        void onSizeSetted(int width, int height);
    }

}
