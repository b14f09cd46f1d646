package com.valrinor.hsprofile.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaChangeStatusEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityUploadChooseMediaBinding
import com.valrinor.hsprofile.fragment.ChooseUploadMediaListFragment
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the album of one design: its rendered images and videos.
 * "Edit" switches the list into selection mode (ChooseMediaChangeStatusEvent(true)); "Cancel"
 * leaves it, which drops the selection.
 */
@AndroidEntryPoint
class UploadChooseMediaActivity : Hilt_UploadChooseMediaActivity() {

    val binding: ActivityUploadChooseMediaBinding by lazy {
        ActivityUploadChooseMediaBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = NavUtils.mergeExtrasAndData(intent)
        val designId = NavUtils.getKeyValueCompatData(extras, "DESIGN_ID")
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            val fragment = ChooseUploadMediaListFragment.newInstance(designId, null, false)
            fragment.arguments?.putString("toolVersion", NavUtils.getKeyValueCompatData(extras, "toolVersion"))
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commitAllowingStateLoss()
        }
        binding.ivFollowingClose.onClick { finish() }
        binding.tvEdit.onClick { setEditMode(true) }
        binding.tvCancel.onClick { setEditMode(false) }
        setEditMode(false)
    }

    private fun setEditMode(editMode: Boolean) {
        binding.tvEdit.isVisible = !editMode
        binding.tvCancel.isVisible = editMode
        HSBus.post(ChooseMediaChangeStatusEvent(editMode))
    }

    companion object {
        private const val TAG = "ChooseUploadMediaList"

        /**
         * Opens the album of [designId] over the current activity; [toolVersion] is the version
         * of the tool that made the design, handed on to the editor the album opens.
         */
        @JvmStatic
        fun startChoose(designId: String?, toolVersion: String?) {
            val activity = ActivityHelper.getCurrentActivity() ?: return
            activity.startActivity(
                Intent(activity, UploadChooseMediaActivity::class.java)
                    .putExtra("DESIGN_ID", designId)
                    .putExtra("toolVersion", toolVersion)
            )
        }

        /**
         * Reports a click of the design album page (delete, download, ...).
         */
        @JvmStatic
        fun trackClickEvent(event: String) {
            AnalyticsUtils.getInstance().trackClickEvent("design_album", event, null)
        }
    }
}
