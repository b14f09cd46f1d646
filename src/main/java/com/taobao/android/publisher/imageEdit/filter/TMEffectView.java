/*
 * Abstract TextureView that shows an image through a GL filter chosen from a list and exports the
 * filtered result. Subclasses supply an EffectInput, whose GLEffectRenderer becomes the surface
 * texture listener, and supply the source bitmap through getImage. setFilterList must run before
 * setFilterIndex, refresh or export, because they read the stored list. Switching filters releases
 * the previous filter, initializes the new one and hands its GLSL filter and a 0..1 strength to
 * the renderer. The lifecycle and layout callbacks only log.
 */
package com.taobao.android.publisher.imageEdit.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.taobao.android.publisher.imageEdit.filter.filters.TMImageFilter;
import com.taobao.android.publisher.imageEdit.filter.gl.GLEffectRenderer;
import com.taobao.android.publisher.util.TaoLog;

import java.util.List;

public abstract class TMEffectView extends TextureView {

    private List<TMImageFilter> _filters;
    /**
     * -1 means no filter has been applied yet, so switchFilter has nothing to release.
     */
    private int _filterIndex = -1;
    private EffectInput _input;

    /**
     * Default index and strength remembered by setFilterList so that refresh can reapply them.
     */
    int _defIndex;
    int _filterStrength;

    public TMEffectView(Context context) {
        super(context);
        initialize();
    }

    public TMEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TMEffectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * 加载效果滤镜列表
     * @param filters
     */
    public void setFilterList(List<TMImageFilter> filters) {
        setFilterList(filters, 0, 100);
    }

    /**
     * 加载效果滤镜列表并选择默认索引中的效果滤镜
     * @param filters
     * @param defIndex
     * @param defStrength 范围:[0-100]
     */
    public void setFilterList(List<TMImageFilter> filters, int defIndex, int defStrength) {
        TaoLog.d("TMEffectView", "setFilterList:"+defIndex);
        this._defIndex = defIndex;
        this._filterStrength = defStrength;
        this._filters = filters;
        // Applies the default right away; a defIndex at or beyond the list size leaves no filter
        // selected.
        setFilterIndex(defIndex, defStrength);
    }

    public void refresh() {
        // Reapplies the stored default index and strength, so a strength set later through
        // setStrength is not kept.
        setFilterIndex(_defIndex, _filterStrength);
    }

    public void setFilterIndex(int filterIndex, int strength) {
        // Indexes at or beyond the list size are ignored, and the current filter stays in place.
        if (filterIndex < _filters.size()) {
            switchFilter(_filters.get(filterIndex), ImEffectUtils.clamp(strength,0, 100));
            // Updated only after switchFilter, so that switchFilter still releases the filter that
            // was active before.
            _filterIndex = filterIndex;
        }
    }

    /**
     * 调整效果滤镜透明度
     * @param strength 透明度范围:[0,100]
     */
    public void setStrength(int strength) {
        if (_filters != null) {
            // Only the renderer's strength changes and the filter is not reinitialized: 50 becomes
            // 0.5f, and 150 clamps to 100 and becomes 1.0f.
            _input.getRenderer().updateStrength(ImEffectUtils.clamp(strength,0, 100) / 100f);
        }
    }

    /**
     * 导出由效果滤镜产生的图像
     * @return
     */
    public Bitmap export(boolean fastExport) {
        Bitmap bmp;
        // Fast export reads the renderer's snapshot. Otherwise the current filter's apply runs on
        // the bitmap from getImage, which needs a filter to be selected.
        if (fastExport) {
            bmp = _input.getRenderer().getSnapshot();
        } else {
            bmp = getImage();
            if (bmp == null) {
                return null;
            }
            _filters.get(_filterIndex).apply(bmp);
        }
        return bmp;
    }

    private void switchFilter(TMImageFilter filter, int strength) {
        if (_filterIndex != -1) {
            _filters.get(_filterIndex).release();
        }
        filter.initialize(true);
        _input.getRenderer().setFilter(filter.glslFilter() , strength / 100f);
    }

    private void initialize() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TaoLog.d("TMEffectView","onGlobalLayout");
            }
        });
        // getEffectInput runs inside the superclass constructor, so a subclass implementation
        // cannot rely on its own field initializers having run yet.
        _input = getEffectInput();
        GLEffectRenderer renderer = _input.getRenderer();
        // The renderer receives this view's SurfaceTexture availability, size, update and destroy
        // callbacks.
        setSurfaceTextureListener(renderer);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        TaoLog.d("TMEffectView1","onVisibilityChanged");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaoLog.d("TMEffectView1","onDetachedFromWindow");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaoLog.d("TMEffectView1","onAttachedToWindow");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        TaoLog.d("TMEffectView1","onWindowVisibilityChanged");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        TaoLog.d("TMEffectView1","onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    protected abstract EffectInput getEffectInput();
    protected abstract Bitmap getImage();

    /**
     * Gives access to the renderer that draws the filtered texture.
     */
    protected static abstract class EffectInput {
        public abstract GLEffectRenderer getRenderer();
    }
}
