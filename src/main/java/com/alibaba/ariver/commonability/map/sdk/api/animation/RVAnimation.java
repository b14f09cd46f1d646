/*
 * Base for wrappers around SDK animation nodes. Each subclass creates sdkNode from the factory for
 * its MapSDKContext, and this class routes listener setup to that node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * base animation
 */
public abstract class RVAnimation<T extends IAnimation> extends RVMapSDKNode<T> {
    /**
     * Only logs a null context; creating the node is left to each subclass constructor.
     */
    public RVAnimation(MapSDKContext mapSDKContext) {
        super(mapSDKContext);
        if (mapSDKContext == null) {
            RVLogger.w("RVAnimation", "sdk context is null for default");
        }

    }

    /**
     * set animation listener
     */
    public void setAnimationListener(final RVAnimation.AnimationListener listener) {
        // Does nothing until a subclass has set sdkNode. A null listener is passed to the node as
        // null.
        T animation = sdkNode;
        if (animation != null) {
            if (listener == null) {
                animation.setAnimationListener(null);
            } else {
                animation.setAnimationListener(new IAnimation.IAnimationListener() {

                });
            }
        }
    }

    public static interface AnimationListener {

    }
}
