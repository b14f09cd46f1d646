/** Stand-in for the uikit widget library's feature list: the features one uikit view holds, called around its drawing and layout. */
package com.taobao.uikit.feature.features;

import android.graphics.Canvas;
import android.view.View;

import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.callback.LayoutCallback;

import java.util.ArrayList;
import java.util.List;

public class FeatureList<T extends View> {
    private final T host;
    private final List<AbsFeature<? super T>> features = new ArrayList<>();

    public FeatureList(T host) {
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    public boolean add(AbsFeature<? super T> feature) {
        if (feature == null) return false;
        for (AbsFeature<? super T> f : features) {
            if (f.getClass() == feature.getClass()) return false;
        }
        features.add(feature);
        // A feature made in code sets itself up (paints, paths) with no attributes, as one inflated from XML does with its own.
        feature.constructor(host.getContext(), null, 0);
        ((AbsFeature<T>) feature).setHost(host);
        host.requestLayout();
        host.invalidate();
        return true;
    }

    @SuppressWarnings("unchecked")
    public <F extends AbsFeature<?>> F find(Class<F> cls) {
        for (AbsFeature<? super T> f : features) {
            if (cls.isInstance(f)) return (F) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public boolean remove(Class<? extends AbsFeature<?>> cls) {
        for (AbsFeature<? super T> f : features) {
            if (cls.isInstance(f)) {
                features.remove(f);
                ((AbsFeature<T>) f).setHost(null);
                host.invalidate();
                return true;
            }
        }
        return false;
    }

    public void clear() {
        features.clear();
    }

    public void beforeDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).beforeDraw(c); }
    public void afterDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).afterDraw(c); }
    public void beforeOnDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).beforeOnDraw(c); }
    public void afterOnDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).afterOnDraw(c); }
    public void beforeDispatchDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).beforeDispatchDraw(c); }
    public void afterDispatchDraw(Canvas c) { for (Object f : features) if (f instanceof CanvasCallback) ((CanvasCallback) f).afterDispatchDraw(c); }
    public void beforeOnLayout(boolean ch, int l, int t, int r, int b) { for (Object f : features) if (f instanceof LayoutCallback) ((LayoutCallback) f).beforeOnLayout(ch, l, t, r, b); }
    public void afterOnLayout(boolean ch, int l, int t, int r, int b) { for (Object f : features) if (f instanceof LayoutCallback) ((LayoutCallback) f).afterOnLayout(ch, l, t, r, b); }
}
