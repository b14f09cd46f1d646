package com.valrinor.hstoolv2.publish.activity

import android.os.Bundle
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaSubmitEvent
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.databinding.ActivityChooseMediaBinding
import com.valrinor.hstoolv2.publish.fragment.ChooseMediaListFragment
import com.talvario.android.common.onClick
import com.talvario.utils.NavUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Chooses images of one design for a publish: the list (ChooseMediaListFragment) keeps the
 * selection; "submit" posts ChooseMediaSubmitEvent, on which the list sends the chosen ones
 * (ChooseMediaOverEvent) to the publish page, and closes.
 */
@AndroidEntryPoint
class ChooseMediaActivity : Hilt_ChooseMediaActivity() {

    val binding: ActivityChooseMediaBinding by lazy {
        ActivityChooseMediaBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = NavUtils.mergeExtrasAndData(intent)
        val designId = NavUtils.getKeyValueCompatData(extras, "DESIGN_ID")
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ChooseMediaListFragment.newInstance(designId, null), TAG)
                .commitAllowingStateLoss()
        }
        binding.ivFollowingClose.onClick { finish() }
        binding.tvSubmit.onClick {
            HSBus.post(ChooseMediaSubmitEvent())
            finish()
        }
    }

    companion object {
        private const val TAG = "ChooseMediaList"
    }
}
