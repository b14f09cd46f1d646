/*
 * Shows a dismissible tip overlay that slides in from the bottom and fades its root background
 * from transparent to translucent black. startPublishTip launches it with the enter animation. The
 * outside area and the close icon both route through finish, which reverses the fade and applies
 * the bottom exit transition.
 */
package com.valrinor.hstoolv2.publish.activity

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valrinor.hsdesigncore.utils.setTextViewStyles
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.HsActivityPublishTipBinding
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper

open class PublishTipActivity : BaseActivity() {
    /**
     * Inflation also calls setContentView, so the layout is attached on the first access to
     * binding, which happens in onCreate after super.onCreate.
     */
    val binding: HsActivityPublishTipBinding by lazy {
        HsActivityPublishTipBinding.inflate(
            layoutInflater
        ).apply {
            setContentView(root)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vOutSide.setOnClickListener {
            finish()
        }
        binding.tvTitle.setTextViewStyles(
            "#FFAB40",
            "#F4614C",
            "#EA0A57"
        )
        binding.ivClose.onClick {
            finish()
        }

        // ArgbEvaluator interpolates each color channel on its own, where plain ofInt would
        // interpolate the packed integer. The dim starts after 300 ms and runs for 100 ms.
        ObjectAnimator.ofInt(
            binding.vRoot, "BackgroundColor",
            0x00FFFFFF,
            0x66000000
        ).apply {
            duration = 100
            setEvaluator(ArgbEvaluator())
            startDelay = 300
            start()
        }
    }

    /**
     * super.finish runs right after the 50 ms reverse fade starts, without waiting for it. The
     * exit transition is then applied to whichever activity ActivityHelper reports as current.
     */
    override fun finish() {
        ObjectAnimator.ofInt(
            binding.vRoot, "BackgroundColor",
            0x66000000, 0x00FFFFFF
        ).apply {
            setEvaluator(ArgbEvaluator())
            duration = 50
            start()
        }
        super.finish()
        ActivityHelper.getCurrentActivity()?.overridePendingTransition(
            R.anim.anim_idle,
            R.anim.dialog_bottom_exit
        )
    }

    companion object {
        fun startPublishTip(activity: Activity) {
            activity.startActivity(Intent(activity,PublishTipActivity::class.java))
            // This is called right after startActivity so that the bottom-enter animation applies
            // to this launch.
            activity.overridePendingTransition(R.anim.dialog_bottom_enter,
                R.anim.anim_idle)
        }
    }
}
