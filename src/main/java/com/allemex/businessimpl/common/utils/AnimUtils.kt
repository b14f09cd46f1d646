/*
 * Rotates a view once, from 0 to the given angle about its own centre, over the given duration in
 * milliseconds, and calls an optional callback when the rotation ends.
 */
package com.allemex.businessimpl.common.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

// 动画工具类
class AnimUtils {

    companion object {
        /**
         * 执行旋转动画
         *
         * @param view 目标View
         * @param angle 旋转角度
         * @param fillAfter 动画结束保留最终状态
         * @param viewClickListener 动画结束回调
         * 旋转中心为View中心
         */
        @JvmStatic
        fun rotateView(
            view: View,
            angle: Float,
            fillAfter: Boolean,
            duration: Long,
            viewClickListener: (() -> Unit)?
        ) {
            //设置动画
            val rotateAnimation = RotateAnimation(
                0.0f,
                angle,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = duration
            // With fillAfter true the view keeps the final angle after the animation ends; with
            // false it snaps back to its unrotated look.
            rotateAnimation.fillAfter = fillAfter
            view.startAnimation(rotateAnimation)
            // Only the end event is used, so a caller can chain work after the rotation; start and
            // repeat events are ignored.
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    viewClickListener?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

    }

}
