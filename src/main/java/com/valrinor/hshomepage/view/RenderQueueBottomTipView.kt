/*
 * A bottom banner that follows render-queue progress. It starts hidden. If the current activity is
 * a FragmentActivity, it collects RenderQueueUpdateEvent from the HSBus flow in that activity's
 * lifecycle scope. Each event becomes a RenderUiState, which is stored, shows the banner when
 * isShow is set, and drives the images, texts and icons by status. showBottomTip and hideBottomTip
 * share the isTipShow flag, so repeated calls in the same direction do nothing.
 */
package com.valrinor.hshomepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesign.databinding.LayoutRenderQueueBottomTipBinding
import com.valrinor.hsdesignapi.model.RenderUiState
import com.valrinor.hsdesignapi.model.event.RenderQueueUpdateEvent
import com.valrinor.hsdesignapi.model.toUiState
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class RenderQueueBottomTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only when an event arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: RenderUiState
    val TAG = "TestEvenPollingQueue"

    private val binding = LayoutRenderQueueBottomTipBinding.inflate(LayoutInflater.from(context), this, true)

    private var lifecycleScope: CoroutineScope? = null

    /**
     * Starts true so that the hideBottomTip call posted from initView actually runs; after that,
     * showBottomTip only acts when a hide came before it.
     */
    private var isTipShow = true

    init {
        initView()
    }

    fun initView() {

        // Runs on a later main-thread pass instead of during construction, hiding the banner and
        // moving it down by its measured height so showBottomTip can slide it back to 0.
        binding.rlRender.post {
            hideBottomTip()
        }

        binding.ivBg.setRoundCorner(4.toDp())

        binding.ivSuccess.setRoundCorner(4.toDp())

        binding.ivClose.onClick {
            hideBottomTip(true)
        }

        (ActivityHelper.getCurrentActivity() as? FragmentActivity)?.run {

            lifecycleScope.launch {
                this@RenderQueueBottomTipView.lifecycleScope = this
            }

            lifecycleScope.launch {
                // Events are only received if a FragmentActivity was current when this view was
                // built, and only until that activity's lifecycle scope is cancelled.
                HSBus.busImpl.bus.filterIsInstance<RenderQueueUpdateEvent>().collect {
                    state = it.data.toUiState()
                    // When isShow is false the banner keeps its current visibility, but its
                    // contents below are still updated.
                    if (state.isShow) {
                        showBottomTip()
                    }
                    changeImageRenderStatus(state)
                }
            }
        }

        binding.tvBtn.onClick {
            ActivityHelper.getCurrentActivity()?.run {
                NavUtils.nav(this, "homeapp://m.homeapp.example/designDraftList")
                hideBottomTip()
            }
        }
    }

    fun changeImageRenderStatus(state: RenderUiState) {
        binding.ivInProcess.setImageUrl(state.image)
        binding.ivSuccess.setImageUrl(state.image)
        binding.tvTip.text = state.tip
        binding.tvBtn.text = state.checkBtnTxt

        // A status outside 0, 10, 20 and 30 changes no visibility, leaving whatever the previous
        // event set.
        when (state.status) {
            // rendering
            10, 0 -> {
                binding.ivInProcess.isVisible = true
                binding.ivSuccess.isVisible = false
                binding.ivWarn.isVisible = false
                binding.tvBtn.isVisible = false
            }

            // failed
            30 -> {
                binding.ivInProcess.isVisible = false
                // The same view is reused across events, so the finished branch resets alpha to 1.
                binding.ivSuccess.alpha = 0.8f
                binding.ivSuccess.isVisible = true
                binding.ivWarn.isVisible = true
                binding.tvBtn.isVisible = true
            }

            // finished
            20 -> {
                binding.ivInProcess.isVisible = false
                binding.ivSuccess.isVisible = true
                binding.ivSuccess.alpha = 1f
                binding.ivWarn.isVisible = false
                binding.tvBtn.isVisible = true
                // Shown on every status-20 event received, so repeated finished events repeat the
                // toast.
                HSToast.showShort( AppGlobals.getApplication().getString(R.string.hs_render_contribute_tips))
            }
        }
    }

    fun showBottomTip() {
        if (isTipShow.not()) {
            isTipShow = true
            binding.rlRender.isVisible = true
            binding.rlRender.animate().translationY(0f).setDuration(500).start()
        }
    }

    fun hideBottomTip(animate: Boolean = false) {
        if (isTipShow) {
            isTipShow = false
            try {
                // Without animation the banner disappears at once, while the translation still
                // runs so the next show can slide it up.
                if (animate.not()) {
                    binding.rlRender.isVisible = false
                }
                binding.rlRender.animate().translationY(binding.rlRender.measuredHeight.toFloat()).withEndAction {
                    binding.rlRender.isVisible = false
                }.setDuration(500).start()
            } catch (e: Exception) {
                // animation failures are ignored
            }
        }
    }
}
