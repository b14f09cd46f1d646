/*
 * Builds a paged list of home designs in which the user can pick up to ten items in edit mode and
 * request a re-render of one design. Each paged item gets two callbacks: a selection toggle that
 * edits selectList and announces the new selection and count on HSBus, and a re-render action. Bus
 * handlers set up in init switch edit mode, change the filter type that the data source reads
 * through a lambda, and submit the current selection. selectList is shared between the paging
 * callbacks and these handlers.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ChooseMediaChangeAdapterStatusEvent
import com.allemex.businessimpl.common.event.ChooseMediaChangeStatusEvent
import com.allemex.businessimpl.common.event.ChooseMediaCountEvent
import com.allemex.businessimpl.common.event.ChooseMediaEvent
import com.allemex.businessimpl.common.event.ChooseMediaSubmitEvent
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesignapi.event.ChooseMediaOverEvent
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData
import com.valrinor.hsdesignapi.model.MyHomeDesignUiState
import com.valrinor.hsdesignapi.model.toFullUiState
import com.valrinor.hsprofile.datasource.ChooseUploadMediaDataSource
import com.valrinor.hsprofile.request.RenderRetryRequest
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChooseUploadMediaListViewModel(private val savedStateHandle: SavedStateHandle) : BasePagingViewModel<MyHomeDesignUiState>() {
    var editMode: Boolean = false
    var selectedValue: Int = 0
    val selectList = mutableListOf<MyHomeDesignUiState>()

    /**
     * The lambda lets the data source read selectedValue when it loads rather than at
     * construction, so changing it and then calling onInvalidate reloads with the new type.
     */
    private val dataSources =
        ChooseUploadMediaDataSource(savedStateHandle.get("DESIGN_ID"), viewModelScope, {
            selectedValue
        })

    override val pagingFlow: Flow<PagingData<MyHomeDesignUiState>> =
        dataSources.flow.map { pagingData ->
            pagingData.map { data ->
                data.toFullUiState(
                    { ui, selected ->
                        val selectData = selectList.find { it.data.uid == ui.data.uid }
                        if (selected) {
                            // The limit check runs before the duplicate check, so with ten items
                            // selected even re-selecting a listed one shows the toast and changes
                            // nothing.
                            if (selectList.size >= 10) {
                                HSToast.showShort(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.app_view_select_items1, "10"))
                                return@toFullUiState
                            }
                            if (selectData == null) {
                                selectList.add(ui)
                                selectListHsBusFun()
                            }
                        } else if (selectData != null) {
                            selectList.remove(selectData)
                            selectListHsBusFun()
                        }
                    },
                    {
                        reRenderDesign(data)
                    })
            }
        }

    init {
        HSBus.busImpl.bus.filterIsInstance<ChooseMediaChangeStatusEvent>().onEach {
            editMode = it.editMode
            // Leaving edit mode drops every selection and posts a count of zero out of ten.
            if (!it.editMode) {
                selectList.clear()
                HSBus.post(ChooseMediaCountEvent(selectList.size, 10))
            }
            HSBus.post(ChooseMediaChangeAdapterStatusEvent(it.editMode))
        }.launchIn(viewModelScope)

        HSBus.busImpl.bus.filterIsInstance<ChooseMediaEvent>().onEach {
            selectedValue = it.type
            dataSources.onInvalidate()
        }.launchIn(viewModelScope)

        // Submission posts the same event as selectListHsBusFun but no count event.
        HSBus.busImpl.bus.filterIsInstance<ChooseMediaSubmitEvent>().onEach {
            val list = selectList.map { it.data }
            val myListData = MyHomeDesignListSuggestData(
                result = list
            )
            HSBus.post(ChooseMediaOverEvent(myListData))
        }.launchIn(viewModelScope)
    }

    /**
     * Posts the selected designs' data in selection order, then the count against the fixed
     * maximum of ten.
     */
    fun selectListHsBusFun() {
        val list = selectList.map { it.data }
        val myListData = MyHomeDesignListSuggestData(
            result = list
        )
        HSBus.post(ChooseMediaOverEvent(myListData))
        HSBus.post(ChooseMediaCountEvent(selectList.size, 10))

    }

    fun reRenderDesign(data: MyHomeDesignData) {
        viewModelScope.launch {
            try {
                // The finally block hides the dialog on success, on the debug return and on any
                // failure.
                HSLoadingDialog.show()
                if (RERENDER_DEBUG_MODE) {
                    dataSources.onReRender(data.uid.orEmpty())
                    return@launch
                }
                val response: IMtopResponse = RenderRetryRequest(data.uid).sendRaw()
                // Success needs both API success and a true result field; anything else throws and
                // ends in the generic error toast.
                response.takeIf {
                    it.isApiSuccess() && it.data.getBooleanValue("result")
                } ?: throw IllegalStateException()
                // Invalidating reloads the list so the design's new state is fetched.
                dataSources.onInvalidate()
            } catch (e: Throwable) {
                // Two server error codes get specific toasts; every other throwable, including the
                // IllegalStateException above, shows the generic retry message.
                if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_OPERATION_FREQUENT") {
                    CommonWidgetManager.defaultToastKit()
                        .showShort(com.taobao.hsresource.R.string.fail_frequentoperation.stringRes())
                } else if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_RENDER_TIME_HAS_REACHED_LIMIT_CONCURRENT") {
                    CommonWidgetManager.defaultToastKit()
                        .showShort(com.taobao.hsresource.R.string.fail_time.stringRes())
                } else {
                    CommonWidgetManager.defaultToastKit()
                        .showShort(com.taobao.hsresource.R.string.common_error_server_wrong_try_again.stringRes())
                }
            } finally {
                HSLoadingDialog.hide()
            }
        }
    }

    fun enqueueImgListPolling() {
        // Reads DESIGN_ID again from the saved state, the same key used to build the data source.
        dataSources.onStartImageListPolling(savedStateHandle.get("DESIGN_ID"))
    }

    companion object {
        // When set, re-rendering is done through the data source instead of the server request.
        val RERENDER_DEBUG_MODE = false
    }
}
