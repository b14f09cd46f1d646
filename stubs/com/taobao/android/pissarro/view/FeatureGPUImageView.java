/**
 * Stand-in for the pissarro image SDK's edit picture view (its GPU picture with drawing tools).
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.android.pissarro.view.feature.AbsFeature;
import com.taobao.android.pissarro.view.feature.impl.GraffitiFeature;
import com.taobao.android.pissarro.view.feature.impl.MosaicFeature;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The picture being edited: shown with its filter, at its ratio, with the drawing tools' strokes
 * over it and the stickers as children. In mosaic or graffiti mode the touches draw with that tool.
 */
public class FeatureGPUImageView extends FrameLayout {

    public enum Mode {
        NONE, MOSAIC, GRAFFITI
    }

    /** Told of the touches the picture takes (full-screen builds); nothing to implement by default. */
    public interface OnFeatureTouchListener {
        default void onFeatureTouch(MotionEvent event) {
        }
    }

    private final ImageView imageView;
    private final List<AbsFeature> features = new ArrayList<>();
    private Bitmap bitmap;
    private GPUImageFilter filter = new GPUImageFilter();
    private float ratio;
    private Mode mode = Mode.NONE;
    private OnFeatureTouchListener featureTouchListener;

    public FeatureGPUImageView(Context context) {
        this(context, null);
    }

    public FeatureGPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        render();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter != null ? filter : new GPUImageFilter();
        render();
    }

    /** The picture with the filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return bitmap == null ? null : filter.apply(bitmap);
    }

    private void render() {
        // This stub makes the filtered copy of the picture and shows it in a plain ImageView
        // child, whereas GPUImage's own view draws the picture and its filter with OpenGL.
        imageView.setImageBitmap(getBitmapWithFilterApplied());
    }

    public void addFeature(AbsFeature feature) {
        feature.setHost(this);
        features.add(feature);
    }

    public MosaicFeature getMosaicFeature() {
        for (AbsFeature f : features) {
            if (f instanceof MosaicFeature) {
                return (MosaicFeature) f;
            }
        }
        return null;
    }

    public GraffitiFeature getGraffitiFeature() {
        for (AbsFeature f : features) {
            if (f instanceof GraffitiFeature) {
                return (GraffitiFeature) f;
            }
        }
        return null;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnFeatureTouchListener(OnFeatureTouchListener listener) {
        this.featureTouchListener = listener;
    }

    /** Draws the strokes of every tool over the picture. */
    public void drawFeatures(Canvas canvas) {
        for (AbsFeature f : features) {
            f.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / ratio);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
                height = maxHeight;
                width = (int) (height * ratio);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawFeatures(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mode != Mode.NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (featureTouchListener != null) {
            featureTouchListener.onFeatureTouch(event);
        }
        if (mode == Mode.MOSAIC && getMosaicFeature() != null) {
            return getMosaicFeature().onTouchEvent(event);
        }
        if (mode == Mode.GRAFFITI && getGraffitiFeature() != null) {
            return getGraffitiFeature().onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
