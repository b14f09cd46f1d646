/*
 * Loads the publish config once, when the view model is created, in viewModelScope. It keeps the
 * full content privately and exposes only a filtered tag list. tagListFlow stays null until
 * loading finishes, and it also stays null if the config or its data is null or empty.
 */
package com.valrinor.hscommunity.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrinor.hsdesigncore.bean.PublishConfigContent
import com.valrinor.hsdesigncore.bean.PublishConfigData
import com.valrinor.hsdesigncore.manager.PublishConfigManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PublishCollectViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
   private val _publishConfigContent = MutableStateFlow<PublishConfigContent?>(null)
    private val publishConfigContent = _publishConfigContent.asStateFlow()

    private val _tagListFlow = MutableStateFlow<List<PublishConfigData>?>(null)
    val tagListFlow: StateFlow<List<PublishConfigData>?> = _tagListFlow.asStateFlow()
    init {
        viewModelScope.launch {
            PublishConfigManager.getPublishConfig().let {
                _publishConfigContent.value = it
                it?.data?.takeIf { it.isNotEmpty() }?.let {
                    // Entries are kept only when their tagId is positive and their bizType is 8. A
                    // null or zero tagId is dropped. If every entry is filtered out, the flow
                    // holds an empty list, not null.
                    _tagListFlow.value = it.filter { data -> data.tagId?.let { id -> id > 0 } == true && data.bizType == 8 }
                }
            }
        }
    }
}
