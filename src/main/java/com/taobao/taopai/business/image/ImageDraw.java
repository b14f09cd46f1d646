/*
 * Renders one incoming GPU texture into an ImageReader surface and hands the result to a callback
 * as a Bitmap. capture() posts a message to the private "MediaIO" handler thread. There
 * doCapture() builds a fresh ImageReader-backed output and the blit transform, then asks the
 * command queue to arm renderSpec. The next texture written to getTextureOutput() is drawn once
 * into that output, and renderSpec is then cleared, so each capture produces at most one draw.
 * When the reader delivers the frame, the listener converts it to a Bitmap, calls the
 * CaptureCallback and releases the outputs through onEnd().
 */
package com.taobao.taopai.business.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaGraphicSupport;
import com.taobao.taopai.mediafw.TextureOutputLink;
import com.taobao.taopai.opengl.ArrayBuffer;
import com.taobao.taopai.opengl.BufferFactory;
import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.DrawPass;
import com.taobao.taopai.opengl.Matrix4;
import com.taobao.taopai.opengl.OutputSpec;
import com.taobao.taopai.opengl.Pipeline;
import com.taobao.taopai.opengl.PipelineBuilder;
import com.taobao.taopai.opengl.ResourceResolver;
import com.taobao.taopai.opengl.Sampler;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.util.BufferUtil;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class ImageDraw implements Closeable, Handler.Callback{

    /**
     * Single textured-quad pass; its uniform buffer is replaced on every capture.
     */
    private final DrawPass drawPassBlit;

    private final ArrayBuffer unitRect;

    protected final CommandQueue commandQueue;
    private final BufferFactory bufferFactory;
    private ImageReader imageReader;

    private int videoWidth;
    private int videoHeight;
    private int videoInputWidth;
    private int videoInputHeight;

    /**
     * Row-major 3x3 matrix, identity by default; doCapture() expands it to 4x4 with
     * Matrix4.fromMatrix3T.
     */
    private float[] videoTransform = {1.0f, 0, 0, 0, 1.0f, 0, 0, 0, 1.0f};
    private OutputSpec spec;

    private final TextureOutputLink textureReceiver=new TextureOutputLink(){
        @Override
        public void write(CommandQueue commandQueue, AtomicRefCounted<Texture> source, long timeMicro){
            doTexture(source.get(),timeMicro);
        }
    };

    /**
     * Non-null only between a capture being armed on the command queue and the next texture draw,
     * so it acts as a one-shot trigger.
     */
    private OutputSpec renderSpec;
    private final HandlerThread thread = new HandlerThread("MediaIO");
    private final Handler handler;

    public ImageDraw(CommandQueue commandQueue,Context context) {
        thread.start();
        Looper looper = thread.getLooper();
        handler = new Handler(looper, this);

        this.commandQueue = commandQueue;

        AssetManager assetManager = context.getAssets();
        ResourceResolver resourceResolver = new ResourceResolver(assetManager);
        // Each vertex is 16 bytes: two position floats at byte 0 and two texture-coordinate floats
        // at byte 8. The two mat4 uniforms sit at bytes 0 and 64 of the uniform buffer.
        Pipeline pipeline = new PipelineBuilder()
                .addVertexShader("Texture2D.vsh")
                .addFragmentShader("Texture2D.fsh")
                .addAttrib("aPosition", 0, 2, GLES20.GL_FLOAT, 16, 0)
                .addAttrib("aTexCoord", 1, 2, GLES20.GL_FLOAT, 16, 8)
                .addSampler(0, GLES20.GL_TEXTURE_2D, "sImage")
                .addUniform("uMVP", GLES20.GL_FLOAT_MAT4, 1, 0)
                .addUniform("uMatrixImage", GLES20.GL_FLOAT_MAT4, 1, 64)
                .create(commandQueue, resourceResolver);

        drawPassBlit = new DrawPass(commandQueue, pipeline);

        // uMVP, uMatrixImage
        float[] scaleValue={
                1,0,0,0,
                0,1,0,0,
                0,0,1,0,
                0,0,0,1,
                1,0,0,0,
                0,1,0,0,
                0,0,1,0,
                0,0,0,1,
        };
        // Starts as two identity matrices until doCapture() installs the real transform.
        ByteBuffer uniformValue = BufferUtil.toDirect(scaleValue);
        drawPassBlit.setUniformBuffer(uniformValue);

        bufferFactory = new BufferFactory(commandQueue);

        float[] values = MediaGraphicSupport.newUnitRect();
        unitRect = bufferFactory.fromFloatArray( values);
        drawPassBlit.setArrayBuffer(unitRect);
        drawPassBlit.setSamplers(Sampler.NEAREST_CLAMP_TO_EDGE);
    }

    /**
     * Size of the ImageReader and viewport for the next capture; it is read only in doCapture().
     */
    public void setDesiredVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * Pixel size of the incoming texture, used to map clip space to input pixels before
     * videoTransform is applied.
     */
    public void setVideoInputSize(int width, int height) {
        this.videoInputWidth = width;
        this.videoInputHeight = height;
    }



    public void setVideoTransform(float[] matrix) {
        this.videoTransform = matrix;
    }


    /**
     * Frames that arrive while renderSpec is null are dropped. Clearing renderSpec after the draw
     * makes one capture yield one frame.
     */
    private void doTexture(Texture source, long timeMicro){
        if(null != renderSpec) {
            // set input
            drawPassBlit.doSetTexture( 0,source);
            drawPassBlit.doDrawAndCommit( renderSpec);
            renderSpec = null;
        }
    }

    public TextureOutputLink getTextureOutput(){
        return textureReceiver;
    }

    /**
     * Only posts a message, so repeated calls queue separate captures, and each one tears down the
     * previous reader.
     */
    public void capture() {

        handler.obtainMessage(MSG_CAPTURE).sendToTarget();

    }
    CaptureCallback captureCallback;

    private void doCapture() {
        // Detach and close any earlier reader first, so its pending images no longer reach a
        // listener.
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, handler);
            imageReader.close();
            imageReader = null;
        }
        onEnd();
        final OutputSpec spec = new OutputSpec();
        imageReader = ImageReader.newInstance(videoWidth, videoHeight, PixelFormat.RGBA_8888, 20);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireNextImage();
                if(image == null) return;
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                //每个像素的间距
                int pixelStride = planes[0].getPixelStride();
                //总的间距
                int rowStride = planes[0].getRowStride();
                // Bytes of padding at the end of each row. For example, width 720, pixelStride 4
                // and rowStride 2944 give 64 bytes, so the bitmap below is 736 pixels wide to
                // match the buffer layout.
                int rowPadding = rowStride - pixelStride * width;
                //创建一个bitmap
                Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Crop away the padded columns so the callback gets exactly width by height
                // pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                // Outputs are released after each image, whether or not a callback is set.
                if (captureCallback != null) {
                    captureCallback.captured(bitmap);
                }
                // Closes the render outputs before the image is released, so later textures are
                // not drawn until capture() runs again.
                onEnd();

                buffer.clear();
                image.close();

            }
        }, handler);
        spec.output = commandQueue.getDevice().createWindowSurfaceRenderOutput(imageReader.getSurface());
        int desiredWidth = videoWidth, desiredHeight = videoHeight;
        int inputWidth = videoInputWidth, inputHeight = videoInputHeight;
        //MVP
        final float mvp[] = new float[16 + 16 + 16];
        float[] matrix = mvp;
        Matrix4.fromMatrix3T(matrix, 0, videoTransform, 0);

        //拍摄帧 转为纹理
        Matrix4.setRectToRect(matrix, 16, -1, +1, +1, -1, 0, 0, inputWidth, inputHeight);
        // Slot 32 = videoTransform × (clip to input pixels).
        Matrix.multiplyMM(matrix, 32, matrix, 0, matrix, 16);

        //纹理转视框
        Matrix4.setRectToRect(matrix, 16, 0, 0, desiredWidth, desiredHeight, -1, +1, +1, -1);
        // Final uMVP = (desired pixels to clip) × videoTransform × (clip to input pixels). A
        // vertex goes from clip space to input pixels, is transformed, then returns to clip space
        // in the output size.
        Matrix.multiplyMM(matrix, 0, matrix, 16, matrix, 32);

        // uMatrixImage
        Matrix.setIdentityM(matrix, 16);

        // The 32 floats cover exactly the two mat4 uniforms; the scratch slot is left out.
        ByteBuffer uniformValue = BufferUtil.toDirect(mvp, 32);
        drawPassBlit.setUniformBuffer(uniformValue);
        spec.setViewport(0, 0, desiredWidth, desiredHeight);
        spec.framebuffer = 0;
        this.spec = spec;

        // renderSpec is set through the command queue rather than from the handler thread, so
        // arming is ordered with the queue's other work.
        commandQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                renderSpec = spec;
            }
        });

    }

    /**
     * Closes the outputs of both the armed spec and the stored spec, then clears both fields.
     * Called before each new capture and after each delivered image.
     */
    protected void onEnd() {
        if (renderSpec != null) {
            renderSpec.output.close();
        }
        renderSpec = null;
        if (spec != null) {
            spec.output.close();
        }
        spec = null;
    }

    /**
     * 此处做扩展
     */
    protected void onMessage(Message msg) throws Throwable {
        switch (msg.what) {
            case MSG_CAPTURE:
                doCapture();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Exceptions from onMessage are logged rather than rethrown, so the handler thread keeps
        // running; every message is reported as handled.
        try {
            onMessage(msg);
        } catch (Throwable throwable) {
            Log.e(TAG, "onMessage", throwable);

        }

        return true;
    }

    /**
     * 释放资源
     */
    @Override
    public void close() {
        // Pending capture requests are dropped before the reader is closed.
        handler.removeMessages(MSG_CAPTURE);
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, handler);
            imageReader.close();
            imageReader = null;
        }
        // Pending captures are removed above; quitSafely still runs any other messages already
        // due.
        thread.quitSafely();

    }

    private static final String TAG = "ImageDraw";

    private static final int MSG_CAPTURE = 1;


    public interface CaptureCallback {
        void captured(Bitmap bitmap);

    }

    public void setCaptureCallback(CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }


}
