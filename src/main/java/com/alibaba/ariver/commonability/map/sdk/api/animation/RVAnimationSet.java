/*
 * Builds an SDK animation set for the given context and lets other RV animations be added to it by
 * handing over their SDK nodes.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * RVAnimationSet
 */
public class RVAnimationSet extends RVAnimation<IAnimationSet> {

    public RVAnimationSet(MapSDKContext mapSDKContext, boolean shareInterpolator) {
        super(mapSDKContext);
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        // With no factory for this context, the node stays null and addAnimation then does
        // nothing.
        this.sdkNode = factory != null ? factory.newAnimationSet(shareInterpolator) : null;
    }

    /**
     * add animation
     */
    public void addAnimation(RVAnimation<? extends IAnimation> animation) {
        IAnimationSet animationSet = sdkNode;
        if (animationSet != null) {
            // A null animation is skipped; otherwise the wrapper's SDK node is added, not the
            // wrapper itself.
            if (animation != null) {
                animationSet.addAnimation(animation.getSDKNode());
            }
        }
    }
}
