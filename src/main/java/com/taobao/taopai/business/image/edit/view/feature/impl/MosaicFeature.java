/*
 * Paints pixelated patches of the image wherever the user drags a finger while the host is in
 * mosaic mode. The image given to afterSetBitmap is scaled to the host width and turned once into
 * a grid of flat-color blocks. Finger strokes are drawn into a separate mask bitmap, and DST_IN
 * cuts the block image by that mask into a composite bitmap that is drawn over the host after
 * dispatchDraw. Strokes are stored with a copy of their paint in two lists, all strokes and those
 * still undoable since completeCurrent, and the listener is told whenever the undoable list
 * changes. The bitmaps are created on demand and recycled on detach.
 */
package com.taobao.taopai.business.image.edit.view.feature.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.image.edit.view.feature.AbsFeature;
import com.taobao.taopai.business.image.edit.view.feature.BitmapCallback;
import com.taobao.taopai.business.image.edit.view.feature.CanvasCallback;
import com.taobao.taopai.business.image.edit.view.feature.LifecycleCallback;
import com.taobao.taopai.business.image.edit.view.feature.TouchEventCallback;
import com.taobao.taopai.business.image.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 马赛克feature的运作机制
 * 单独用一张bitmap记录手指轨迹，作为蒙版Mask
 * 根据原图生成一张马赛克Bitmap
 * 马赛克Bitmap和Mask做DST_IN操作，得到轨迹范围内的马赛克图
 * 将合成图绘制到需要输出的Canvas中
 */
public class MosaicFeature extends AbsFeature<FeatureGPUImageView> implements BitmapCallback, CanvasCallback, LifecycleCallback, TouchEventCallback {

    private OnMosaicChangeListener mOnMosaicChangeListener;
    private Paint mPaint;
    /**
     * Source image; generateMosaicBitmap may replace it with its width-scaled copy, which is then
     * the one recycled on detach.
     */
    private Bitmap mBitmap;
    private Path mCurrentPath = new Path();
    /**
     * All strokes in drawing order; the mask is rebuilt from this list.
     */
    private List<MosaicSegment> mMosaicSegments = new ArrayList<>();
    /**
     * Strokes since the last completeCurrent or reset, the only ones undoCurrent and resetCurrent
     * touch.
     */
    private List<MosaicSegment> mCurrentMosaicSegments = new ArrayList<>();
    public static final int DEFAULT_MOSAIC_GRID_WIDTH = 15; // 默认马赛克网格大小
    public static final int DEFAULT_TOUCH_STROKE_WIDTH = 20; // 默认画笔笔触
    private Bitmap mMosaicBitmap;                           //马赛克bitmap
    private Bitmap mTouchBitmap;                            //手指轨迹bitmap
    /**
     * Mosaic blocks kept only where the mask has coverage; this is what gets drawn and handed to
     * callers.
     */
    private Bitmap mCompositeBitmap;
    /**
     * Block edge length in pixels, converted from dp once in constructor.
     */
    private int mMosaicGridWidth;

    public void setOnMosaicChangeListener(OnMosaicChangeListener listener) {
        mOnMosaicChangeListener = listener;
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        //设置线段连接处的样式
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置笔刷样式
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置绘制路径的路径效果
        mPaint.setPathEffect(new CornerPathEffect(10));
        //设置画笔的粗细
        mPaint.setStrokeWidth(Utils.dp2px(context, DEFAULT_TOUCH_STROKE_WIDTH));
        // Under DST_IN only the mask's alpha matters, so this color never shows in the output.
        mPaint.setColor(Color.BLUE);
        mMosaicGridWidth = Utils.dp2px(context, DEFAULT_MOSAIC_GRID_WIDTH);
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        if (mCompositeBitmap != null && !mCompositeBitmap.isRecycled()) {
            // Drawn at the origin without scaling; it lines up with the host because the mosaic
            // was built at the host width.
            canvas.drawBitmap(mCompositeBitmap, 0, 0, null);
        }
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent event) {

    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        FeatureGPUImageView.Mode mode = getHost().getMode();
        if (mode == FeatureGPUImageView.Mode.MOSAIC) {
            //如果马赛克bitmap没有那么重新获取
            if(isBitmapRecycled(mMosaicBitmap)) {
                mMosaicBitmap = generateMosaicBitmap();
            }
            //如果合成图像没有初始化
            if (isBitmapRecycled(mCompositeBitmap)) {
                mCompositeBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCurrentPath.reset();
                    mCurrentPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    Path path = new Path();
                    path.addPath(mCurrentPath);
                    //每次的paint都不同，保存每次的路径和paint信息
                    Paint paint = new Paint(mPaint);
                    // Path and paint are copied because mCurrentPath is reset next and mPaint may
                    // get a new width, while the stored stroke must keep its own.
                    MosaicSegment segment = new MosaicSegment(path, paint);
                    mMosaicSegments.add(segment);
                    mCurrentMosaicSegments.add(segment);
                    callback(mCurrentMosaicSegments);
                    mCurrentPath.reset();
                    //计算要展示的bitmap
                    updateMosaic(true);
                    getHost().postInvalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurrentPath.lineTo(x, y);
                    // Passing false keeps the mask between move events, so each move only draws
                    // onto it.
                    updateMosaic(false);
                    getHost().postInvalidate();
                    break;
            }
        }
    }

    @Override
    public void afterSetBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        //如果图像变了，那么马赛克的图片就的重新生成
        if(mMosaicBitmap != null) {
            mMosaicBitmap.recycle();
            mMosaicBitmap = null;
        }
    }

    /**
     * 更新Bitmap
     * @param updateCompositeBitmap 为true时更新完成后释放轨迹bitmap
     */
    private void updateMosaic(boolean updateCompositeBitmap) {
        // With no mosaic image, not yet generated or failed to generate, nothing is updated and
        // the last composite stays. mPaint is borrowed for the mask, the mosaic copy and the
        // DST_IN step, and its xfermode is cleared afterwards because it is also the brush that
        // strokes are copied from.
        if (!isBitmapRecycled(mMosaicBitmap)) {
            //如果轨迹bitmap为空的话，那么需要初始化
            if (isBitmapRecycled(mTouchBitmap)) {
                //轨迹bitmap的大小与马赛克bitmap一致
                mTouchBitmap = Bitmap.createBitmap(mMosaicBitmap.getWidth(), mMosaicBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            //根据已有轨迹绘制Mask
            Canvas canvas = new Canvas(mTouchBitmap);
            // The mask is drawn over in place; after a recycle it starts out empty, so this loop
            // rebuilds it with removed strokes gone.
            for (MosaicSegment segment : mMosaicSegments) {
                canvas.drawPath(segment.path, segment.paint);
            }
            //将当前轨迹放到Mask中
            canvas.drawPath(mCurrentPath, mPaint);
            //设置要展示的图像
            canvas.setBitmap(mCompositeBitmap);
            //填充透明色
            canvas.drawARGB(0, 0, 0, 0);
            //把生成的马赛克图绘制进来
            canvas.drawBitmap(mMosaicBitmap, 0.0F, 0.0F, mPaint);
            //设置DST_IN模式
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            //将刚才计算好的mask绘制到最后生成的图像bitmap中
            canvas.drawBitmap(mTouchBitmap, 0, 0, mPaint);
            //取消模式
            mPaint.setXfermode(null);
            canvas.save();
            // Recycling the mask makes the next call rebuild it solely from mMosaicSegments, which
            // is how undo and resetCurrent erase removed strokes.
            if (updateCompositeBitmap) {
                mTouchBitmap.recycle();
                mTouchBitmap = null;
            }
        }
    }

    /**
     * Removes the newest pending stroke, redraws the composite without it, and does nothing when
     * no stroke is pending.
     */
    public void undoCurrent() {
        if (!mCurrentMosaicSegments.isEmpty()) {
            MosaicSegment segment = mCurrentMosaicSegments.remove(mCurrentMosaicSegments.size() - 1);
            mMosaicSegments.remove(segment);
            updateMosaic(true);
            getHost().postInvalidate();
            callback(mCurrentMosaicSegments);
        }
    }

    /**
     * Drops every pending stroke from both lists and redraws the composite from the committed
     * ones.
     */
    public void resetCurrent() {
        if (!mCurrentMosaicSegments.isEmpty()) {
            mMosaicSegments.removeAll(mCurrentMosaicSegments);
            mCurrentMosaicSegments.clear();
            updateMosaic(true);
            getHost().postInvalidate();
            callback(mCurrentMosaicSegments);
        }
    }

    /**
     * Commits the pending strokes: they stay in the image but can no longer be undone.
     */
    public void completeCurrent() {
        mCurrentMosaicSegments.clear();
        callback(mCurrentMosaicSegments);
    }

    /**
     * Takes pixels, unlike the dp default; it applies to the live stroke and later ones, since
     * stored strokes carry their own paint copies.
     */
    public void setStrokeWidth(int strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Treats null and recycled alike, so each on-demand creation also recovers after a recycle.
     */
    private boolean isBitmapRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * The mosaic image is kept, so the next touch only has to create a new composite bitmap.
     */
    public void reset() {
        mMosaicSegments.clear();
        // Strokes exist only once the mosaic panel was shown, so its undo view is there to update.
        if (!mCurrentMosaicSegments.isEmpty()) {
            mCurrentMosaicSegments.clear();
            callback(mCurrentMosaicSegments);
        }
        if (mCompositeBitmap != null) {
            mCompositeBitmap.recycle();
            mCompositeBitmap = null;
        }
        getHost().postInvalidate();
    }

    public Bitmap getCompositeBitmap() {
        // Null when no strokes are stored, so callers can tell there is nothing to merge even
        // while a composite bitmap still exists.
        return mMosaicSegments.isEmpty() ? null : mCompositeBitmap;
    }

    private void callback(List<MosaicSegment> mosaicSegments) {
        if (mOnMosaicChangeListener != null) {
            mOnMosaicChangeListener.onMosaicChange(mosaicSegments);
        }
    }

    @Override
    public void onAttachedToWindow() {

    }

    /**
     * The source image is recycled too, so a new one has to arrive through afterSetBitmap before
     * further mosaic drawing.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mMosaicBitmap != null) {
            mMosaicBitmap.recycle();
            mMosaicBitmap = null;
        }
        if (mCompositeBitmap != null) {
            mCompositeBitmap.recycle();
            mCompositeBitmap = null;
        }
        if (mTouchBitmap != null) {
            mTouchBitmap.recycle();
            mTouchBitmap = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public interface OnMosaicChangeListener {
        void onMosaicChange(List<MosaicSegment> mosaicSegments);
    }

    /**
     * 一条马赛克轨迹
     * 包含此轨迹路径和轨迹样式
     */
    public class MosaicSegment {

        public Path path;
        public Paint paint;

        public MosaicSegment(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * 根据原始图每隔N个像素点生成一个马赛克
     */
    private Bitmap generateMosaicBitmap() {
        Bitmap mosaicBitmap;
        try {
            int width = getHost().getWidth();
            int height = getHost().getHeight();
            // Scaling uses the host width for both axes, keeping the aspect ratio: a host 1080 px
            // wide and an image of 540×720 give a scale of 2.0 and a 1080×1440 copy, while the
            // host height is only checked to be positive.
            if (width > 0 && height > 0 && mBitmap != null && !mBitmap.isRecycled()) {

                //按控件宽度缩放原图
                float scaleX = width * 1.0F / mBitmap.getWidth();
                // A factor of exactly 1 keeps the image as is, without a copy.
                if (scaleX != 1.0F) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleX);
                    mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, false);
                }
                //获取缩放后的图片尺寸
                int rawWidth = mBitmap.getWidth();
                int rawHeight = mBitmap.getHeight();
                mosaicBitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
                Canvas mosaicCanvas = new Canvas(mosaicBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Counts round up so a partial last row or column is still covered: a width of
                // 1000 px with a 45 px grid (15 dp at density 3) gives ceil(22.2) = 23 columns,
                // the last running from 990 to 1000 after clamping below.
                int hCount = (int) Math.ceil(rawWidth * 1.0F / mMosaicGridWidth);
                int vCount = (int) Math.ceil(rawHeight * 1.0F / mMosaicGridWidth);
                //按网格逐块填充马赛克
                for (int i = 0; i < hCount; i++) {
                    for (int j = 0; j < vCount; j++) {
                        //计算已遍历横向像素点
                        int left = i * mMosaicGridWidth;
                        //计算已遍历竖向像素点
                        int top = j * mMosaicGridWidth;
                        //计算横向最大扩展
                        int right = left + mMosaicGridWidth;
                        if (right > rawWidth) {
                            right = rawWidth;
                        }
                        //计算竖向最大扩展
                        int bottom = top + mMosaicGridWidth;
                        if (bottom > rawHeight) {
                            bottom = rawHeight;
                        }
                        // Each block takes the color of its top-left source pixel; left and top
                        // stay inside the image because i and j stay below the rounded-up counts.
                        int pixel = mBitmap.getPixel(left, top);
                        //根据原始bitmap生成一个mosaic块
                        Rect rect = new Rect(left, top, right, bottom);
                        paint.setColor(pixel);
                        mosaicCanvas.drawRect(rect, paint);
                    }
                }
            } else {
                mosaicBitmap = null;
            }
        }catch (OutOfMemoryError e) {
            e.printStackTrace();
            mosaicBitmap = null;
        }
        return mosaicBitmap;

    }
}
