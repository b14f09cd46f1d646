/*
 * Runs the email sign-in screen: account and password boxes, a show-password toggle, a
 * forgot-password popup, and two ways to leave for sign-up. Text watchers copy the trimmed input
 * into two fields and keep the sign-in button enabled only while both boxes hold text. A click
 * checks the copies and hands them to the presenter in a coroutine tied to the fragment's
 * lifecycle. The presenter answers through the UI callbacks (failure, reset result, activation).
 * The fragment also registers itself with HSLogin as a login-state listener from onActivityCreated
 * until onDestroy.
 */
package com.talvario.valrinor.fragments

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.LoginPageRegChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.appinfo.AppConfig
import com.talvario.base.components.BaseMVPFragment
import com.talvario.commonview.CommonWidgetManager
import com.talvario.commonview.xpopup.core.BasePopupView
import com.talvario.valrinor.HSLogin
import com.talvario.valrinor.R
import com.talvario.valrinor.activities.HSAccountLoginActivity
import com.talvario.valrinor.activities.HSLoginPortalActivity
import com.talvario.valrinor.activities.HSRegisterActivity
import com.talvario.valrinor.activities.QuestionnaireActivity
import com.talvario.valrinor.beans.HSForgetPasswordVO
import com.talvario.valrinor.databinding.LayoutAccountLoginBinding
import com.talvario.valrinor.dialogs.ActiveDialog
import com.talvario.valrinor.dialogs.ForgetPwdDialog
import com.talvario.valrinor.presenters.HSAccountLoginPresenter
import com.talvario.valrinor.ui.HSAccountLoginUI
import com.talvario.valrinor.utils.HSLoginBroadcastUtil
import com.talvario.hsloginapi.ILoginStateChangeListener
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R as HsR
import kotlinx.coroutines.launch

class HSAccountLoginFragment : BaseMVPFragment<HSAccountLoginPresenter, HSAccountLoginUI>(), HSAccountLoginUI,
    ILoginStateChangeListener, ForgetPwdDialog.CustomDialogClickListener {
    /**
     * Assigned in onCreateView before initViews runs; any listener touching it before inflation
     * would throw.
     */
    lateinit var binding: LayoutAccountLoginBinding
    /**
     * Trimmed copies of the two boxes, null until a watcher first fires; they live on the
     * fragment, so initViews writes them back into a freshly inflated view.
     */
    private var mTxtAccount: String? = null
    private var mTxtPassword: String? = null
    /**
     * False means the password is masked; each toggle click swaps the transformation first and
     * flips this afterwards.
     */
    private var mPwdVisible = false
    /**
     * Kept so hideForgetPwdDialog can dismiss the open popup; null when none is showing.
     */
    private var mForgetPwdDialog: BasePopupView? = null
    override fun createPresenter(): HSAccountLoginPresenter {
        return HSAccountLoginPresenter()
    }

    override fun getUi(): HSAccountLoginUI {
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LayoutAccountLoginBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unregister in onDestroy so HSLogin does not keep calling a destroyed
        // fragment.
        HSLogin.getInstance().registerLoginListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        HSLogin.getInstance().unregisterLoginListener(this)
    }

    fun initViews() {
        binding.portalBtnBack.onClick {
            activity?.finish()
        }

        binding.hsLoginBtnClear.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("sign_email_sign_in", "click_reset", null)
            binding.editTextUserNameSignIn.setText("")
        }

        binding.hsLoginPwdBtnVisibility.onClick {
            // Swapping the transformation method resets the text display and can move the cursor,
            // so the end of the selection is saved here and restored after the swap.
            val selection = binding.editTextPasswordSignIn.selectionEnd

            if (mPwdVisible) {
                binding.hsLoginPwdBtnVisibility.setImageResource(R.drawable.ic_visibility_off)
                binding.editTextPasswordSignIn.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                AnalyticsUtils.getInstance()
                    .trackClickEvent("sign_email_sign_in", "click_show_password", null)
                binding.hsLoginPwdBtnVisibility.setImageResource(R.drawable.ic_visibility)
                binding.editTextPasswordSignIn.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            binding.editTextPasswordSignIn.setSelection(selection)
            mPwdVisible = !mPwdVisible
        }

        // Makes the account box focusable even by touch and gives it focus on entry.
        binding.editTextUserNameSignIn.isFocusable = true
        binding.editTextUserNameSignIn.isFocusableInTouchMode = true
        binding.editTextUserNameSignIn.requestFocus()
        binding.editTextUserNameSignIn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mTxtAccount = s.toString().trim { it <= ' ' }
                // INVISIBLE rather than GONE keeps the clear button's space in the layout while it
                // is hidden.
                binding.hsLoginBtnClear.visibility =
                    if (mTxtAccount!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                updateActionButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Setting the saved text fires the watcher above, which refreshes the clear button and the
        // sign-in button.
        binding.editTextUserNameSignIn.setText(mTxtAccount)
        binding.editTextPasswordSignIn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mTxtPassword = s.toString().trim { it <= ' ' }
                updateActionButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.editTextPasswordSignIn.setText(mTxtPassword)

        binding.btnSendSignIn.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("sign_email_sign_in", "click_sign_in", null)
            // The checks use the trimmed copies in order, email first: a box holding "   " enables
            // the button (raw text is non-empty) but trims to "", so it fails here or, for the
            // password, at the length check.
            if (!Patterns.EMAIL_ADDRESS.matcher(mTxtAccount).matches()) {
                CommonWidgetManager.defaultToastKit().showLong(resources.getString(HsR.string.account_login_email_warning))
            } else if (mTxtPassword!!.length < 1) {
                CommonWidgetManager.defaultToastKit().showLong(resources.getString(HsR.string.account_login_password_warning))
            } else {
                // Clears an earlier failure before the new attempt; onLoginFailed shows it again
                // if this one fails too.
                binding.errorHint.visibility = View.GONE
                lifecycleScope.launch {
                    presenter.doLogin(mTxtAccount, mTxtPassword)
                }
            }
        }

        binding.register.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("sign_email_sign_in", "click_sign_up", null)
            Nav.from(activity).toUri("talvario://m.talvario.com/register")
        }
        // Long-press opens the debug page only when AppConfig.debugToolEnable() allows it; any
        // throwable is swallowed, and returning true consumes the long press so the normal click
        // does not also fire.
        binding.register.setOnLongClickListener {
            try {
                if (AppConfig.debugToolEnable()) {
                    Nav.from(activity).toUri("talvario://m.talvario.com/debug")
                }
            } catch (e: Throwable) {
            }
            true
        }

        binding.textViewForgot.onClick {
            AnalyticsUtils.getInstance()
                .trackClickEvent("sign_email_sign_in", "click_forget_password", null)
            showForgetPwdDialog()
        }
        // The underline spans the whole label, from index 0 to its length.
        val signUp = getString(R.string.account_sign_up)
        val content = SpannableString(signUp)
        content.setSpan(UnderlineSpan(), 0, signUp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSignUp.text = content
        // Unlike the register button, which navigates by URI, this closes the host activity and
        // posts LoginPageRegChangeEvent on the bus for whoever switches to the sign-up page.
        binding.tvSignUp.setOnClickListener {
            AnalyticsUtils.getInstance()
                .trackClickEvent("sign_email_sign_in", "click_sign_up", null)
            activity?.finish()
            HSBus.post(LoginPageRegChangeEvent())
        }
        updateActionButtonState()
    }

    /**
     * Reads the raw box text, not the trimmed fields, so whitespace alone enables the button.
     */
    fun updateActionButtonState() {
        binding.btnSendSignIn.isEnabled =
            !TextUtils.isEmpty(binding.editTextUserNameSignIn.text) && !TextUtils.isEmpty(
                binding.editTextPasswordSignIn.text
            )
    }

    override fun onLoginSucced() {

    }

    /**
     * Under the usual precedence of && over ||, the not-finishing check applies only to
     * HSAccountLoginActivity; the other three activity types are finished whenever they host this
     * fragment.
     */
    override fun onLoginSucceed() {
        //如果登录的页面来自外部页面，登录后关闭登录页
        if ((activity != null && !requireActivity().isFinishing && activity is HSAccountLoginActivity)
            || activity is HSLoginPortalActivity || activity is HSRegisterActivity || activity is QuestionnaireActivity
        ) {
            requireActivity().finish()
        }
    }

    /**
     * Shows the error in the inline hint instead of a toast.
     */
    override fun onLoginFailed() {
        binding.errorHint.text = stringRes(HsR.string.account_login_error)
        binding.errorHint.visibility = View.VISIBLE
    }

    override fun onLogout() {

    }

    /**
     * The forgot-password popup is dismissed first so the success alert is not stacked over it.
     */
    override fun onResetPwdSucceed() {
        hideForgetPwdDialog()
        showSucceedDialog()
    }

    /**
     * An empty message from the presenter falls back to a fixed English text.
     */
    override fun onResetPwdFailed(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonWidgetManager.defaultToastKit().showLong(errorMsg);
        } else {
            CommonWidgetManager.defaultToastKit().showLong("send failed!");
        }
    }

    /**
     * Reads the boxes directly rather than the fields: the email is trimmed the same way the
     * watcher trims it, while the password is passed exactly as typed.
     */
    override fun toActive() {
        val email = binding.editTextUserNameSignIn.text.toString().trim { it <= ' ' }
        ActiveDialog.startByPWD(
            activity,
            email,
            binding.editTextPasswordSignIn.text.toString(),
            ActiveCallback()
        )
    }


    /**
     * Keeps the popup returned by show, replacing any earlier reference, and registers this
     * fragment as the dialog's click listener.
     */
    fun showForgetPwdDialog() {
        mForgetPwdDialog =
            ForgetPwdDialog.show(activity, this)
    }

    fun hideForgetPwdDialog() {
        mForgetPwdDialog?.dismiss()
        mForgetPwdDialog = null
    }

    /**
     * The alert can be dismissed by back or outside tap, and its only button just dismisses it.
     */
    fun showSucceedDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(stringRes(HsR.string.account_dialog_send_code_succeed_title))
        builder.setMessage(stringRes(HsR.string.account_dialog_send_code_succeed_content))
        builder.setCancelable(true)
        builder.setPositiveButton(stringRes(HsR.string.account_dialog_send_code_succeed_ok)) { di, _ ->
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Called by ForgetPwdDialog with the entered details; the reset request runs in a coroutine
     * that is cancelled if the fragment's lifecycle ends.
     */
    override fun onClick(forgetPasswordVO: HSForgetPasswordVO) {
        lifecycleScope.launch {
            presenter.doForgetPassword(forgetPasswordVO)
        }
    }

    /**
     * Told by the activation dialog: an activated account is signed in, so the sign-in is announced
     * as after a password sign-in (HSLogin then tells its listeners, and this page closes); a
     * cancelled activation leaves the page open.
     */
    inner class ActiveCallback : ActiveDialog.ActiveListener {
        override fun onSuccess() {
            HSLoginBroadcastUtil.sendLoginSucceedBroadcast()
        }

        override fun onCancel() {
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write HSAccountLoginFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(): HSAccountLoginFragment {
            return HSAccountLoginFragment()
        }
    }
}
