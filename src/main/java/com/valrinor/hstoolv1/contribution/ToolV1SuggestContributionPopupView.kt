package com.valrinor.hstoolv1.contribution

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valrinor.hstool.ToolContributeManager
import com.valrinor.hstoolv2.databinding.LayoutToolV1SuggestContributionBinding
import com.talvario.android.common.appScope
import com.talvario.android.common.onClick
import com.taobao.hsresource.R
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch

/**
 * After a design is saved in the old tool that was opened for a contest: offers to enter it. Enter
 * submits the design to the contest kept as pending for it; Finish closes and leaves the pending
 * entry for later.
 */
class ToolV1SuggestContributionPopupView(
    context: Context,
    private val designId: String
) : BasePopupView(context) {

    val binding = LayoutToolV1SuggestContributionBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvTip.text = context.getString(R.string.tool_contribute_suggest_tip)
        binding.tvContribution.onClick {
            dismiss()
            appScope.launch {
                // The pending contest may have ended meanwhile; then nothing is submitted.
                val extras = ToolContributeManager.getValidPendingContributeContestExtras(designId)
                    ?: return@launch
                // caseFrom 1: entered from the old tool after saving.
                ToolContributeManager.contribution(designId, extras.id, 1)
            }
        }
        binding.tvFinish.onClick {
            dismiss()
        }
    }
}
