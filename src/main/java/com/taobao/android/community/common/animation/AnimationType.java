/*
 * Animation backends an AnimationImageView can be set to; only Native_Animation triggers work
 * there.
 */
package com.taobao.android.community.common.animation;

public enum AnimationType {
    Native_Animation,
    Lottie_Animation,
}
