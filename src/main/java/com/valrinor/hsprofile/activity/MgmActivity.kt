package com.valrinor.hsprofile.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.ActivityMgmBinding
import com.valrinor.hsprofile.fragment.MgmInvitedListFragment
import com.valrinor.hsprofile.model.MgmViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils
import kotlinx.coroutines.launch

/**
 * The referral (MGM) page of the signed-in user (route mgmPageDetail): the user's own invite
 * code to copy or share, how many friends it brought and the coins left to claim gifts with, the
 * list of invited friends, and, while the server still allows it, a box to enter the code of the
 * friend who invited the user. The page's texts come from the server's resource (MgmContentCollector).
 */
class MgmActivity : BaseActivity() {

    /**
     * Shows the invite box whatever the server says, with a toast of the first page's size.
     */
    var DEBUG_MODE = false

    val binding: ActivityMgmBinding by lazy {
        MgmActivityBindingFactory(this, true).invoke() as ActivityMgmBinding
    }

    val viewModel: MgmViewModel by ViewModelLazy(
        MgmViewModel::class,
        MgmActivityViewModelStoreLambda(this),
        MgmActivityViewModelFactoryLambda(this)
    )

    lateinit var invitedListFragment: MgmInvitedListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
        invitedListFragment = MgmInvitedListFragment.newInstance(uid)
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMgmInvitedListContainer, invitedListFragment, "MgmInvitedList")
            .commitAllowingStateLoss()

        binding.ivFollowingClose.onClick { finish() }
        binding.tvCopy.onClick { copyCode() }
        binding.tvShare.onClick { shareCode() }
        binding.tvSubmit.onClick { submit(binding.etInput) }
        binding.tvRootSubmit.onClick { submit(binding.etRootInput) }
        binding.llClaimGifts.onClick {
            NavUtils.nav(this, "talvario://m.talvario.com/mgmPageClaimGifts")
        }

        lifecycleScope.launch { viewModel.mgmCodeFlow.collect { binding.tvMgmCode.text = it } }
        lifecycleScope.launch { viewModel.resAppMgmFlow.collect(MgmContentCollector(this@MgmActivity)) }
        lifecycleScope.launch { viewModel.queryMgmCountFlow.collect(MgmCountCollector(this@MgmActivity)) }
        lifecycleScope.launch { viewModel.applyMgmCodeFlow.collect(MgmCloseCollector(this@MgmActivity)) }
        lifecycleScope.launch {
            viewModel.checkMgmCodeFlow.collect(MgmBottomVisibilityCollector(this@MgmActivity))
        }

        viewModel.initMgm(uid)
        viewModel.checkMgmCode()
    }

    private fun submit(input: EditText) {
        viewModel.submit(input.text?.toString()?.trim().orEmpty())
    }

    private fun copyCode() {
        val code = viewModel.mgmCodeFlow.value
        if (TextUtils.isEmpty(code)) {
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("mgmCode", code))
        HSToast.showShort(code)
    }

    private fun shareCode() {
        val code = viewModel.mgmCodeFlow.value
        if (TextUtils.isEmpty(code)) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, code)
        }
        startActivity(Intent.createChooser(intent, null))
    }
}
