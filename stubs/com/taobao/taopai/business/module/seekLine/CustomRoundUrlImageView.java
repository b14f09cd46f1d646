package com.taobao.taopai.business.module.seekLine;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.view.TImageView;

/** Stand-in for the video SDK's CustomRoundUrlImageView: a url image view for timeline frames whose corner feature is replaced, not stacked. */
public class CustomRoundUrlImageView extends TUrlImageView {
    public CustomRoundUrlImageView(Context context) {
        super(context);
    }

    public CustomRoundUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the corner feature in place of the one of the same class. */
    @SuppressWarnings("unchecked")
    public void addRoundRectFeature(AbsFeature<? super TImageView> feature) {
        removeFeature((Class<? extends AbsFeature<?>>) feature.getClass());
        addFeature(feature);
    }
}
