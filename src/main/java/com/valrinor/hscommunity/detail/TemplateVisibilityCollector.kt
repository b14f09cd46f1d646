/*
 * Shows the AI copilot entry when the current design detail has a templateId, and the text input
 * otherwise, so exactly one of the two is visible.
 */
package com.valrinor.hscommunity.detail

import android.text.TextUtils
import androidx.core.view.isVisible
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查模板存在性并控制 tvAiCopilot / tvInput 互斥显隐的 FlowCollector。
 */
class TemplateVisibilityCollector(private val activity: RealTopicDetailActivity) : FlowCollector<DesignDetailInfo?> {
    override suspend fun emit(value: DesignDetailInfo?) {
        // Uses the flow's current value rather than the emitted one. A null detail or an empty
        // templateId counts as no template.
        val currentDetail = activity.viewModel.designDetailFlow.value
        val hasTemplate = !TextUtils.isEmpty(currentDetail?.templateId)
        activity.binding.tvAiCopilot.isVisible = hasTemplate
        activity.binding.tvInput.isVisible = !hasTemplate
    }
}
