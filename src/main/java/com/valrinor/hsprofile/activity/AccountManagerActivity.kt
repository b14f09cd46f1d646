/*
 * Shows an account management screen with a close button and a delete-account row. Tapping the row
 * records an analytics click, then opens a logoff web page: the production URL when the current
 * environment is PRODUCT, and the pre URL for any other environment.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsprofile.databinding.ActivityAccountManagerBinding
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseActivity
import com.taobao.android.nav.Nav

class AccountManagerActivity : BaseActivity() {
    // Inflated on first access and set as the activity's content view.
    val binding: ActivityAccountManagerBinding by lazy {
        val binding = ActivityAccountManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }
    private val PRD_UN_REGISTER_URL = "https://www.homedesign.example/logoff"
    private val PRE_UN_REGISTER_URL = "https://pre-www.homedesign.example/logoff"

    /**
     * Reading binding here runs its lazy block, so the content view is set before the click
     * listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.onClick {
            finish()
        }
        binding.itemUnRegister.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("profile_setting", "click_delete_account", null)
            Nav.from(this@AccountManagerActivity)
                .toUri(
                    if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) PRD_UN_REGISTER_URL else PRE_UN_REGISTER_URL
                )
        }
    }
}
