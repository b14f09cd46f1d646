/*
 * One contest row: the binding is inflated without attaching it to the parent, and placeholders
 * and 12 dp round corners are set once. Each setData call then sets the tool limit, selection
 * mark, title, cover, status and design count from the model, so a reused row shows the new
 * contest's values.
 */
package com.valrinor.hsdesign.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valrinor.hscontestapi.interf.IContestItemView
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hsdesign.databinding.HsLayoutItemContestBinding
import com.valrinor.hsdesigncore.utils.setOssImageUrl
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.toDp
import com.talvario.appinfo.AppGlobals
import com.talvario.utils.ImageUtils

/**
 * One contest row of the contest lists: cover, title, design count, status and the submit button.
 */
class ContestItemView(parent: ViewGroup) : IContestItemView {

    /**
     * The root is not attached here; whoever shows the row adds view to its parent.
     */
    val binding: HsLayoutItemContestBinding = HsLayoutItemContestBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    init {
        val r12 = 12.toDp()
        binding.image.setDefaultPlaceHolder()
        binding.imgBar.setDefaultPlaceHolder()
        ImageUtils.setImageRoundFeature(binding.image, r12, r12, r12, r12)
    }

    override fun setData(contestInfoModel: ContestInfoModel, selected: Boolean) {
        // The tool-limit mark shows only when the contest requires the web tool.
        val isOnlyWeb: Boolean = ContestInfoModel.ToolRequirement.ONLY_WEB == contestInfoModel.toolRequirement
        binding.ivToolLimit.visibility = if (isOnlyWeb) View.VISIBLE else View.GONE
        binding.selected.visibility = if (selected) View.VISIBLE else View.GONE
        binding.tvName.text = contestInfoModel.title
        // A contest without images clears the previous contest's cover.
        binding.image.setOssImageUrl(contestInfoModel.images?.firstOrNull())
        binding.statusView.bindContest(
            contestInfoModel.id, contestInfoModel.status, contestInfoModel.startTime,
            contestInfoModel.endTime
        )
        // The count is put into the format string as text.
        binding.tvCount.text = AppGlobals.getApplication().getString(
            com.taobao.hsresource.R.string.design_count_format, "${contestInfoModel.designCount}"
        )
    }

    override val view: View
        get() = binding.root
}
