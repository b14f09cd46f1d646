/** Stand-in for the uikit widget library's TRelativeLayout: a RelativeLayout that holds uikit features (AbsFeature) called around its drawing and layout. */
package com.taobao.uikit.feature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.features.FeatureList;

public class TRelativeLayout extends android.widget.RelativeLayout implements com.taobao.uikit.utils.IFeatureList<TRelativeLayout> {
    private final FeatureList<TRelativeLayout> mFeatures = new FeatureList<>(this);

    public TRelativeLayout(Context context) {
        super(context);
    }

    public TRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean addFeature(AbsFeature<? super TRelativeLayout> feature) {
        return mFeatures.add(feature);
    }

    public <F extends AbsFeature<?>> F findFeature(Class<F> cls) {
        return mFeatures.find(cls);
    }

    public boolean removeFeature(Class<? extends AbsFeature<?>> cls) {
        return mFeatures.remove(cls);
    }

    public void clearFeatures() {
        mFeatures.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        mFeatures.beforeDraw(canvas);
        super.draw(canvas);
        mFeatures.afterDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mFeatures.beforeOnDraw(canvas);
        super.onDraw(canvas);
        mFeatures.afterOnDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mFeatures.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        mFeatures.afterDispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mFeatures.beforeOnLayout(changed, l, t, r, b);
        super.onLayout(changed, l, t, r, b);
        mFeatures.afterOnLayout(changed, l, t, r, b);
    }
}
