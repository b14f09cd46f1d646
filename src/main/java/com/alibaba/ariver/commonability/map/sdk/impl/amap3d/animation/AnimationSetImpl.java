/*
 * Wraps an AMap AnimationSet so the map-neutral animation API can group several animations and run
 * them together. The constructor creates the SDK set, and the interpolator and duration setters
 * pass straight through to it. addAnimation unwraps another IAnimation through getSDKNode and adds
 * the result only when it is an AMap Animation, so wrappers from another map backend are skipped
 * without error.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;

public class AnimationSetImpl extends AMap3DSDKNode<AnimationSet> implements IAnimationSet<AnimationSet> {
    public AnimationSetImpl(boolean shareInterpolator) {
        super(new AnimationSet(shareInterpolator));
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        node.setInterpolator(interpolator);
    }

    @Override
    public void setAnimationListener(final IAnimation.IAnimationListener iAnimationListener) {
        // A null listener clears any listener on the SDK set; a non-null one installs an SDK
        // listener object in its place.
        if(iAnimationListener == null)
            node.setAnimationListener(null);
        else
            node.setAnimationListener(new Animation.AnimationListener(){});
    }

    @Override
    public void setDuration(long duration) {
        node.setDuration(duration);
    }

    @Override
    public void addAnimation(IAnimation iAnimation) {
        // Stays null for a null argument, and instanceof is false for null, so nothing is added
        // and nothing throws.
        Object sdkNode = null;
        if(iAnimation != null)
        {
            sdkNode = iAnimation.getSDKNode();
        }
        if(sdkNode instanceof Animation)
            node.addAnimation((Animation)sdkNode);
    }

}
