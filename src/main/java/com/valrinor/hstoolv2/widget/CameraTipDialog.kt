/*
 * Shows a full-screen, three-page tip banner until the user has once paged through it to the end.
 * A ViewPager2 holds the pages, three indicator dots follow the selected page, and a Next button
 * moves through them. onCreate builds the pager through initTip, then reads a stored preference
 * flag and closes at once if the tip was already seen. Every close path goes through dismiss,
 * which fires the caller's callback at most once.
 */
package com.valrinor.hstoolv2.widget

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.evrinex.valrinor.util.SPUtils
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.HsDialogCameraTipBinding
import com.valrinor.hstoolv2.publish.adapter.CameraBannerPagerAdapter
import com.valrinor.hstoolv2.publish.model.HSCameraBannerItem
import com.talvario.android.common.onClick
import com.talvario.base.BaseDialog
import com.talvario.base.utils.ActivityHelper

class CameraTipDialog(
    fragmentActivity: FragmentActivity,
    private val callBack: (() -> Unit)?
) : BaseDialog(fragmentActivity) {
    private var DEBUG_MODE=false //只用于DEBUG开发显示dialog用，不然只有首次安装会显示
    /**
     * Guards the callback so that repeated dismiss calls, such as from close, Next and the
     * first-show check, invoke it only once.
     */
    private var callBackInvoked = false
    val binding: HsDialogCameraTipBinding by lazy {
        HsDialogCameraTipBinding.inflate(layoutInflater)
    }

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTip()
        val isFirstShow = SPUtils.get(
            "is_first_show_sdcard_tip", true) as Boolean// 判断是否首次弹出，已提示过则直接关闭
        // initTip has already run, so the pager is built even when the dialog closes here;
        // DEBUG_MODE set to true keeps it open regardless of the flag.
        if (isFirstShow == false && DEBUG_MODE==false) {
            toGallery()
        }
        binding.imgClose.onClick { dismiss() }
    }

    fun initTip() {
        binding.tvNext.setOnClickListener {
            // Pages are indexed 0 to 2: Next moves from 0 to 1 and from 1 to 2, and on page 2 it
            // records the flag and closes.
            if (binding.vpBanner.currentItem < 2) {
                binding.vpBanner.currentItem = binding.vpBanner.currentItem + 1
            } else {
                SPUtils.put(
                    "is_first_show_sdcard_tip",
                    false
                )// 已提示过，下次不提示了
                toGallery()
            }
        }
        (ActivityHelper.getCurrentActivity() as? FragmentActivity)?.let {
            val cameraTipAdapter =
                CameraBannerPagerAdapter(it, HSCameraBannerItem.getRes())
            binding.vpBanner.adapter = cameraTipAdapter
            binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // All dots are reset to gray first and then the selected one is set black, so
                    // only one is highlighted; a position above 2 leaves all of them gray.
                    binding.ivCircle01.setImageResource(R.drawable.hs_bg_circle_gray)
                    binding.ivCircle02.setImageResource(R.drawable.hs_bg_circle_gray)
                    binding.ivCircle03.setImageResource(R.drawable.hs_bg_circle_gray)
                    if (position == 0) {
                        binding.ivCircle01.setImageResource(R.drawable.hs_bg_circle_black)
                    } else if (position == 1) {
                        binding.ivCircle02.setImageResource(R.drawable.hs_bg_circle_black)
                    } else if (position == 2) {
                        binding.ivCircle03.setImageResource(R.drawable.hs_bg_circle_black)
                    }
                    super.onPageSelected(position)
                }
            })
        } ?: run { dismiss() }

    }

    fun toGallery() {
        dismiss()
    }

    override fun dismiss() {
        if (!callBackInvoked) {
            callBackInvoked = true
            callBack?.invoke()
        }
        super.dismiss()
    }

    companion object {
        @JvmStatic
        fun show(fragmentActivity: FragmentActivity, callBack: (() -> Unit)?){
            val dialog = CameraTipDialog(fragmentActivity,callBack)
            dialog.show()
        }
    }
}
