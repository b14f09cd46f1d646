/*
 * Holds questionnaire screen state in state flows. initQuestionnaire loads the questionnaire
 * resource on the IO dispatcher, reports the call to a monitor, parses the JSON and publishes the
 * first question's type, title and answer options. Each answer's onSelect callback rebuilds the
 * list so that only entries with the tapped id are marked selected, then stores that entry as the
 * selection. occupationUpdate sends the chosen purposes behind a loading dialog and sets skip when
 * the server returns result true. A failed load sets answers to null, and a failed submit shows a
 * server-error toast.
 */
package com.talvario.valrinor.vm

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.talvario.valrinor.beans.AnswersClusterUiState
import com.talvario.valrinor.beans.QuestionnaireResponse
import com.talvario.valrinor.requests.OccupationUpdate2Request
import com.talvario.valrinor.requests.QuestionnaireRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class QuestionnaireViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _titleData = MutableStateFlow<String?>("")
    val titleData = _titleData.asStateFlow()

    private val _answersBean =
        MutableStateFlow<List<AnswersClusterUiState>?>(listOf())
    val answersBean =
        _answersBean.asStateFlow()

    private val _selectBean =
        MutableStateFlow<AnswersClusterUiState?>(null)
    var selectBean =
        _selectBean.asStateFlow()

    private val _questionType = MutableStateFlow("")
    var questionType =
        _questionType.asStateFlow()

    private val _skip = MutableStateFlow<Boolean>(false)
    var skip =
        _skip.asStateFlow()

    suspend fun initQuestionnaire() {
        try {
            val request = QuestionnaireRequest()
            val data = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Only the first x-eagleeye-id header value is used. A missing or empty header
                // becomes an empty string.
                val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                // The monitor is committed before the success check, so failed calls are recorded
                // too, with flag 0 plus their code and message.
                monitor.commit(
                    if (wrapper.isApiSuccess) 1 else 0,
                    eagleEyeId ?: "",
                    wrapper.retCode,
                    wrapper.mtopResponse.retMsg,
                    null
                )
                // Throwing here leaves withContext and lands in the outer catch, which sets
                // answers to null rather than leaving the previous list.
                if (!wrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        wrapper.mtopResponse,
                        wrapper.mtopResponse.retMsg,
                        wrapper.retCode,
                        wrapper.response
                    )
                }
                JSON.parseObject(wrapper.data.toString(), QuestionnaireResponse::class.java)
            }
            // Only the first resource and its first question are read. A null link in this chain
            // gives null title and answers, while an empty list throws inside get(0) and is caught
            // below.
            val resourceContentQuestionBean =
                data?.data?.get(0)?.resourceContent?.questions?.get(0)
            val answersBean = resourceContentQuestionBean?.answers
            // The question type is overwritten only when it is non-empty, so a blank value keeps
            // the previous type, which starts as "".
            if (!TextUtils.isEmpty(resourceContentQuestionBean?.questionType)) {
                _questionType.value = resourceContentQuestionBean?.questionType!!
            }
            _titleData.value = resourceContentQuestionBean?.questionMdsKeyValue

            // Every option starts unselected. Its onSelect re-maps the current list by id, for
            // example tapping id 2 clears id 1 and marks id 2, and then stores the first entry
            // with that id as the selection.
            _answersBean.value = answersBean?.map { bean ->
                AnswersClusterUiState(
                    bean.value,
                    bean.labelMdsKeyValue,
                    bean.bgImage,
                    bean.selectedBgImage,
                    false,
                    bean,
                    onSelect = {
                        _answersBean.value = _answersBean.value?.map { uiState ->
                            uiState.copy(selected = uiState.id == it.id )
                        }
                        _selectBean.value = _answersBean.value?.firstOrNull { uiState -> uiState.id == it.id }
                    }
                )
            }
        } catch (e: Exception) {
            // Any failure, including a failed API call or a JSON parse error, sets answers to
            // null, which differs from the initial empty list.
            _answersBean.value = null
        }
    }

    suspend fun occupationUpdate(purposes: String) {
        // The dialog is shown before the request and hidden in finally, so it closes on success,
        // on a false result and on an exception.
        HSLoadingDialog.show()
        try {
            val request = OccupationUpdate2Request(purposes)

            val data = sendRaw(request)
            // skip becomes true only when the API succeeds and result is true. Any other reply
            // changes nothing and shows no toast.
            if (data.isApiSuccess() && data.data.getBooleanValue("result")) {
                _skip.value = true
            }

        } catch (e: Exception) {
            // The server-error toast appears only when the request throws, not when the server
            // answers with result false.
            CommonWidgetManager.defaultToastKit()
                .showShort(stringRes(R.string.common_error_server_wrong_try_again))
        } finally {
            HSLoadingDialog.hide()
        }
    }

}
