/*
 * Wraps an AMap ScaleAnimation built from the start and end scale factors on each axis, exposing
 * it through IScaleAnimation. Interpolator, listener and duration calls go straight to that SDK
 * animation, which MarkerImpl.setAnimation or AnimationSetImpl.addAnimation can take by unwrapping
 * it with getSDKNode.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

public class ScaleAnimationImpl extends AMap3DSDKNode<ScaleAnimation> implements IScaleAnimation<ScaleAnimation> {
    public ScaleAnimationImpl(float fromX, float toX, float fromY, float toY) {
        super(new ScaleAnimation(fromX, toX, fromY, toY));
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        node.setInterpolator(interpolator);
    }

    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener iAnimationListener) {
        // A null listener clears the listener on the SDK animation instead of installing an
        // object.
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
