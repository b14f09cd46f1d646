/*
 * Shows three privacy visibility switches, loads their stored values through the view model and
 * saves each change as the user toggles it. onCreate shows a loading dialog, fetches the current
 * profile's settings off the main thread, applies them with setData on the main thread and only
 * then attaches the switch listeners. Each toggle runs saveSetting, which builds a one-field map
 * with updateMap. When the save outcome differs from the requested state, the switch is set back
 * with skipSwitchCtrl raised so that the reset is not saved again.
 */
package com.valrinor.hsprofile.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.databinding.ActivityPrivacySettingsBinding
import com.valrinor.hsprofile.model.ProfileSettingViewModel
import com.valrinor.hsprofile.model.SettingMapData
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacySettingsActivity : BaseActivity() {

    /**
     * Inflates the layout and installs it as the content view on first access, so the first use in
     * onCreate puts the layout on screen.
     */
    val binding: ActivityPrivacySettingsBinding by lazy {
        ActivityPrivacySettingsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel: ProfileSettingViewModel by viewModels()

    // Suppresses saving while a switch is reset programmatically
    var skipSwitchCtrl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HSLoadingDialog.show()
        binding.ivClose.onClick {
            finish()
        }
        binding.llAt.onClick {
            startActivity(Intent(this, PrivacySettingsAtActivity::class.java))
        }

        // The switches start unchecked; no listeners exist yet, so this triggers no save.
        binding.scSwitchCollectCatalog.isChecked = false
        binding.scSwitchLikeDesign.isChecked = false
        binding.scSwitchLikeImage.isChecked = false
        appScope.launch {
            val queryData = viewModel.querySettingById(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
            )
            withContext(Dispatchers.Main) {
                setData(queryData)
                // Listeners are attached after setData, so applying the loaded values does not
                // call saveSetting.
                binding.scSwitchLikeDesign.setOnCheckedChangeListener { _, on ->
                    if (!skipSwitchCtrl) {
                        saveSetting(on, binding.scSwitchLikeDesign)
                    }
                }
                binding.scSwitchLikeImage.setOnCheckedChangeListener { _, on ->
                    if (!skipSwitchCtrl) {
                        saveSetting(on, binding.scSwitchLikeImage)
                    }
                }
                binding.scSwitchCollectCatalog.setOnCheckedChangeListener { _, on ->
                    if (!skipSwitchCtrl) {
                        saveSetting(on, binding.scSwitchCollectCatalog)
                    }
                }
                HSLoadingDialog.hide()
            }
        }
    }

    fun setData(data: SettingMapData) {
        // Only the exact string "on" checks a switch; any other value, including null, leaves it
        // unchecked.
        binding.scSwitchLikeDesign.isChecked = data.likeDesignVisibility == "on"
        binding.scSwitchLikeImage.isChecked = data.likeImageTextVisibility == "on"
        binding.scSwitchCollectCatalog.isChecked = data.collectCatalogVisibility == "on"
    }

    fun updateMap(
        isOn: Boolean,
        map: SettingMapData,
        view: SwitchCompat
    ): SettingMapData {
        // Starts from an all-null map so only the toggled field is sent. For example, turning the
        // image switch on gives likeImageTextVisibility "on" and every other field null. A view
        // that matches no switch returns the given map unchanged.
        val newMap = SettingMapData(null, null, null, null, null)
        return when (view) {
            binding.scSwitchLikeDesign -> newMap.copy(likeDesignVisibility = if (isOn) "on" else "off")
            binding.scSwitchLikeImage -> newMap.copy(likeImageTextVisibility = if (isOn) "on" else "off")
            binding.scSwitchCollectCatalog -> newMap.copy(collectCatalogVisibility = if (isOn) "on" else "off")
            else -> map
        }
    }

    fun saveSetting(isOn: Boolean, view: SwitchCompat) {
        HSLoadingDialog.show()
        appScope.launch {
            val map = viewModel.visibilityFlow.value
            // If visibilityFlow holds no value, result is false and the view model is not called.
            val result = map != null && viewModel.saveSetting(
                isOn,
                updateMap(isOn, map, view)
            )
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
                // For example, if a switch is turned on but result is false, a toast is shown and
                // the switch goes back off without triggering another save.
                if (result != isOn) {
                    skipSwitchCtrl = true
                    HSToast.showShort(R.string.common_error_server_wrong_try_again)
                    view.isChecked = result
                    skipSwitchCtrl = false
                }
            }
        }
    }

}
