package com.valrinor.hsprofile.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.MediaCreateNewDesignBtnEvent
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityChooseDraftBinding
import com.valrinor.hsprofile.fragment.ChooseDraftFragment
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Picks a draft to publish: choosing one opens it in the publish editor (ChooseDraftFragment
 * does that) and closes this screen. "Start design" opens an empty room in the tool instead; the
 * button moves to the middle of the screen when the user has no drafts.
 */
@AndroidEntryPoint
class ChooseDraftActivity : Hilt_ChooseDraftActivity() {

    val binding: ActivityChooseDraftBinding by lazy {
        ActivityChooseDraftBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ChooseDraftFragment.newInstance { finish() }, TAG)
                .commitAllowingStateLoss()
        }
        binding.ivFollowingClose.onClick { finish() }
        binding.rlStartDesign.onClick { startDesign() }
        binding.rlStartDesignCenter.onClick { startDesign() }
        showStartDesign(false)
        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<MediaCreateNewDesignBtnEvent>().collect {
                showStartDesign(it.isCenter)
            }
        }
    }

    private fun showStartDesign(center: Boolean) {
        binding.rlStartDesignCenter.isVisible = center
        binding.rlStartDesign.isVisible = !center
    }

    private fun startDesign() {
        (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV5EmptyRoom(null)
        finish()
    }

    companion object {
        private const val TAG = "ChooseDraft"
    }
}
