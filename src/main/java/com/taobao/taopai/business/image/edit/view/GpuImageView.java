/*
 * Shows a bitmap through a GPU compositor inside a FrameLayout that holds one TextureView, and can
 * center-crop the bitmap to an aspect ratio that TaopaiParams allows. setCompositor makes the
 * TextureView the compositor's output and registers two callbacks. Drawing needs three things: the
 * input surface exists, the compositor canvas matches the view's measured size, and a bitmap is
 * set. Whichever of setImage, surfaceCreated or the size callback completes that set calls
 * setBitmap. setBitmap queues drawing on the compositor's command queue and forces a render, while
 * filters and captures go through the compositor and an ImageDraw that hands captured bitmaps to
 * the GpuImageCallback.
 */
package com.taobao.taopai.business.image.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.ImageDraw;
import com.taobao.taopai.graphics.TextureViewSurfaceHolder;
import com.taobao.taopai.opengl.GraphicsDevice;

/**
 * 图片合成器
 */
public class GpuImageView extends FrameLayout {
    private static final String TAG = "GpuImageView";

    private Bitmap mBitmap;

    private Context mContext;

    /**
     * When mForceSize is set, measures at exactly that width and height and ignores the specs from
     * GpuImageView; otherwise it measures normally.
     */
    @SuppressLint("WrongConstant")
    private class GpuTextureView extends TextureView{

        public GpuTextureView(Context context) {
            super(context);
        }

        public GpuTextureView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mForceSize != null) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(mForceSize.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mForceSize.height, View.MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    private GpuTextureView mGpuTextureView;

    public GpuImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GpuImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // 初始化阶段不需要设置宽高值
        mContext = context;

        // The child is added without layout params, so FrameLayout gives it match-parent defaults,
        // and its size comes from GpuTextureView.onMeasure.
        mGpuTextureView = new GpuTextureView(context);
        addView(mGpuTextureView);
    }

    /**
     * Holder of the compositor's input surface, set in surfaceCreated; the drawing task locks its
     * canvas to paint the bitmap.
     */
    private SurfaceHolder inputSurfaceHolder;

    private ImageCompositor imageCompositor;

    private ImageDraw mImageDraw;

    /**
     * Becomes true the first time the compositor reports a canvas size equal to the texture view's
     * measured size, and is never reset, so later size changes do not block drawing.
     */
    private boolean isHoderSizeSetted = false;

    /**
     * Must run before setImage can draw and before setFilter or capture, since those use
     * imageCompositor and mImageDraw. The ImageDraw and the setTextureOutput call happen only on
     * the first call; later calls only rewire the callbacks.
     */
    public void setCompositor(GraphicsDevice device, ImageCompositor imageCompositor) {

        this.imageCompositor = imageCompositor;
        SurfaceHolder foregroundOffscreenSurface = new TextureViewSurfaceHolder(mGpuTextureView);

        // init ImageCompositor
        imageCompositor.setOutputSurface(foregroundOffscreenSurface);
        imageCompositor.setCallBackSizeSet(new ImageCompositor.CallBackSizeSet() {
            @Override
            public void onSizeSetted(int width, int height) {
                // A size that differs from the measured size is ignored, while a matching one
                // enables drawing for good.
                if (width == mGpuTextureView.getMeasuredWidth() && height == mGpuTextureView.getMeasuredHeight()) {
                    isHoderSizeSetted = true;
                }
                if (isHoderSizeSetted && mBitmap != null && inputSurfaceHolder != null) {
                    GpuImageView.this.setBitmap();
                }
            }
        });

        // surfaceCreated stores the input holder, and surfaceChanged and surfaceDestroyed do
        // nothing, so the field keeps the last created surface's holder.
        imageCompositor.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                inputSurfaceHolder = holder;
                if (isHoderSizeSetted && mBitmap != null && inputSurfaceHolder != null) {
                    GpuImageView.this.setBitmap();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        // 创建渲染滤镜
        if (mImageDraw == null) {
            mImageDraw = new ImageDraw(device.getCommandQueue(0), getContext());
            // gpuImageCallback is read when the capture arrives, so the callback given to the
            // latest capture call receives the bitmap.
            mImageDraw.setCaptureCallback(new ImageDraw.CaptureCallback() {
                @Override
                public void captured(final Bitmap bitmap) {
                    if (gpuImageCallback != null) {
                        gpuImageCallback.onCaptured(bitmap);
                    }
                }
            });
            imageCompositor.setTextureOutput(mImageDraw.getTextureOutput(), 101);
        }
    }

    /**
     * Width divided by height for this view; 0 means no ratio, and onMeasure then passes the
     * parent's specs through.
     */
    private float mRatio = 0;

    public Size mForceSize = null;

    public static class Size{
        int width;
        int height;
    }

    /**
     * First fits the largest box of ratio mRatio into the offered size, then, if pre-cut chose a
     * ratioType, reshapes it to that type. Example: 1080x1920 offered with mRatio 0.75 gives
     * 1080/0.75 = 1440 < 1920, so 1080x1440; a 4000x3000 bitmap yields ratioType 2, so both sides
     * become min(1080, 1440) = 1080. Needs mParams set whenever mRatio is non-zero, and a bitmap
     * when pre-cut is enabled, because calcuteSize reads both.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int finalWidth, finalHeight;
            if (width / mRatio < height) {
                finalWidth = width;
                finalHeight = Math.round(width / mRatio);
            } else {
                finalHeight = height;
                finalWidth = Math.round(height * mRatio);
            }
            calcuteSize();
            if (ratioType != -1) {
                if (ratioType == 2) {
                    int length = Math.min(finalWidth, finalHeight);
                    finalWidth = length;
                    finalHeight = length;
                } else if (ratioType == 8) {
                    // Bitmaps wider than 3/4 keep the height and take width = height*3/4; others
                    // keep the width and take height = width*4/3. Integer math truncates, e.g.
                    // 1081*3/4 = 810.
                    double widthRatio = bitmapRatio - 3.0/4;
                    //高比较大，width/height = 3/4,高较大
                    if (widthRatio > 0){
                        finalWidth = finalHeight*3/4;
                    }else {
                        //宽比较大， width/height = 4/3,宽较大
                        finalHeight = finalWidth*4/3;
                    }
                } else if (ratioType == 4) {
                    // Bitmaps wider than 16:9 keep the height with width = height*16/9; others
                    // keep the width with height = width*9/16.
                    double widthRatio = bitmapRatio - 16.0/9;
                    if (widthRatio > 0){
                        finalWidth = finalHeight*16/9;
                    }else {
                        //高较大,width/height = 9/16
                        finalHeight = finalWidth*9/16;
                    }
                } else if (ratioType == 1) {
                    // Bitmaps wider than 9:16 keep the height with width = height*9/16; others
                    // keep the width and set height to width*16/9.
                    double widthRatio = bitmapRatio - 9.0/16;
                    if (widthRatio > 0){
                        finalWidth = finalHeight*9/16;
                    }else {
                        finalHeight = finalWidth*16/9;
                    }
                }
            }
            // Both sides go down as EXACTLY, so the match-parent texture view child is laid out at
            // this size.
            int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
            int finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);
            super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Does nothing until setCompositor has run, or after onDetachedFromWindow has dropped the
     * compositor.
     */
    public void onResume() {
        if (imageCompositor != null) {
            imageCompositor.onResume();
        }
    }

    public void onPause() {
        if (imageCompositor != null) {
            imageCompositor.onPause();
        }
    }

    public boolean isFilterSet = false;

    /**
     * 设置gpuimageview的宽高比
     */
    public void setRatio(float ratio) {
        // Layout is requested on the child, and the request travels up to this view, whose
        // onMeasure applies the new ratio.
        mRatio = ratio;
        mGpuTextureView.requestLayout();
    }

    private TaopaiParams mParams;

    public void setParams(TaopaiParams params) {
        mParams = params;
    }

    /**
     * 设置合成图片
     */
    public void setImage(Bitmap bitmap) {
        // The bitmap is kept even when drawing cannot start yet, and surfaceCreated or the size
        // callback draws it later.
        mBitmap = bitmap;
        if (inputSurfaceHolder != null && isHoderSizeSetted && mBitmap != null) {
            setBitmap();
        }
    }

    /**
     * Reached only after setCompositor, since inputSurfaceHolder is set only by the callback
     * registered there. A new thread queues the drawing task and then waits in
     * requestExtendRenderWithCount(1) for one rendered frame, which keeps that wait off the
     * caller's thread. The compositor is copied to a local, so the thread keeps using it after
     * onDetachedFromWindow nulls the field.
     */
    private void setBitmap(){
        final ImageCompositor compositor = imageCompositor;
        //耗时操作，post到子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    compositor.enqueueExtendTask(new Runnable() {
                        @Override
                        public void run() {
                            // mBitmap is read again on the command queue, so a bitmap replaced
                            // meanwhile is drawn, and one recycled by onDetachedFromWindow is
                            // skipped.
                            if (mBitmap != null && !mBitmap.isRecycled()) {
                                Canvas canvas = inputSurfaceHolder.lockCanvas();
                                // The larger scale factor makes the uncropped bitmap cover the
                                // view in both directions; a 1080x1080 view and a 4000x3000 bitmap
                                // give max(0.27, 0.36) = 0.36.
                                float widthRatio = mGpuTextureView.getWidth() * 1.0f / mBitmap.getWidth();
                                float heightRatio = mGpuTextureView.getHeight() * 1.0f / mBitmap.getHeight();
                                float ratio = Math.max(widthRatio, heightRatio);
                                // l, t, r, b start as the whole bitmap and are narrowed to a
                                // centered crop for the chosen ratioType.
                                int l = 0;
                                int t = 0;
                                int r = mBitmap.getWidth();
                                int b = mBitmap.getHeight();

                                calcuteSize();
                                if (ratioType != -1){
                                    if (ratioType == 2) {
                                        // The square crop keeps the shorter side and centers it;
                                        // 4000x3000 gives l = 500 and r = 3500, a 3000x3000
                                        // source.
                                        if (r > b){
                                            l = (r-b)/2;
                                            r = l + b;
                                        }else {
                                            t = (b-r)/2;
                                            b = t + r;
                                        }
                                    } else if (ratioType == 8) {
                                        // Bitmaps wider than 3/4 keep their full height and take a
                                        // centered width of b*3/4.
                                        double ratioDiff = bitmapRatio - 3.0/4;
                                        //高比较大，width/height = 3/4,高较大
                                        if (ratioDiff > 0){
                                            int nowWidth = b*3/4;
                                            l = (r-nowWidth)/2;
                                            r = l + nowWidth;
                                        }else {
                                            //宽比较大， width/height = 4/3,宽较大
                                            int nowHeight = r*3/4;
                                            t = (b-nowHeight)/2;
                                            b = t + nowHeight;
                                        }
                                    } else if(ratioType == 4){
                                        // Bitmaps wider than 16:9 keep their full height and take
                                        // a centered width of b*16/9; 2000x1000 gives nowWidth
                                        // 1777, l = 111, r = 1888.
                                        double ratioDiff = bitmapRatio - 16.0/9;
                                        if (ratioDiff > 0){
                                        //宽较大，width/height = 16/9
                                            int nowWidth = b*16/9;
                                            l = (r-nowWidth)/2;
                                            r = l + nowWidth;
                                        }else {
                                            //高较大,width/height = 9/16
                                            int nowHeight = r*9/16;
                                            t = (b-nowHeight)/2;
                                            b = t + nowHeight;
                                        }
                                    } else if(ratioType == 1){
                                        // Bitmaps wider than 9:16 keep their full height and take
                                        // a centered width of b*9/16.
                                        double ratioDiff = bitmapRatio - 9.0/16;
                                        if (ratioDiff > 0){
                                            int nowWidth = b*9/16;
                                            l = (r-nowWidth)/2;
                                            r = l + nowWidth;
                                        }else {
                                            //高较大,width/height = 9/16
                                            int nowHeight = r*16/9;
                                            t = (b-nowHeight)/2;
                                            b = t + nowHeight;
                                        }
                                    }
                                }
                                // The destination size uses the cropped source rect.
                                int width = Math.round((r - l) * ratio);
                                int height = Math.round((b - t) * ratio);
                                // The crop is drawn from the canvas origin; with the square
                                // example, 3000*0.36 = 1080 on both sides, so it fills the
                                // 1080x1080 view.
                                canvas.drawBitmap(mBitmap, new Rect
                                        (l, t, r, b), new Rect(0, 0, width, height), null);
                                inputSurfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                    });

                    // Blocks this worker thread until the compositor has rendered one frame with
                    // an output attached.
                    compositor.requestExtendRenderWithCount(1);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private GpuImageCallback gpuImageCallback;

    /**
     * Sets the ImageDraw's input and desired size to the texture view's current size, starts a
     * capture, and forces five renders to drive it. With a null callback nothing else happens,
     * though the stored callback is still replaced. Needs setCompositor first, because mImageDraw
     * is created there.
     */
    public void capture(GpuImageCallback gpuImageCallback) {
        this.gpuImageCallback = gpuImageCallback;
        if (gpuImageCallback != null) {
            mImageDraw.setDesiredVideoSize(mGpuTextureView.getWidth(), mGpuTextureView.getHeight());
            mImageDraw.setVideoInputSize(mGpuTextureView.getWidth(), mGpuTextureView.getHeight());
            mImageDraw.capture();
            imageCompositor.requestExtendRenderWithCount(5);
        }
    }

    /**
     * 设置滤镜资源
     *
     * @param filterRes 滤镜资源
     */
    public void setFilter(FilterRes1 filterRes) {
        // Needs setCompositor first; forces five renders so the new filter shows without another
        // trigger.
        isFilterSet = true;
        imageCompositor.setFilterRes(filterRes);
        imageCompositor.requestExtendRenderWithCount(5);
    }

    public interface GpuImageCallback {
        void onCaptured(final Bitmap bitmap);
    }

    /**
     * Width / height of mBitmap, refreshed by calcuteSize only when pre-cut is enabled.
     */
    double bitmapRatio;
    /**
     * Crop target read by onMeasure and setBitmap: -1 means no crop, 2 square, 8 the 3/4 ratio, 4
     * 16/9 and 1 9/16. It keeps its last value when pre-cut is off.
     */
    int ratioType = -1;
    /**
     * A bitmap within 0.023 of a ratio the params allow needs no crop, so ratioType becomes -1.
     * Otherwise thresholds at 25/18, 7/8 and 25/32 pick a type, and the loop moves it until params
     * allow it. Example: 4000x3000 gives 1.333, which matches no ratio within 0.023 and is not
     * above 25/18 (about 1.389) but is above 7/8, so ratioType is 2.
     */
    private void calcuteSize(){
        if (mParams.enablePreCut) {
            bitmapRatio   = mBitmap.getWidth() * 1.0 / mBitmap.getHeight();
            if (Math.abs(bitmapRatio -1.0) < 0.023 && mParams.hasAspectRatio(2)) {
                ratioType = -1;
            }else if(Math.abs(bitmapRatio - 9.0/16) < 0.023 && mParams.hasAspectRatio(1)) {
                ratioType = -1;
            }else if(Math.abs(bitmapRatio - 16.0/9) < 0.023 && mParams.hasAspectRatio(4)) {
                ratioType = -1;
            }else if(Math.abs(bitmapRatio - 3.0/4) < 0.023 && mParams.hasAspectRatio(8)) {
                ratioType = -1;
            }else {
                //不知道啥情况，选一个预存支持的
                if (bitmapRatio > 25.0/18) {
                    //宽较大,16:9
                    ratioType = 4;
                } else if(bitmapRatio > 7.0/8){
                    //高较大,1:1
                    ratioType = 2;
                } else if(bitmapRatio > 25.0/32){
                    //高较大
                    ratioType = 8;
                }else {
                    //高较大
                    ratioType = 1;
                }
                // The loop ends only when params allow ratioType. Each pass of the body moves
                // ratioType to the next type in the cycle 4, 2, 8, 1.
                while (!mParams.hasAspectRatio(ratioType)) {
                    if (ratioType == 4) {
                        ratioType = 2;
                    } else if (ratioType == 2) {
                        ratioType = 8;
                    } else if (ratioType == 8) {
                        ratioType = 1;
                    } else if (ratioType == 1) {
                        ratioType = 4;
                    }
                }
            }
        }
    }

    /**
     * Removes the texture view, detaches the size callback, drops the compositor, recycles the
     * bitmap and closes the ImageDraw.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 清空所有的已添加的view
        removeAllViews();

        if (imageCompositor != null) {
            imageCompositor.setCallBackSizeSet(null);
            imageCompositor = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mImageDraw != null) {
            mImageDraw.close();
        }
    }
}
