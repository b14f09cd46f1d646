/*
 * Runs an account-cancellation screen: a web view shows the cancellation page, a check call to the
 * login API reveals the submit area when it returns true, and submitting sends a chosen reason as
 * feedback before asking the login API to unregister. The lazily built binding is the shared
 * state, and every handler reads the current view state from it. Back presses unwind in steps:
 * first the submit area is hidden, then the web history is walked back, and only then does the
 * activity close.
 */
package com.valrinor.hsprofile.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.widget.HSConfirmDialog
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityUnRegisterAccountBinding
import com.valrinor.hsprofile.utils.FeedbackManager
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.commonview.xpopup.util.KeyboardUtils
import com.talvario.hsloginapi.IHSLoginApi
import com.uc.webview.export.WebChromeClient
import com.uc.webview.export.WebView
import kotlinx.coroutines.launch

class UnRegisterAccountActivity :BaseActivity() {

    // Inflated reflectively and set as the content view on first access
    val binding by lazy {
        (ActivityUnRegisterAccountBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityUnRegisterAccountBinding).also {
            // The first access to binding, in onCreate, is what attaches the layout to the
            // activity.
            setContentView(it.root)
        }
    }

    /**
     * Chosen in onCreate by environment: this one serves every environment except PRODUCT.
     */
    var URL_PRE = "https://pre-www.vendor.example/privacy-static/cancellation"
    var URL_PRD = "https://www.vendor.example/privacy-static/cancellation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivClose.onClick { onBackPressed() }
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(v: WebView?, progress: Int) {
                super.onProgressChanged(v, progress)
                // The bar stays visible while progress is below 100 and is removed once loading
                // reaches 100.
                binding.progress.visibility = if (progress < 100) View.VISIBLE else View.GONE
            }
        }

        // Any environment other than PRODUCT, including an unknown one, loads URL_PRE.
        val url = if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) URL_PRD
            else URL_PRE

        // Choosing radio5 focuses the free-text field, since that reason needs a description; any
        // other choice hides the keyboard.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            if (i == R.id.radio5) binding.etIssue.requestFocus()
            else KeyboardUtils.hideSoftInput(binding.etIssue)
        }
        binding.webview.loadUrl(url)

        binding.btnCheck.onClick { check() }
        binding.btnSubmit.onClick { submit() }
    }



    fun check() {
        lifecycleScope.launch {
            HSLoadingDialog.show()
            // Only a result equal to true reveals the submit area, so false or null leaves it
            // hidden; the loading dialog is hidden in both cases.
            val result = (ApiCenter.apiMap[IHSLoginApi::class.java] as IHSLoginApi).unRegisterCheck()
            if (result == true) next()
            HSLoadingDialog.hide()
        }
    }

    fun next() {
        binding.submitArea.visibility = View.VISIBLE
    }

    fun submit() {
        // An id of -1 means no reason is selected yet.
        if (binding.radioGroup.checkedRadioButtonId == -1) {
            HSToast.showShort(com.taobao.hsresource.R.string.hs_clear_account_reason)
            return
        }
        // Free text is required only for radio5; the other reasons may be submitted with an empty
        // field.
        if (binding.radioGroup.checkedRadioButtonId == R.id.radio5
            && binding.etIssue.text.isNullOrBlank()
        ) {
            HSToast.showShort(com.taobao.hsresource.R.string.hs_clear_account_reason_desc)
            return
        }

        HSConfirmDialog.Builder()
            .setTitle(stringRes(com.taobao.hsresource.R.string.hs_account_sure_to_clear))
            .setMessage(stringRes(com.taobao.hsresource.R.string.hs_account_no_again))
            .setConfirmText(stringRes(com.taobao.hsresource.R.string.hs_sure_clear_account))
            .setCancelText(stringRes(com.taobao.hsresource.R.string.common_global_cancel))
            .setOnConfirm {
                lifecycleScope.launch {
                    HSLoadingDialog.show()

                    val params = JSONObject()
                    // Read when the user confirms, not when submit was pressed, so it reflects the
                    // selection at that moment.
                    val id = binding.radioGroup.checkedRadioButtonId

                    // radio5 and any other unmatched id map to "Other".
                    val reason = when(id) {
                        R.id.radio0 -> "RedundantAccount"
                        R.id.radio1 -> "reason1"
                        R.id.radio2 -> "reason2"
                        R.id.radio3 -> "reason3"
                        R.id.radio4 -> "reason4"
                        else -> {"Other"}
                    }

                    params.put("deleteAccountReason", reason)

                    // The field's text is sent as the description for every reason, even when it
                    // is empty.
                    val result = FeedbackManager.feedback(
                        imageList = null,
                        description = binding.etIssue.text.toString(),
                        reasonType = "USER_LOG_OFF",
                        extras = params
                    )
                    // Unregistering starts only after the feedback call succeeds; on failure the
                    // toast is shown and the user may confirm again.
                    if (result) {
                        unRegister()
                    } else {
                        HSToast.showShort(com.taobao.hsresource.R.string.common_error_server_wrong_try_again)
                    }
                    HSLoadingDialog.hide()
                }
            }
            .setOnCancel {}.build(ActivityHelper.getCurrentActivity()).show()
    }

    /**
     * Launched in its own coroutine without checking the result, so the loading dialog in submit
     * is hidden without waiting for it.
     */
    fun unRegister() {
        lifecycleScope.launch {
            (ApiCenter.apiMap[IHSLoginApi::class.java] as IHSLoginApi).unRegister()
        }
    }

    override fun onBackPressed() {
        // A visible submit area is hidden first, so one press never skips straight past it to the
        // web history or to closing.
        if (binding.submitArea.visibility == View.VISIBLE) binding.submitArea.visibility = View.GONE
        else if (binding.webview.canGoBack()) binding.webview.goBack()
        else super.onBackPressed()
    }
}
