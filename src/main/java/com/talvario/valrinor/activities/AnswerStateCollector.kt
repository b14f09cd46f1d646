/*
 * Tracks the current answer selection. The start button is enabled only while an answer is chosen,
 * and each non-null choice is logged as a click event with the user, answer, app version and
 * question type.
 */
package com.talvario.valrinor.activities

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.talvario.appinfo.AppPackageInfo
import com.talvario.valrinor.beans.AnswersClusterUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 答案选择变化监听
 */
class AnswerStateCollector(
    private val activity: QuestionnaireActivity,
) : FlowCollector<AnswersClusterUiState?> {
    override suspend fun emit(value: AnswersClusterUiState?) {
        activity.binding.btnStart.apply {
            // A null value means no answer is selected, so the button stays disabled until one is
            // picked.
            isEnabled = value != null
        }
        value?.let {
            // Tracking runs only for non-null values, so clearing the selection is never logged.
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "user_tag_answer_click",
                mapOf(
                    "user_id" to activity.uid,
                    "answer_id" to value.id,
                    "version_id" to AppPackageInfo.getAppVersion(),
                    "question_type" to activity.viewModel.questionType.value,
                )
            )
        }
    }
}
