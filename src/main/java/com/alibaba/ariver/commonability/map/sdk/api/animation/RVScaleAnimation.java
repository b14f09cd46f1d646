/*
 * Creates an SDK scale animation through the factory for the given context. It forwards
 * interpolator and duration to that animation and does nothing when no node was created.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * RVScaleAnimation
 */
public class RVScaleAnimation extends RVAnimation<IScaleAnimation> {
    public RVScaleAnimation(MapSDKContext mapSDKContext, float fromX, float toX, float fromY, float toY) {
        super(mapSDKContext);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        // Scale values go to the factory in fromX, toX, fromY, toY order. A missing factory leaves
        // the node null, so both setters become no-ops.
        this.sdkNode = factory != null ? factory.newScaleAnimation(fromX, toX, fromY, toY) : null;
    }

    /**
     * setInterpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        IScaleAnimation animation = sdkNode;
        if (animation != null) {
            // The interpolator, including null, is passed through unchanged.
            animation.setInterpolator(interpolator);
        }
    }

    /**
     * setDuration
     */
    public void setDuration(long duration) {
        IScaleAnimation animation = sdkNode;
        if (animation != null) {
            animation.setDuration(duration);
        }
    }
}
