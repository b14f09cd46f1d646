/*
 * Holds the color swatches for a tonal pick screen and a paged list of models filtered by the
 * chosen colors. getColorLumpData parses the swatch JSON from saved state, puts an "all" entry
 * first and selects it. Each selection rewrites colorList and invalidates the repository, whose
 * factory builds a new paging source from the current colorList. Loaded models are merged with the
 * latest collect events before being wrapped as list items.
 */
package com.valrinor.hsmodel.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.alibaba.fastjson.JSON
import com.valrinor.hsmodel.ModelManager
import com.valrinor.hsmodel.api.ColorLump
import com.valrinor.hsmodel.api.ColorLumpUiState
import com.valrinor.hsmodel.api.toUiState
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.view.AddToBoardDialog
import com.valrinor.hsmodel.view.collection.TonalPickModelListPagingSource
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TonalPickViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The paging source factory reads this on every invalidation, so it must be assigned before
     * invalidate() is called.
     */
    private var colorList: List<String> = mutableListOf()

    private val _colorLumpFlow = MutableStateFlow<List<ColorLumpUiState>?>(null)
    val colorLumpFlow = _colorLumpFlow.asStateFlow()

    private val modelRepository by lazy {
        PagingDataRepository(viewModelScope) {
            // The "template_id" entry must be present in saved state, or the !! throws when a
            // source is built.
            TonalPickModelListPagingSource(
                savedStateHandle.get<String>("template_id")!!,
                colorList
            )
        }
    }

    val modelPagingFlow: Flow<PagingData<ModelListItemUiState>> by lazy {
        modelRepository.getPagingFlow(PagingConfig(20)).inject(
            viewModelScope,
            modelRepository.invalidateFlow,
            ModelManager.modelCollectEventFlow
        ) { data, list ->
            // Apply the latest collect state to the loaded models
            data.map { info ->
                list.find { it.id == info.id }?.let { event ->
                    info.copy(collected = event.collected, favoritesId = event.favoritesId)
                } ?: info
            }
        }.map { pagingData ->
            pagingData.map<ModelInfo, ModelListItemUiState> { info ->
                ModelListItemUiState.Model(info) { model ->
                    viewModelScope.launch {
                        // Both listener callbacks are empty, so this screen does nothing of its
                        // own on cancel or success.
                        ModelManager.collectModel(model, object : AddToBoardDialog.Listener {
                            override fun onCancel() {}

                            override fun onSuccess() {}
                        }, "parameter_list")
                    }
                }
            }
        }
    }

    fun getColorLumpData() {
        viewModelScope.launch {
            val str = savedStateHandle.get<String>("str_color_lump")
            // Null or empty input leaves colorLumpFlow at null, so no swatches show and no load is
            // started.
            if (!str.isNullOrEmpty()) {
                val colorLumpUiStates = mutableListOf<ColorLumpUiState>()
                colorLumpUiStates.add(
                    ColorLump("", 0.0).toUiState(isAll = true) {
                        onSelect(it)
                    }
                )
                colorLumpUiStates.addAll(JSON.parseArray(str, ColorLump::class.java).map {
                    it.toUiState(false) { uiState -> onSelect(uiState) }
                })
                _colorLumpFlow.value = colorLumpUiStates.toList()
                // Selecting index 0 right after publishing marks the "all" entry and starts the
                // first load with every color.
                _colorLumpFlow.value?.get(0)?.onSelect?.invoke(_colorLumpFlow.value!![0])
            }
        }
    }

    private fun onSelect(uiState: ColorLumpUiState) {
        _colorLumpFlow.value = _colorLumpFlow.value?.map {
            // Selection is matched by color, so entries sharing a color are selected together.
            it.copy(selected = it.color == uiState.color)
        }

        // A null list passes this check; only an empty list stops the reload.
        if (_colorLumpFlow.value?.isEmpty() == true) {
            return
        }

        viewModelScope.launch {
            val str = savedStateHandle.get<String>("str_color_lump")
            // Example: picking a swatch with color C sets colorList to [C], while the "all" entry
            // parses the JSON again and takes all its colors.
            colorList = if (uiState.isAll) {
                JSON.parseArray(str, ColorLump::class.java).map { it.color }
            } else {
                listOf(uiState.color)
            }
            try {
                // Any exception thrown by invalidation is caught and dropped.
                modelRepository.invalidate()
            } catch (e: Exception) {
            }
        }
    }

    companion object
}
