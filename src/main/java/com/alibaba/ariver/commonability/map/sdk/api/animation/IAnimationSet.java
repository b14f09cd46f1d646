/*
 * Animation node that groups other SDK animation nodes through addAnimation.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

public interface IAnimationSet<T> extends IAnimation<T> {
    void addAnimation(IAnimation animation);
}
