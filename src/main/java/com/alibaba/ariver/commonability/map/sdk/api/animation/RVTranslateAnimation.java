/*
 * Creates an SDK animation that moves toward a target coordinate. The target itself serves as the
 * MapSDKContext, both for the base class and for the factory lookup. Interpolator and duration are
 * then forwarded to that node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

/**
 * RVTranslateAnimation
 */
public class RVTranslateAnimation extends RVAnimation<ITranslateAnimation> {
    public RVTranslateAnimation(RVLatLng targetLatlng) {
        super(targetLatlng);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(targetLatlng);
        // A null target skips node creation, so sdkNode is not assigned here.
        if (targetLatlng != null) {
            // The factory receives the target's SDK node rather than the RVLatLng wrapper.
            this.sdkNode = factory != null ? factory.newTranslateAnimation(targetLatlng.getSDKNode()) : null;
        }
    }

    /**
     * setInterpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Does nothing when no node was created, for example when the target or factory was
        // missing.
        ITranslateAnimation animation = sdkNode;
        if (animation != null) {
            animation.setInterpolator(interpolator);
        }
    }

    /**
     * setDuration
     */
    public void setDuration(long duration) {
        ITranslateAnimation animation = sdkNode;
        if (animation != null) {
            animation.setDuration(duration);
        }
    }

}
