package com.valrinor.hsprofile.activity

import android.content.Intent
import android.os.Bundle
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityChooseSingleMediaBinding
import com.valrinor.hsprofile.event.ChooseSingleMediaOverEvent
import com.valrinor.hsprofile.fragment.ChooseSingleMediaListFragment
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks one image of the user's design album for the AI video (opened from the video settings'
 * "more" tile): submitting hands the chosen image to the video settings through
 * ChooseSingleMediaOverEvent and closes; with nothing chosen, submit does nothing.
 */
@AndroidEntryPoint
class ChooseSingleMediaActivity : Hilt_ChooseSingleMediaActivity() {

    val binding: ActivityChooseSingleMediaBinding by lazy {
        ActivityChooseSingleMediaBinding.inflate(layoutInflater)
    }

    lateinit var listFragment: ChooseSingleMediaListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val designId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "designId", "")
        val selected = intent.getSerializableExtra("MY_HOME_DESIGN_DATA") as? MyHomeDesignData
        listFragment = supportFragmentManager.findFragmentByTag(TAG) as? ChooseSingleMediaListFragment
            ?: ChooseSingleMediaListFragment.newInstance(designId, selected).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, it, TAG)
                    .commitAllowingStateLoss()
            }
        binding.ivFollowingClose.onClick { finish() }
        binding.tvSubmit.onClick {
            val chosen = listFragment.selectUiState ?: return@onClick
            HSBus.post(ChooseSingleMediaOverEvent(chosen.data))
            finish()
        }
    }

    companion object {
        private const val TAG = "ChooseSingleMediaList"

        /**
         * Opens the picker over the current activity for the images of [designId]; [dataList] is
         * the first page the caller already shows, whose first image starts out chosen.
         */
        @JvmStatic
        fun startChoose(designId: String, dataList: List<MyHomeDesignData?>?) {
            val activity = ActivityHelper.getCurrentActivity() ?: return
            val intent = Intent(activity, ChooseSingleMediaActivity::class.java)
                .putExtra("designId", designId)
            dataList?.firstOrNull()?.let { intent.putExtra("MY_HOME_DESIGN_DATA", it) }
            activity.startActivity(intent)
        }
    }
}
