package com.alibaba.ariver.commonability.map.sdk.api.animation;


/**
 * Stand-in for the mini-app map component's marker animation that moves it to a point.
 */
public interface ITranslateAnimation<T> extends IAnimation<T> {
}
