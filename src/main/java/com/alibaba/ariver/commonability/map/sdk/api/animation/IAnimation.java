/*
 * SDK-side animation contract: a node that takes an Android Interpolator, a listener and a
 * duration. The listener is an empty marker type nested here.
 */
package com.alibaba.ariver.commonability.map.sdk.api.animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IAnimation<T> extends IMapSDKNode<T> {

    void setInterpolator(Interpolator interpolator);

    void setAnimationListener(IAnimationListener listener);

    void setDuration(long duration);

    interface IAnimationListener {
    }
}
