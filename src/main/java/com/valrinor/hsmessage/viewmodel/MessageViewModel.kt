/*
 * Publishes the message screen state as a StateFlow. requestTabConfig fetches the tab config and
 * the permission-tip flag, then replaces the current state with a copy holding both values.
 */
package com.valrinor.hsmessage.viewmodel

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.permission.NotificationPermission
import com.valrinor.hsmessage.repo.MessageTabRepo
import kotlinx.coroutines.flow.MutableStateFlow

class MessageViewModel : ViewModel() {

    private val _uiFlow = MutableStateFlow(UIState(null, false))
    val uiFlow = _uiFlow

    fun requestTabConfig() {
        val last = _uiFlow.value
        val response = MessageTabRepo.requestMessageListTab()
        // A null response sets tabConfig to null.
        _uiFlow.value = last.copy(
            tabConfig = response?.result, showPermissionTip = needShowPermissionTip()
        )
    }

    fun needShowPermissionTip(): Boolean {
        return if (NotificationPermission.hasPermission()){
            false
        } else {
            // With no permission, lastTipBeforeDays(7) decides whether the tip is shown.
            NotificationPermission.lastTipBeforeDays(7)
        }
    }

    data class UIState(
        val tabConfig: JSONObject?,
        val showPermissionTip: Boolean,
    )
}
