/*
 * Shows a previously used account (avatar and name) and lets the user sign in again with it or go
 * back to the normal sign-in options. newInstance packs avatar, name and loginType into the
 * arguments, and initView reads them back to fill the views and wire the buttons. An "email" type
 * goes to the presenter's account login with credentials from HSHistoryLogin, while social types
 * are handed to the enclosing HSLoginPortalFragment. Declining, a missing type and a presenter
 * failure (onFail) all end in notMe, which asks that portal ancestor to hide this view and show
 * the social options.
 */
package com.talvario.valrinor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppConfig
import com.talvario.base.components.BaseMVPFragment
import com.talvario.base.utils.FragmentHelper
import com.talvario.valrinor.HSHistoryLogin
import com.talvario.valrinor.databinding.HsFragmentHistoryLoginBinding
import com.talvario.valrinor.presenters.HistoryLoginPresenter
import com.talvario.valrinor.ui.IHistoryLogin
import com.talvario.utils.DimensionUtil
import com.talvario.utils.ImageUtils
import kotlinx.coroutines.launch

class HSHistoryLoginFragment : BaseMVPFragment<HistoryLoginPresenter, IHistoryLogin>(),
    IHistoryLogin {

    /**
     * Assigned in onCreateView before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HsFragmentHistoryLoginBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HsFragmentHistoryLoginBinding.inflate(inflater, container, false)
        // Must come after inflation because initView reads views from binding.
        initView()
        return binding.root
    }

    fun initView() {
        // 图片圆角
        ImageUtils.setImageRoundFeature(binding.imgAvatar, DimensionUtil.dip2px(48F))
        // Without arguments (not built through newInstance) only the avatar rounding is applied
        // and no click handlers are set.
        if (arguments == null) {
            return
        }
        val avatarUrl = requireArguments().getString("avatar")
        val name = requireArguments().getString("name")
        val type = requireArguments().getString("loginType")
        // A null loginType leaves nothing to resume, so the portal's default options are shown
        // straight away.
        if (type == null) {
            notMe()
            return
        }
        binding.imgAvatar.setImageUrl(avatarUrl)
        binding.tvName.text = name
        binding.login.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("login_as_me", "click", null);
            // Any other type value is still tracked as a click but starts no login.
            when (type) {
                "email" -> {
                    // The credentials come from HSHistoryLogin, not from this fragment's
                    // arguments.
                    login(HSHistoryLogin.getHistoryLoginEmail(), HSHistoryLogin.getHistoryLoginPwd())
                }

                "google", "twitter", "facebook" -> loginBySNS(type)
            }
        }
        binding.notMe.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("login_as_me", "other_click", null);
            notMe()
        }
        if (AppConfig.debugToolEnable()) {
            binding.imgAvatar.onClick {
            }
        }
    }

    fun login(email: String?, password: String?) {
        //发送登录请求
        lifecycleScope.launch {
            presenter.loginByAccount(
                email, password
            )
        }
    }

    fun notMe() {
        /**
         * 回到登录界面，显示third-party-login-bar
         */
        val loginPortal = FragmentHelper.findAncestor(
            this, HSLoginPortalFragment::class.java
        )
        // Does nothing when the fragment is not hosted under an HSLoginPortalFragment.
        loginPortal?.let {
            //隐藏当前样式
            it.hideHistoryLogin()
            //展示最初样式
            it.showSns()
        }
    }

    fun loginBySNS(loginType: String) {
        val loginPortal = FragmentHelper.findAncestor(
            this, HSLoginPortalFragment::class.java
        ) ?: return
        // The portal performs the social sign-in; this fragment only forwards the type.
        loginPortal.loginBySNS(loginType)
    }

    companion object {
        /**
         *
         * @param avatar 头像url
         * @param name 昵称
         * @param loginType 登录类型：{email(邮箱登录) google facebook twitter}
         */
        @JvmStatic
        fun newInstance(
            avatar: String?, name: String?, loginType: String?
        ): Fragment {
            return HSHistoryLoginFragment().apply {
                // These keys must match the ones read in initView.
                arguments = Bundle().apply {
                    putString("avatar", avatar)
                    putString("name", name)
                    putString("loginType", loginType)
                }
            }
        }
    }

    override fun createPresenter(): HistoryLoginPresenter = HistoryLoginPresenter()

    override fun onFail() {
        // A failed login falls back to the portal's sign-in options, the same as tapping "not me".
        notMe()
    }

    override fun getUi(): IHistoryLogin {
        return this
    }

}
