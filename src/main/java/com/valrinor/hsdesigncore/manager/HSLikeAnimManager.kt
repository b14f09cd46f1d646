/*
 * Plays a one-shot Lottie "like" animation over a tapped view by adding a LottieAnimationView to
 * the window's decor view. animView takes the decor view from the view's context when it is an
 * Activity, otherwise from the current activity, and passes it to lottieAnimateLike. That method
 * hides the source view and loads a remote animation from LikeAnimConfigManager, or a bundled raw
 * resource when the URL is empty. It then centers an enlarged overlay on the view's on-screen
 * rectangle. When playback ends or loading fails, the overlay is hidden and removed on the main
 * thread and the source view is shown again, so the view is hidden only while the overlay exists.
 */
package com.valrinor.hsdesigncore.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.valrinor.hsdesigncore.R
import com.talvario.appinfo.AppConfig
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.MainThreadUtils
import com.taobao.uikit.extend.feature.view.TUrlImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Manager to handle like button animation logic.
 */
object HSLikeAnimManager {

    // 点赞动画
    fun animView(view: View) {
        // When the context is not an Activity itself, the foreground activity from ActivityHelper
        // supplies the window instead.
        val rootView = view.context
        val decorView: ViewGroup = when (rootView) {
            is Activity -> rootView.window.decorView as ViewGroup
            else -> {
                val activity = ActivityHelper.getCurrentActivity()
                if (activity == null) {
                    AppConfig.isPrintLog()
                    // With no activity available nothing is hidden or added, so the view keeps its
                    // current state.
                    return
                }
                activity.window.decorView as ViewGroup
            }
        }
        // The catch makes the view visible again because lottieAnimateLike hides it before any
        // step that could throw.
        try {
            lottieAnimateLike(decorView, view)
        } catch (e: Exception) {
            // Swallow animation errors silently to not break UX
            view.visibility = View.VISIBLE
        }
    }

    fun lottieAnimateLike(decorView: ViewGroup, btnLikes: View) {
        // 1) 创建 LottieAnimationView

        val context = btnLikes.context

        // 1. 隐藏原理的❤️
        btnLikes.visibility = View.INVISIBLE
        // An empty URL selects the bundled animation and also the larger 2x overlay scale below.
        val url = LikeAnimConfigManager.getRandomAnimJson()
        val lottieView = LottieAnimationView(context).apply {
            // 绑定本地 assets 目录里的图片资源
            imageAssetsFolder = "img/"
            // A load failure cleans up the same way as normal completion, so the button does not
            // stay hidden.
            setFailureListener {
                visibility = View.GONE
                // Removal goes through MainThreadUtils so the decor view is changed on the main
                // thread.
                MainThreadUtils.runOnMainThread {
                    decorView.removeView(this@apply)
                }
                btnLikes.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(url)) {
                setAnimation(R.raw.hs_like_anim_2)
            } else {
                setAnimationFromUrl(LikeAnimConfigManager.getRandomAnimJson())
            }

            // 可选：监听播放结束后隐藏/删除
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                    // 动画播放完成后，可选择从 decorView 移除，释放资源
                    MainThreadUtils.runOnMainThread {
                        decorView.removeView(this@apply)
                    }

                    btnLikes.visibility = View.VISIBLE
                }
            })
            // 立即播放动画（非循环）
            playAnimation()
        }


        // 3. 找到 btnLikes 的全局位置
        val loc = Rect()
        // The rect is in root-view coordinates, which match margins on the decor view; only the
        // visible part of a clipped view is measured.
        btnLikes.getGlobalVisibleRect(loc)

        // 4. 把 lottieView 放大 scale 倍盖在上面
        val scale  = if (TextUtils.isEmpty(url)) 2f else 1.5f
        val params = FrameLayout.LayoutParams(
            (loc.width() * scale).toInt(),
            (loc.height() * scale).toInt()
        ).also {
            // Example: a 100x80 rect centered at (300, 500) with scale 2 gives a 200x160 overlay,
            // marginStart 300 − 100 = 200 and topMargin 500 − 80 = 420, so the two centers line
            // up.
            it.marginStart = (loc.centerX() - loc.width() * (scale/2)).toInt()
            it.topMargin = (loc.centerY() - loc.height() * (scale/2)).toInt()
        }
        // 6. 添加到 decorView
        decorView.addView(lottieView, params)
    }

    /**
     * 异步延迟并在主线程移除指定的点赞视图，1s后走这里
     * @param decorView 包含点赞动画的根布局
     * @param view 待清理的 TUrlImageView 实例
     */
    private suspend fun removeLikeViewAfterDelay(decorView: ViewGroup, view: TUrlImageView) {
        // Suspends for one second, then removes the view on the Main dispatcher; it must be called
        // from a coroutine.
        delay(1000L)
        withContext(Dispatchers.Main) {
            decorView.removeView(view)
        }
    }
}
