/** Stand-in for the uikit widget library's IFeatureList: a plain stand-in with the members its callers use. */
package com.taobao.uikit.utils;

import android.view.View;

import com.taobao.uikit.feature.features.AbsFeature;

/** A view that holds uikit features. */
public interface IFeatureList<T extends View> {

    boolean addFeature(AbsFeature<? super T> feature);
}
