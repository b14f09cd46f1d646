/*
 * Pluggable animation for AnimationImageView; only classes in the same package can implement its
 * package-private method.
 */
package com.taobao.android.community.common.animation;

public abstract class NativeAnimationAchiever<T> {
    abstract void doAnimation(T param);
}
