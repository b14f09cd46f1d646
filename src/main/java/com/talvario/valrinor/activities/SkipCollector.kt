/*
 * Calls the activity's skip whenever true is emitted, and ignores false.
 */
package com.talvario.valrinor.activities

import kotlinx.coroutines.flow.FlowCollector

/**
 * 跳过监听
 */
class SkipCollector(
    private val activity: QuestionnaireActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.skip()
        }
    }
}
