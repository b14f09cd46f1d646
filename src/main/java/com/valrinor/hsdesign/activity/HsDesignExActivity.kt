/*
 * Drives a full-screen design pop-up that opens with a timed animation sequence and then hosts a
 * room selector fragment. onCreate runs setView and then setAnimator, and setAnimator starts the
 * chain. First the shadow view grows to full screen while, after 300 ms, the new button slides
 * down and its label fades out. When the button slide ends, the cross icon rotates, the button
 * becomes clickable, the main layout fades in, and the selector fragment is added. The top bar
 * items each play a short highlight before they navigate, and every exit goes through the
 * overridden finish with a fade transition.
 */
package com.valrinor.hsdesign.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.R
import com.valrinor.hsdesign.databinding.ActivityDesignExBinding
import com.valrinor.hsdesign.mvi.view.viewmodel.DesignFunctionHeaderViewModel
import com.valrinor.hsdesign.utils.RoomListNavController
import com.valrinor.hsdesign.widget.HomePageNewHopeRoomSelector
import com.valrinor.hsdesigncore.utils.ScreenUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolv2.activity.AiCreditsActivity
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.MainThreadUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsDesignExActivity : BaseActivity() {

    // Inflated on first access, which also sets it as the content view
    private val binding: ActivityDesignExBinding by lazy {
        ActivityDesignExBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Constructed directly, so its state lives exactly as long as this activity instance.
     */
    private val designViewModel = DesignFunctionHeaderViewModel()

    /**
     * Used both to add the selector fragment and to detect one that is already present.
     */
    private val SELECTOR_FRAGMENT_TAG: String = "HomePageNewHopeRoomSelector"

    private fun setView() {
        // Close action: the cross rotates back from 45 to 0 degrees with a bounce over 300 ms, and
        // the click event is logged and the activity finished only when that rotation ends.
        binding.rlNewBtn.onClick {

            ObjectAnimator.ofFloat(binding.ivCross, "rotation", 45f, 0f).apply {
                interpolator = BounceInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        AnalyticsUtils.getInstance().trackClickEvent(
                            "design_pop",
                            "close_icon",
                            mapOf(
                                "member_id" to
                                    (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                            )
                        )
                        finish()
                    }
                })
                setDuration(300).start()
            }
        }
        // Kept disabled until the opening slide of the button ends (see newBtnAnimatorFun), so the
        // close animation cannot run during the opening sequence.
        binding.rlNewBtn.isEnabled = false
        setTopBar()
        lifecycleScope.launch {
            // Not awaited; the AI entry in the top bar reads aigcPageUrl whenever it is clicked.
            designViewModel.initAigcPageUrl()
        }

        AnalyticsUtils.getInstance().trackExposureEvent(
            "design_pop",
            "expose",
            mapOf(
                "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout before setView and setAnimator use its views.
        setContentView(binding.root)
        setView()
        setAnimator()
    }

    @SuppressLint("Recycle")
    private fun setAnimator() {
        // Worked example for a screen height of 2000: the step is (2000 - 300) / 6 = 283 with
        // integer division, so the height keyframes are 300, 1149, 1715 and 2300.
        val ivShadowOriginalHeight = 300
        val ivShadowOriginalWidth = ScreenUtils.getScreenWidth(this)
        val screenHeight = ScreenUtils.getScreenHeight(this, false)
        val ivShadowMaxHeight = screenHeight + ivShadowOriginalHeight
        val valueAnimatorHeight = (screenHeight - ivShadowOriginalHeight) / 6

        // The four keyframes share the 300 ms, so the first jump (to half the travel) is the
        // fastest and the shadow overshoots the screen height by its original height.
        ValueAnimator.ofInt(
            ivShadowOriginalHeight,
            valueAnimatorHeight * 3 + ivShadowOriginalHeight,
            valueAnimatorHeight * 5 + ivShadowOriginalHeight,
            ivShadowMaxHeight
        )
            .setDuration(300).apply {
                "valueAnimatorHeight:$valueAnimatorHeight"
                "ivShadowMaxHeight:$ivShadowMaxHeight"
                addUpdateListener { valueAnimator ->
                    if (valueAnimator.animatedValue is Int) {
                        val value = valueAnimator.animatedValue as Int
                        binding.ivShadow.layoutParams.height = value
                        // The corner radius shrinks as the height grows; with a maximum of 2300 it
                        // is about 34.8 at 300 and 0 at 2300, and a negative value is clamped to 0
                        // before toDp.
                        val angle = 40 * (1 - (value.toFloat() / ivShadowMaxHeight))
                        "angle:$angle"
                        binding.ivShadow.setOutlineCorner(if (angle < 0) 0 else toDp(angle))
                        binding.ivShadow.requestLayout()
                        // Once the shadow reaches the screen height it is forced to full screen
                        // width with square corners, overriding the radius set just above.
                        if (value >= screenHeight) {
                            binding.ivShadow.layoutParams.width = ivShadowOriginalWidth
                            binding.ivShadow.setOutlineCorner(toDp(0))
                        }
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // A solid black background once growth finishes, so the shadow acts as the
                        // backdrop for the content faded in later.
                        binding.ivShadow.setBackgroundColor(Color.BLACK)
                    }
                })
                start()
            }
        // Started right after the shadow animator; the button travels 82 percent of the screen
        // height, for example 1640 pixels on a 2000-pixel screen.
        newBtnAnimatorFun((screenHeight * 0.82).toInt())
    }

    private fun newBtnAnimatorFun(translationHeight: Int) {

        val newBtnAnimator =
            ObjectAnimator.ofFloat(binding.rlNewBtn, "translationY", 0f, translationHeight.toFloat())
        newBtnAnimator.interpolator = AccelerateInterpolator()
        newBtnAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Everything in this callback waits for the slide to end: the down-state
                // background, the cross turning to 45 degrees (the state the close action
                // reverses), enabling the button, and the main content fade-in.
                binding.rlNewBtn.setBackgroundResource(R.drawable.hs_design_ex_new_btn_down_bg)
                ObjectAnimator.ofFloat(binding.ivCross, "rotation", 0f, 45f).apply {
                    interpolator = BounceInterpolator()
                    setDuration(150).start()
                }

                binding.rlNewBtn.isEnabled = true

                clMainAnimatorFun()
            }
        })
        val alphaAnimator = ObjectAnimator.ofFloat(binding.llNewBtn, "alpha", 1f, 0f)
        // The 300 ms delay lets the shadow animation finish before the button slides down and
        // fades its label; as a lifecycleScope coroutine it does not resume after the activity is
        // destroyed.
        lifecycleScope.launch {
            delay(300)
            newBtnAnimator.setDuration(300).start()
            alphaAnimator.setDuration(300).start()
        }
    }

    private fun clMainAnimatorFun() {
        // Fades the main layout from fully transparent to opaque in 200 ms and only then attaches
        // the selector fragment.
        ValueAnimator.ofFloat(0f, 1f).setDuration(200).apply {
            addUpdateListener { valueAnimator ->
                if (valueAnimator.animatedValue is Float) {
                    binding.clMain.alpha = valueAnimator.animatedValue as Float
                }
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Skipped while finishing, so no fragment transaction starts on an activity
                    // that is closing.
                    if (!isFinishing) {
                        try {
                            // A destroyed fragment manager cannot accept the transaction, so the
                            // pop-up simply closes.
                            if (supportFragmentManager.isDestroyed) {
                                finish()
                            } else {
                                // If a fragment with this tag is already attached the activity
                                // finishes instead; run returns Unit, which is non-null, so the
                                // elvis branch only runs when no such fragment exists.
                                supportFragmentManager.findFragmentByTag(SELECTOR_FRAGMENT_TAG)?.run {
                                    finish()
                                } ?: supportFragmentManager.beginTransaction().replace(
                                    R.id.container,
                                    HomePageNewHopeRoomSelector().apply {
                                        // The same 300 ms Slide object serves as both enter and
                                        // exit transition of the selector.
                                        val transition = Slide().apply {
                                            setDuration(300)
                                        }
                                        enterTransition = transition
                                        exitTransition = transition
                                    },
                                    SELECTOR_FRAGMENT_TAG
                                ).commit()
                            }
                        } catch (e: Exception) {
                            // Any failure during the fragment lookup or commit closes the pop-up
                            // instead of leaving it without content.
                            finish()
                        }

                    }
                }
            })
            start()
        }
    }

    private fun setTopBar() {
        // The four item groups are registered with the top bar, whose expand callback shows their
        // text labels when expanded and hides them with GONE otherwise.
        binding.cflTopBar.apply {
            addResizeViewView(binding.llTopBarRoomDecor)
            addResizeViewView(binding.llTopBarAi)
            addResizeViewView(binding.llTopBarAr)
            addResizeViewView(binding.llTopBarRoomScan)
            setExpand { isExpand ->
                binding.tvTopBarRoomDecor.visibility = if (isExpand) View.VISIBLE else View.GONE
                binding.tvTopBarAi.visibility = if (isExpand) View.VISIBLE else View.GONE
                binding.tvTopBarAr.visibility = if (isExpand) View.VISIBLE else View.GONE
                binding.tvTopBarRoomScan.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
        }

        binding.llTopBarAi.onClick {


            AnalyticsUtils.getInstance().trackClickEvent(
                "design_pop",
                "click_ai_designer",
                mapOf(
                    "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                )
            )
            // Navigation waits for the highlight in clickAnime, which takes about 120 ms; the
            // target is the activity ActivityHelper reports as current, and nothing happens when
            // there is none.
            binding.tvTopBarAi.clickAnime(binding.llTopBarAi) {
                val activity = ActivityHelper.getCurrentActivity()
                if (activity != null) {
                    // Only the production environment uses the page URL from the ViewModel; every
                    // other environment opens a fixed pre-production page.
                    if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                        AiCreditsActivity.startAiCredits(activity, designViewModel.aigcPageUrl) {}
                    } else {
                        AiCreditsActivity.startAiCredits(
                            activity,
                            "https://pre-m.app.example/aipage"
                        ) {}
                    }
                }
            }
        }
        binding.llTopBarAr.onClick {

            AnalyticsUtils.getInstance().trackClickEvent(
                "design_pop",
                "click_ar",
                mapOf(
                    "member_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                )
            )
            binding.tvTopBarAr.clickAnime(binding.llTopBarAr) {
                // After the router call, if the current activity is a FragmentActivity, silentExit
                // on its RoomListNavController is scheduled on the main thread 1.5 seconds later.
                ApiCenter.get(IHSToolRouter::class.java).toToolV1Ar()
                ActivityHelper.getCurrentActivity()?.run {
                    if (this is FragmentActivity) {
                        MainThreadUtils.runOnMainThread({
                            RoomListNavController.get(this).silentExit()
                        }, 1500)
                    }
                }
            }
        }
        binding.llTopBarRoomScan.onClick {
            binding.tvTopBarRoomScan.clickAnime(binding.llTopBarRoomScan) {
                // This entry only plays the highlight and shows a short toast.
                HSToast.showShort("nothing in here")
            }
        }
    }

    /**
     * Highlights an item by switching its background to the selected drawable and its text to a
     * dark color for 100 ms, then restores white text and the plain background and waits 20 ms
     * before invoking the listener with the item view; being tied to lifecycleScope, the listener
     * is dropped if the activity is destroyed first.
     */
    private fun TextView.clickAnime(llTopBar: View, listener: View.OnClickListener) {
        this@HsDesignExActivity.lifecycleScope.launch {
            llTopBar.setBackgroundResource(R.drawable.bg_white_half_circle_selected)
            setTextColor(Color.parseColor("#1c1c1c"))
            delay(100)
            llTopBar.setBackgroundResource(R.drawable.bg_white_half_circle)
            setTextColor(Color.parseColor("#ffffff"))
            delay(20)
            listener.onClick(llTopBar)
        }
    }

    override fun prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(window)
    }

    /**
     * Every exit path above goes through here, so each one closes with the alpha show/hide
     * transition pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_show, R.anim.anim_alpha_hide)
    }
}
