package com.valrinor.hstoolv1.contribution

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hstoolv2.databinding.LayoutToolV1ContributionSuccessBinding
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.taobao.hsresource.R
import com.lxj.xpopup.core.BasePopupView

/**
 * Says that a design made in the old tool is now in the contest. "Check my design" opens the
 * user's own profile (where the entered designs are); OK closes.
 */
class ToolV1ContributionSuccessPopupView(
    context: Context,
    private val contestInfoModel: ContestInfoModel
) : BasePopupView(context) {

    val binding = LayoutToolV1ContributionSuccessBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvContributeSuccessDesc.text =
            context.getString(R.string.tool_contribute_success_desc, contestInfoModel.title ?: "")
        binding.tvCheckMyDesign.onClick {
            dismiss()
            (ApiCenter.apiMap[IHSProfileRouter::class.java] as? IHSProfileRouter)?.toMyProfile(context, true)
        }
        binding.tvOk.onClick {
            dismiss()
        }
    }
}
