/*
 * Runs the profile settings screen, linking each row of the layout to an analytics event and a
 * destination: a sign-out confirmation, system language or notification settings, in-app routes,
 * and the account and privacy screens. Two LiveData sources drive the display: the update checker
 * switches the version label between the version and an update notice, and the view model's cache
 * size enables the clear-cache button and fills its size text. The binding is lazy, so its first
 * use in onCreate also sets the content view. onResume reads the notification state again because
 * it can change while the screen is in the background.
 */
package com.valrinor.hsprofile.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.provider.Settings

import androidx.activity.viewModels

import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.update.HSUpdate
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.databinding.ActivitySettingsBinding
import com.valrinor.hsprofile.dialog.AppCommentDialog
import com.valrinor.hsprofile.model.SettingsViewModel
import com.valrinor.hsprofile.utils.ProfileActions
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.startActivity
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.utils.DimensionUtil
import com.talvario.utils.NotificationsUtils
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

class SettingsActivity : BaseActivity() {

    // Inflates the layout on first access and sets it as the content view
    val binding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Activity-scoped through the viewModels delegate, so the same instance survives configuration
     * changes and keeps its cache LiveData.
     */
    val viewModel by viewModels<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtils.getInstance().trackPageEvent(this, "profile_setting", "a21deg.b40626796")
        binding.ivSettingsClose.onClick {
            finish()
        }
        // The sign-out background is built in code: solid black with corners rounded by
        // DimensionUtil.dip2px(6f).
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.BLACK)
        gradientDrawable.cornerRadius = DimensionUtil.dip2px(6f).toFloat()
        binding.tvSettingsSignOut.background = gradientDrawable
        binding.tvSettingsSignOut.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "profile_setting", "sign_out", mapOf("member_id" to UserProfileManager.getInstance().myUid)
            )
            // Logout is requested only inside the confirm callback passed to the dialog.
            HSDialogKit().alertConfirm(this, null, getString(R.string.profile_settings_sign_out_confirm), {
                ApiCenter.get(IHSLoginApi::class.java).logout(null)
            }, null)
        }

        // Shown until the update LiveData emits; a version of 2.3.1 renders as "v.2.3.1", the same
        // format the observer's else branch restores.
        binding.tvSettingsVersion.text = String.format("v.%s", AppPackageInfo.getAppVersion())
        HSUpdate.getInstance().checkAppUpdate()
        // The check starts before the observer is attached, but LiveData hands its current value
        // to a newly active observer, so a result that is already set is still shown.
        HSUpdate.getInstance().appUpdateAvailableLiveData.observe(this) {
            if (it) {
                binding.tvSettingsVersion.setTextColor(0xFFFF5000.toInt())
                binding.tvSettingsVersion.setText(R.string.common_version_update)
            } else {
                binding.tvSettingsVersion.setTextColor(0xFF999999.toInt())
                binding.tvSettingsVersion.text = String.format("v.%s", AppPackageInfo.getAppVersion())
            }
        }
        binding.itemSettingsAbout.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "about", null)
            Nav.from(this).toUri("talvario://m.talvario.com/about")
        }
        // Configuration.locale is read from the application's resources, and
        // getDisplayLanguage(currentLocale) names the language in its own language, so a French
        // locale shows "français".
        val currentLocale = AppGlobals.getApplication().resources.configuration.locale
        if (currentLocale != null) {
            binding.tvSettingsLanguage.text = currentLocale.getDisplayLanguage(currentLocale)
        }

        binding.itemSettingsLanguage.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "language", null)
            // startActivity throws if no activity handles ACTION_LOCALE_SETTINGS; the catch then
            // opens the general settings screen.
            try {
                val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                val intentSetting = Intent(Settings.ACTION_SETTINGS)
                intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intentSetting)
            }
        }

        binding.itemSettingsFeedback.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "feedback", null)
            ProfileActions.feedback(this)
        }

        binding.itemGooglePlayReviews.onClick {
            // The dialog is attached to the helper's current activity rather than to this; when
            // that is null, nothing is shown.
            ActivityHelper.getCurrentActivity()?.let { AppCommentDialog(it, "setting_rate_clk").show() }
        }
        binding.tvSettingsClearCache.background = clearBg()

        // ColorStateList uses the first state set that matches, so the empty set comes last and
        // catches every state that is not enabled, giving the light grey color.
        binding.tvSettingsClearCache.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled), intArrayOf() // disabled state
                ), intArrayOf(
                    0xFF171C21.toInt(),  //enabled color
                    0xFFD4D7E1.toInt()
                )
            )
        )
        binding.tvSettingsClearCache.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "clear", null)
            viewModel.clearCache()
        }
        viewModel.cacheSizeLiveData.observe(this) {
            // A size of 0 disables the button, which switches both the text color and the clearBg
            // outline to their light grey variants.
            binding.tvSettingsClearCache.isEnabled = it > 0
            // The same observer runs again when clearCache publishes a new size.
            binding.tvSettingsCacheSize.text = HSFormatUtils.formatFileSize(it)
        }
        binding.tvSettingsNotiOn.setText(
            if (NotificationsUtils.isNotificationEnabled(this)) R.string.profile_settings_notification_on else R.string.profile_settings_notification_off
        )
        binding.itemSettingsNotification.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "notification", null)
            NotificationsUtils.openPush(this)
        }
        binding.itemAccountManager.onClick {
            startActivity(AccountManagerActivity::class.java)
        }
        binding.itemFeedback.onClick {
            Nav.from(this).toUri("talvario://m.talvario.com/feedback_suggestions")
        }

        binding.itemPrivacySettings.onClick {
            startActivity(PrivacySettingsActivity::class.java)
        }
    }

    /**
     * Refreshes the label after the user returns from the system notification settings that
     * openPush opened.
     */
    override fun onResume() {
        super.onResume()
        binding.tvSettingsNotiOn.setText(
            if (NotificationsUtils.isNotificationEnabled(this)) R.string.profile_settings_notification_on else R.string.profile_settings_notification_off
        )
    }

    companion object {
        /**
         * Builds two rounded outlines with 2 dp strokes and 8 dp corners, a dark one for the
         * enabled state and a light grey one otherwise, matching the clear-cache text colors.
         * StateListDrawable also picks the first matching state, so the catch-all empty state must
         * be added after state_enabled.
         */
        fun clearBg(): Drawable {
            val enableDrawable = GradientDrawable()
            enableDrawable.setStroke(
                2.toDp(), 0xFF171C21.toInt()
            )
            enableDrawable.setCornerRadius(8.toDp().toFloat())
            val unEnableDrawable = GradientDrawable()
            unEnableDrawable.setStroke(
                2.toDp(),
                0xFFD4D7E1.toInt()
            )
            unEnableDrawable.setCornerRadius(8.toDp().toFloat())
            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(android.R.attr.state_enabled), enableDrawable)
            drawable.addState(intArrayOf(), unEnableDrawable)
            return drawable
        }
    }
}
