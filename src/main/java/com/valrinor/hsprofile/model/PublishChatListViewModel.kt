/*
 * Supplies the paged list of posts on a profile and handles each post's click tracking and
 * deletion. The repository is keyed by the uid from the saved state, or by the logged-in user's
 * uid when none was passed. Its paging flow is mapped so that every item carries callbacks. Click
 * callbacks log analytics events marked self or other, and the delete callback launches delTopic,
 * which sends a delete request and then tells the repository to drop the item.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesigncore.bean.PublishChatData
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.valrinor.hsdesigncore.bean.toUiState
import com.valrinor.hsprofile.datasource.PublishChatFlowRepository
import com.valrinor.hsprofile.request.MediaTextDeleteRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.network.sendRaw
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PublishChatListViewModel(val savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<PublishChatUiState>() {
    var refreshCallBack: (() -> Unit)? = null

    // Falls back to the logged-in user's uid when no uid was passed in
    private val flowPagingDataRepository = PublishChatFlowRepository(
        savedStateHandle.get<String>("uid") ?: ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
            .myProfileUid ?: ""), viewModelScope
    )
    private val _pagingDataFlow: Flow<PagingData<PublishChatData>> =
        flowPagingDataRepository.getPagingDataFlow()
    /**
     * Read into every event map at send time, so a change only affects events logged afterwards.
     */
    var sourcePage = ""

    /**
     * Every PagingData emission is remapped, turning each post into UI state with its own
     * callbacks.
     */
    override val pagingFlow: Flow<PagingData<PublishChatUiState>> = _pagingDataFlow.map { pagingData ->
        pagingData.map { it ->
            it.toUiState(avatarClick = { trackClickEvent("feed_avatar_clk",it.bizId)}, detailClick = {
                trackClickEvent("feed_clk",it.bizId)
            }, likeClick = {
                trackClickEvent("feed_like",it.bizId)
            }, titleClick = {
                trackClickEvent("feed_title_clk",it.bizId)
            }, editClick = {
                trackClickEvent("feed_edit",it.bizId)
            }, delClick = {
                viewModelScope.launch {
                    // A null bizId is sent as an empty id.
                    delTopic(it.bizId ?: "")
                }
            }, )
        }
    }

    /**
     * Resolves the user the same way the repository uid is chosen, so the event category is
     * "profile_self" or "profile_other" to match the profile being shown.
     */
    fun trackClickEvent(event: String, designId: String?) {
        val userId = savedStateHandle.get<String>("uid") ?: ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
            .myProfileUid ?: "")
        val isMyself = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(userId)
        AnalyticsUtils.getInstance()
            .trackClickEvent("profile_" + if (isMyself) "self" else "other", event, getCommonMap(designId,isMyself))
    }
    /**
     * Exposure is not tied to one post, so design_id is sent empty.
     */
    fun trackExposureEvent(){
        val userId = savedStateHandle.get<String>("uid") ?: ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
            .myProfileUid ?: "")
        val isMyself = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(userId)
        AnalyticsUtils.getInstance()
            .trackExposureEvent("profile_" + if (isMyself) "self" else "other", "post_feed_expose", getCommonMap(null,isMyself))
    }
    /**
     * For example, designId null and isMyself true give design_id "" and state "self".
     */
    fun getCommonMap(designId: String?, isMyself: Boolean) = mapOf(
        "source_page" to sourcePage,
        "design_id" to (designId ?: ""),
        "content_type" to "content",
        "state" to if (isMyself) "self" else "other"
    )
    /**
     * The loading dialog is hidden in finally, so it closes on success and on failure. onDelete
     * runs only if sendRaw returns without throwing. Any exception shows a retry toast and leaves
     * the item in the list.
     */
    suspend fun delTopic(id: String) {
        HSLoadingDialog.show()
        val request = MediaTextDeleteRequest(id)
        try {
            request.sendRaw()
            flowPagingDataRepository.onDelete(id)
        } catch (e: Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        }finally {
            HSLoadingDialog.hide()
        }
    }

    companion object
}
