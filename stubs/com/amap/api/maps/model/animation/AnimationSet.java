package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's animation set: animations that run together, optionally sharing
 * the set's pacing.
 */
public class AnimationSet extends Animation {

    private final boolean mShareInterpolator;
    private final List<Animation> mAnimations = new ArrayList<>();

    /**
     * Stored but never read in this stub; in the SDK, true gives children the set's interpolator.
     */
    public AnimationSet(boolean shareInterpolator) {
        mShareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            mAnimations.add(animation);
        }
    }

    @Override
    public void start() {
        super.start();
        for (Animation animation : mAnimations) {
            animation.start();
        }
    }

    @Override
    public void end() {
        for (Animation animation : mAnimations) {
            animation.end();
        }
        super.end();
    }
}
