package com.alibaba.ariver.commonability.map.sdk.api.animation;


/**
 * Stand-in for the mini-app map component's marker animation that scales it.
 */
public interface IScaleAnimation<T> extends IAnimation<T> {
}
