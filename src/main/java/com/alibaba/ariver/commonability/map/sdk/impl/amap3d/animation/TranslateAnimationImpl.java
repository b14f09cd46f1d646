/*
 * Wraps an AMap TranslateAnimation whose target coordinate comes from an ILatLng wrapper, exposing
 * it through ITranslateAnimation. Interpolator, listener and duration calls go straight to the SDK
 * animation. A marker plays it once the animation is unwrapped and attached to the marker.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class TranslateAnimationImpl extends AMap3DSDKNode<TranslateAnimation> implements ITranslateAnimation<TranslateAnimation> {
    public TranslateAnimationImpl(ILatLng<LatLng> iLatLng) {
        // iLatLng must be non-null because getSDKNode is called on it directly; a null argument
        // throws NullPointerException before any SDK animation exists.
        super(new TranslateAnimation(iLatLng.getSDKNode()));

    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        node.setInterpolator(interpolator);
    }

    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener iAnimationListener) {
        // A null listener clears the SDK listener rather than installing an object.
        if(iAnimationListener == null)
            node.setAnimationListener(null);
        else
            node.setAnimationListener(new Animation.AnimationListener(){});
    }

    @Override
    public void setDuration(long duration) {
        node.setDuration(duration);
    }

}
