package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesignapi.constants.HSDesignStatusConstants
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.toSnapshot
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofile.datasource.DraftListWorkDataSource
import com.valrinor.hsprofile.request.DeleteDesignRequest
import com.valrinor.hsprofile.request.RerenderDesignRequest
import com.valrinor.hsprofile.state.UserDesignItemContestUiState
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolHashTagExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.network.sendRaw
import com.talvario.commonview.CommonWidgetManager
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import com.taobao.hsresource.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Paging view model for one user's draft designs. Each DesignBean from the data source becomes a
 * UserDesignItemUiState whose callbacks route back into this class to delete, re-render, poll or
 * navigate.
 */
class DraftListViewModelKt(savedStateHandle: SavedStateHandle) : BasePagingViewModel<UserDesignItemUiState>() {

    /**
     * Single data source shared by pagingFlow, the bus collector in init, deleteDesign,
     * reRenderDesign and pollingRenderResult, so their list changes all go through one place. The
     * saved state must hold a "uid" string; if it is absent, the !! throws a NullPointerException
     * while the view model is being built.
     */
    private val dataSources = DraftListWorkDataSource(savedStateHandle.get<String>("uid")!!, viewModelScope)

    /**
     * The outer map is Flow.map over each PagingData emission, and the inner map converts every
     * DesignBean in that page. Because the mapping runs per emission, each item's isMine and
     * callbacks are rebuilt whenever the data source emits again.
     */
    override val pagingFlow: Flow<PagingData<UserDesignItemUiState>> = dataSources.flow.map {
        it.map {
            // Ownership is decided per item from the author id, which may be null. editAvailable,
            // onPublishClick and beforeEditClick all read this same captured value.
            val isMine = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(it.author?.id)
            // Missing strings fall back to "" and counts go through formatAmount. userName joins
            // the two name parts with a space, so firstName "Ana" with no last name gives "Ana "
            // and no name at all gives " ". Every lambda below captures this item's bean, so
            // clicks act on the bean as it was when the page was mapped.
            UserDesignItemUiState(
                id = it.id ?: "",
                status = it.status,
                caseFrom = it.caseFrom,
                isMine = isMine,
                image = it.image ?: "",
                title = it.title ?: "",
                description = it.description ?: "",
                isFeatured = it.isFeatured,
                toolVersion = it.toolVersion ?: "",
                uid = it.author?.id ?: "",
                avatar = it.author?.avatar ?: "",
                userName = (it.author?.firstName ?: "") + " " + (it.author?.lastName ?: ""),
                commentCount = HSFormatUtils.formatAmount(it.commentCount.toLong()),
                valrinorId = it.author?.valrinorId,
                liked = it.liked,
                likeCount = HSFormatUtils.formatAmount(it.likeCount.toLong()),
                contestUiState = it.contests?.firstOrNull()?.run {
                    // Only the first contest is shown. A null or empty contests list leaves
                    // contestUiState null.
                    UserDesignItemContestUiState(
                        id = this.id ?: "",
                        name = this.title ?: "",
                        isAwarded = this.isAwarded,
                        awardType = this.getAwardType(),
                        rank = this.rank,
                        status = this.status
                    )
                },
                editAvailable = isMine && HSDesignStatusConstants.isEditAvailable(it),
                interactOperationAvailable = HSDesignStatusConstants.permittedToView(it.status, it.renderStatus),
                draft = null,
                hasDraft = false,
                hasRenderImg = it.hasRenderImg,
                imageId = it.imageId,
                videoRenderStatus = it.videoRenderStatus,
                designVersion = it.version ?: "",
                imgSetInfo = it.imgSetInfo,
                designShareUrl = it.designShareUrl,
                imgVideoList = it.imgVideoList?.toMutableList(),
                onLikeClick = {
                    HSLikeManager.toggleLike(
                        LikeStatusModel(
                            it.id ?: "",
                            it.liked,
                            it.likeCount,
                            it.caseFrom,
                            "app_homepage_design_page"
                        )
                    )
                },
                onExposure = null,
                onAccessed = {
                    pollingRenderResult(it)
                },
                toSnapshot = {
                    it.toSnapshot()
                },
                onDeleteClick = {
                    it.id?.let { id -> deleteDesign(id) }
                },
                onRerenderClick = {
                    it.id?.let { id -> reRenderDesign(id) }
                },
                onEditDesignClick = {
                    when (it.toolVersion) {
                        "v1" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV1Design(
                            ToolV1DesignExtras(
                                it.id ?: "",
                                it.author?.id ?: "",
                                it.status,
                                it.tags?.map {
                                    // Each tag is copied with tagId widened to Long and a null
                                    // tagName turned into "". After the tags, a roomTypeId that is
                                    // null or not numeric, such as "abc", becomes 0, and the last
                                    // argument is true when the design has at least one contest.
                                    ToolHashTagExtras(
                                        it.tagId.toLong(),
                                        it.tagName ?: "",
                                        it.tagType
                                    )
                                } ?: emptyList(),
                                it.title,
                                it.description,
                                it.image,
                                it.roomTypeId?.toIntOrNull() ?: 0,
                                !it.contests.isNullOrEmpty()
                            )
                        )
                        "v3" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV3Design(it.id ?: "")
                        "v4" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV4Design(it.id ?: "")
                        "v5" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV5Design(it.id ?: "")
                        "v6" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV6Design(it.id ?: "")
                    }
                },
                onEditMetaClick = {
                    when (it.toolVersion) {
                        "v1" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toToolV1EditMeta(
                            ToolV1DesignExtras(
                                it.id ?: "",
                                it.author?.id ?: "",
                                it.status,
                                it.tags?.map {
                                    // Same argument mapping as the edit-design branch, but sent to
                                    // the v1 meta editor. v3 to v6 all share the single
                                    // toEditMeta(id) route, and any other toolVersion matches no
                                    // branch, so nothing happens.
                                    ToolHashTagExtras(
                                        it.tagId.toLong(),
                                        it.tagName ?: "",
                                        it.tagType
                                    )
                                } ?: emptyList(),
                                it.title,
                                it.description,
                                it.image,
                                it.roomTypeId?.toIntOrNull() ?: 0,
                                !it.contests.isNullOrEmpty()
                            )
                        )
                        "v3" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toEditMeta(it.id ?: "")
                        "v4" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toEditMeta(it.id ?: "")
                        "v5" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toEditMeta(it.id ?: "")
                        "v6" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toEditMeta(it.id ?: "")
                    }
                },
                onPublishClick = {
                    if (isMine) {
                        // Publishing has routes only for v3 to v6. A v1 or unknown toolVersion
                        // does nothing, and so does a design that is not the current user's.
                        when (it.toolVersion) {
                            "v3" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).editMeta2Publish(it.id ?: "")
                            "v4" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).editMeta2Publish(it.id ?: "")
                            "v5" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).editMeta2Publish(it.id ?: "")
                            "v6" -> (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).editMeta2Publish(it.id ?: "")
                        }
                    }
                },
                beforeDesignClick = null,
                beforeContestClick = null,
                beforeCommentClick = null,
                beforeLikeClick = null,
                beforeEditClick = {
                    if (isMine) {
                        // The edit click is tracked only for the user's own designs, tagged with
                        // the design's toolVersion, which may be null.
                        AnalyticsUtils.getInstance().trackClickEvent("profile_self", "click_edit", mapOf("tool_version" to it.toolVersion))
                    }
                },
                renderStatus = it.renderStatus,
                coverMediaData = it.coverMedia,
                canShowVideoTip = false
            )
        }

    }

    /**
     * Runs after the property initializers above, so dataSources already exists when the collector
     * starts.
     */
    init {
        // Reload the list whenever a design is updated elsewhere
        viewModelScope.launch {
            // Keeps only DesignUpdateEvent from the shared bus. The collection lasts until
            // viewModelScope is cancelled when the view model is cleared.
            HSBus.busImpl.bus.filterIsInstance<DesignUpdateEvent>().collect {
                // Every matching event invalidates the whole list, whatever design it refers to.
                dataSources.onInvalidate()
            }
        }
    }


    /**
     * Invoked from an item's onDeleteClick with a non-null id. The loading dialog stays up from
     * before the request until the finally block, whether the call succeeds, fails or throws.
     */
    fun deleteDesign(id: String) {
        viewModelScope.launch {
            try {
                HSLoadingDialog.show()
                // Suspends in viewModelScope until the raw response arrives. Errors raised here
                // land in the catch below.
                val response: IMtopResponse = sendRaw(DeleteDesignRequest(id))
                if (response.isApiSuccess) {
                    // The row is removed only when the call succeeds and the returned "result" is
                    // true. A false result or a failed API call removes nothing and shows no
                    // toast.
                    response.data.getBooleanValue("result").takeIf { it }?.run {
                        dataSources.onDelete(id)
                    }
                }
            } catch (e: Exception) {
                // Any Exception produces the same generic retry toast, and the list is left
                // unchanged.
                stringRes(R.string.common_error_server_wrong_try_again).run {
                    CommonWidgetManager.defaultToastKit().showShort(this)
                }
            } finally {
                // Hidden in finally so the dialog never stays open after an error.
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * Same show, request, hide flow as deleteDesign, but it catches Throwable and turns two known
     * remote error codes into specific messages.
     */
    fun reRenderDesign(id: String) {
        viewModelScope.launch {
            try {
                HSLoadingDialog.show()
                val response: IMtopResponse = sendRaw(RerenderDesignRequest(id))
                if (response.isApiSuccess) {
                    // Only a successful call with "result" true tells the data source to mark the
                    // design as re-rendering.
                    response.data.getBooleanValue("result").takeIf { it }?.run {
                        dataSources.onReRender(id)
                    }
                }
            } catch (e: Throwable) {
                // Checked in order: the frequent-operation code, then the concurrent render time
                // limit code. Any other failure, including one that is not a
                // TalvarioRemoteException, falls through to the generic retry toast.
                if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_OPERATION_FREQUENT") {
                    CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.fail_frequentoperation))
                } else if (e is TalvarioRemoteException && e.code == "FAIL_BIZ_RENDER_TIME_HAS_REACHED_LIMIT_CONCURRENT") {
                    CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.fail_time))
                } else {
                    CommonWidgetManager.defaultToastKit().showShort(stringRes(R.string.common_error_server_wrong_try_again))
                }
            } finally {
                // Runs after every outcome, including after a toast is shown.
                HSLoadingDialog.hide()
            }
        }
    }

    /**
     * Called through each item's onAccessed callback, so polling is requested as items are
     * accessed by the paging UI.
     */
    fun pollingRenderResult(designBean: DesignBean) {
        // Only designs with render status 10 are polled for their render result
        if (designBean.renderStatus == 10) {
            // A null id is passed as "". The toolVersion, which may be null, is forwarded as is,
            // so the data source can tell which tool produced the render.
            dataSources.onStartPolling(designBean.id ?: "", designBean.toolVersion)
        }
    }


}
