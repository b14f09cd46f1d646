/**
 * Stand-in for the video SDK's edit picture view (image editor): the GPU picture view with the
 * drawing features (mosaic, graffiti) attached; in a drawing mode the touches go to the features,
 * otherwise a tap is reported for a label.
 */
package com.taobao.taopai.business.image.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.taopai.business.image.edit.view.feature.AbsFeature;
import com.taobao.taopai.business.image.edit.view.feature.BitmapCallback;
import com.taobao.taopai.business.image.edit.view.feature.CanvasCallback;
import com.taobao.taopai.business.image.edit.view.feature.ClickForLabelCallback;
import com.taobao.taopai.business.image.edit.view.feature.LifecycleCallback;
import com.taobao.taopai.business.image.edit.view.feature.TouchEventCallback;
import com.taobao.taopai.business.image.edit.view.feature.impl.GraffitiFeature;
import com.taobao.taopai.business.image.edit.view.feature.impl.MosaicFeature;

import java.util.ArrayList;
import java.util.List;

public class FeatureGPUImageView extends GpuImageView {

    public enum Mode {
        NONE, MOSAIC, GRAFFITI
    }

    /** Told of every touch the picture takes. */
    public interface OnFeatureTouchListener {
        void onFeatureTouch(MotionEvent event);
    }

    private final List<AbsFeature<FeatureGPUImageView>> features = new ArrayList<>();
    private Mode mode = Mode.NONE;
    private OnFeatureTouchListener featureTouchListener;
    private ClickForLabelCallback clickForLabelCallback;
    private float downX;
    private float downY;
    private Bitmap bitmap;

    public FeatureGPUImageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public FeatureGPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void addFeature(AbsFeature<FeatureGPUImageView> feature) {
        feature.setHost(this);
        feature.constructor(getContext(), null, 0);
        features.add(feature);
    }

    public MosaicFeature getMosaicFeature() {
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof MosaicFeature) {
                return (MosaicFeature) f;
            }
        }
        return null;
    }

    public GraffitiFeature getGraffitiFeature() {
        for (AbsFeature<FeatureGPUImageView> f : features) {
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

    public void setClickForLabelCallback(ClickForLabelCallback callback) {
        this.clickForLabelCallback = callback;
    }

    /** The picture last set, as given (without filter or drawings). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Where the picture stands inside this view: the bounds of the picture surface. */
    public Rect getImageRect() {
        View surface = getChildCount() > 0 ? getChildAt(0) : null;
        if (surface == null || surface.getWidth() == 0) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(surface.getLeft(), surface.getTop(), surface.getRight(), surface.getBottom());
    }

    @Override
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImage(bitmap);
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof BitmapCallback) {
                ((BitmapCallback) f).afterSetBitmap(bitmap);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof CanvasCallback) {
                ((CanvasCallback) f).beforeDispatchDraw(canvas);
            }
        }
        super.dispatchDraw(canvas);
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof CanvasCallback) {
                ((CanvasCallback) f).afterDispatchDraw(canvas);
            }
        }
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
        if (mode == Mode.NONE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP && clickForLabelCallback != null
                    && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                clickForLabelCallback.onClick((int) event.getX(), (int) event.getY());
            }
            return super.onTouchEvent(event) || clickForLabelCallback != null;
        }
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof TouchEventCallback) {
                ((TouchEventCallback) f).beforeOnTouchEvent(event);
            }
        }
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof TouchEventCallback) {
                ((TouchEventCallback) f).afterOnTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof LifecycleCallback) {
                ((LifecycleCallback) f).onAttachedToWindow();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (AbsFeature<FeatureGPUImageView> f : features) {
            if (f instanceof LifecycleCallback) {
                ((LifecycleCallback) f).onDetachedFromWindow();
            }
        }
        super.onDetachedFromWindow();
    }
}
