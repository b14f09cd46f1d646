/*
 * Shows a four-way privacy choice as rows, where at most one row's check icon is visible to mark
 * the current value. The value is one of the strings all, liked, like or off. On start it loads
 * the stored value for the current profile uid through the view model, and tapping an unchecked
 * row saves the new value. Work runs on appScope, while icon changes and hiding HSLoadingDialog
 * are switched to Dispatchers.Main.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.databinding.ActivityPrivacySettingsAtBinding
import com.valrinor.hsprofile.model.ProfilePrivacySettingViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacySettingsAtActivity : BaseActivity() {

    /**
     * The first access inflates the layout and installs it with setContentView, so the first
     * binding use in onCreate puts the layout on screen.
     */
    val binding: ActivityPrivacySettingsAtBinding by lazy {
        ActivityPrivacySettingsAtBinding.inflate(
            layoutInflater
        ).apply {
            setContentView(root)
        }
    }
    val viewModel by viewModels<ProfilePrivacySettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HSLoadingDialog.show()
        binding.ivClose.onClick {
            finish()
        }
        // Hides all icons while the query runs, so no row shows a check before the stored value
        // arrives.
        resetSetting()
        appScope.launch {
            val data = viewModel.querySettingById(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
            )
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
                // A null config becomes an empty string, which matches no branch and leaves every
                // icon hidden.
                setFeedMentionConfig(data.feedMentionConfig ?: "")
            }
        }
        binding.llEveryone.onClick {
            // A visible icon marks the current choice, so tapping that row again sends no save.
            if (binding.ivEveryone.visibility != View.VISIBLE) {
                saveSetting("all");
            }
        }
        binding.llFollower.onClick {
            if (binding.ivFollower.visibility != View.VISIBLE) {
                saveSetting("liked");
            }
        }
        binding.llFollow.onClick {
            if (binding.ivFollow.visibility != View.VISIBLE) {
                saveSetting("like");
            }
        }
        binding.llPrevent.onClick {
            if (binding.ivPrevent.visibility != View.VISIBLE) {
                saveSetting("off");
            }
        }
    }

    fun saveSetting(configData: String) {
        appScope.launch {
            HSLoadingDialog.show()
            val isSuccess = viewModel.saveSetting(configData)
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
                // On failure the icons stay on the previous choice.
                if (isSuccess) {
                    setFeedMentionConfig(configData)
                }
            }
        }
    }

    fun setFeedMentionConfig(configData: String) {
        // Clears the old check first, so after this call no more than one icon is visible.
        resetSetting()
        when (configData) {
            "all" -> {
                binding.ivEveryone.visibility = View.VISIBLE
            }
            "off" -> {
                binding.ivPrevent.visibility = View.VISIBLE
            }
            "like" -> {
                binding.ivFollow.visibility = View.VISIBLE
            }
            "liked" -> {
                binding.ivFollower.visibility = View.VISIBLE
            }
        }
    }

    fun resetSetting() {
        binding.ivEveryone.visibility = View.GONE
        binding.ivFollower.visibility = View.GONE
        binding.ivFollow.visibility = View.GONE
        binding.ivPrevent.visibility = View.GONE
    }
}
