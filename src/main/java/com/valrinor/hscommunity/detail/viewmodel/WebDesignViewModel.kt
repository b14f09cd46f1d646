/*
 * Backs a design detail screen. It seeds the UI state from the saved-state arguments, then loads
 * the detail with a blocking network call on the IO dispatcher. After that it fetches comments
 * page by page and, once no more comment pages are left, a feed list. Three collectors started in
 * init update that state when follow, like or favourite events match this design. init launches
 * loadInfo before setting commentPageNo to 1, and requestComment runs only after the IO call
 * resumes, so the first comment request is for page 1.
 */
package com.valrinor.hscommunity.detail.viewmodel

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavEvent
import com.allemex.businessimpl.common.event.CommunityFavModel
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hscommunity.CommunityManager
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.detail.bean.CommentResponse
import com.valrinor.hscommunity.detail.bean.DesignCommentInfo
import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean
import com.valrinor.hscommunity.detail.request.DesignDetailCommentRequest
import com.valrinor.hscommunity.detail.request.HomeFeedListCaseRequest
import com.valrinor.hscommunity.detail.request.WebDesignDetailRequest
import com.valrinor.hscommunity.detail.uistate.WebDesignDetailUiState
import com.valrinor.hscommunity.detail.uistate.WebDesignInfo
import com.valrinor.hscommunity.detail.uistate.getAllImages
import com.valrinor.hscommunity.detail.uistate.getShowCaseList
import com.valrinor.hscommunity.detail.uistate.toUiInfo
import com.valrinor.hsdesignapi.model.HomeFeedListCaseResponse
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IRequestCallback
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Reads the keys "id", "image", "description" and "title" from savedStateHandle. loadInfo and
 * requestComment read "id" again on each call.
 */
class WebDesignViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Holds the latest favourite model for this design, or null until a matching CommunityFavEvent
     * arrives. While it is null, favEven does nothing.
     */
    private val _communityFavModelFlow = MutableStateFlow<CommunityFavModel?>(null)
    val communityFavModelFlow = _communityFavModelFlow.asStateFlow()

    /**
     * The first state is LOADING, with a designInfo built from the saved arguments so the cover,
     * title and description exist before the detail request returns.
     */
    private val _uiStateFlow = MutableStateFlow(
        WebDesignDetailUiState(
            loadType = HSLoadingView.LOADING,
            designInfo = savedStateHandle.run {
                // Missing keys become empty strings, so an absent id yields caseId "" rather than
                // null.
                val id = get<String>("id") ?: ""
                val image = get<String>("image") ?: ""
                val description = get<String>("description") ?: ""
                val title = get<String>("title") ?: ""
                WebDesignInfo(
                    caseId = id,
                    name = title,
                    description = description,
                    coverUrl = image
                )
            },
            showCaseList = emptyList(),
            images = emptyList(),
            comments = emptyList(),
            feedInfoList = emptyList(),
            commentEmpty = false,
            commentLoad = HSLoadingView.SHOW_CONTENT,
            enableLoadMore = false
        )
    )
    /**
     * The profile API is looked up and cast when the ViewModel is constructed, not when the flow
     * is collected.
     */
    private val relationShipFlow =
        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).relationshipChangeEvent()

    /**
     * This is the same MutableStateFlow as _uiStateFlow, so reads through either name see one
     * shared state.
     */
    val uiFlow = _uiStateFlow
    /**
     * The next comment page to request. It is 0 at construction, set to 1 in init, and increased
     * only when a response reports hasMore as true.
     */
    var commentPageNo = 0

    init {
        viewModelScope.launch {
            // A follow change applies only when its userId equals this design's authorId. Only
            // isFollowed is replaced.
            relationShipFlow
                .collect { rel ->
                    if (_uiStateFlow.value.designInfo?.authorId == rel.relationshipModel.userId) {
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            designInfo = _uiStateFlow.value.designInfo?.copy(
                                isFollowed = rel.relationshipModel.isFollowed
                            )
                        )
                    }
                }
        }

        viewModelScope.launch {
            // A like event for this caseId replaces both liked and likeCount from the event's
            // model.
            HSLikeManager.likeEvent.collect { model ->
                if (model.id == _uiStateFlow.value.designInfo?.caseId) {
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        designInfo = _uiStateFlow.value.designInfo?.copy(
                            liked = model.isLiked, likeCount = model.likeCount
                        )
                    )
                }
            }
        }

        viewModelScope.launch {
            // Only the latest fav model of this design is kept; a newer event replaces the older one.
            HSBus.busImpl.bus.filterIsInstance<CommunityFavEvent>().collectLatest {
                if (it.favModel.id == _uiStateFlow.value.designInfo?.caseId) _communityFavModelFlow.value = it.favModel
            }
        }
        // loadInfo is called before commentPageNo becomes 1. Its coroutine suspends at the IO
        // switch first, so requestComment still sees page 1.
        loadInfo()
        commentPageNo = 1
    }


    /**
     * Requests the detail for the saved id. On success it fills the content, posts a favourite
     * event and requests comments. Any exception inside runCatching, including one thrown by
     * requestComment, sets loadType to EMPTY.
     */
    fun loadInfo() {
        val id = savedStateHandle.get<String>("id") ?: ""
        viewModelScope.launch {
            runCatching {
                val request = WebDesignDetailRequest(id)
                val data = withContext(Dispatchers.IO) {
                    // The monitor records success as 1 or 0, together with the trace id, return
                    // code and message of this call.
                    val monitor = HSMonitor("network", request.apiName)
                    val res = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // The trace id is the first value of the header list. An absent header, an
                    // empty list or a null first value each give "".
                    val eagleeyeId = res.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                        if (it.size > 0) it[0] ?: "" else ""
                    } ?: ""
                    monitor.commit(
                        if (res.isApiSuccess) 1 else 0, eagleeyeId,
                        res.retCode, res.mtopResponse.retMsg, null
                    )
                    // Throwing here ends the IO block and lets onFailure switch the screen to
                    // EMPTY.
                    if (!res.isApiSuccess) {
                        throw TalvarioRemoteException(
                            res.mtopResponse,
                            res.mtopResponse?.retMsg,
                            res.retCode,
                            res.response
                        )
                    }
                    // The response data is turned into a string and parsed by fastjson into
                    // WebDesignDetailBean.
                    val response = res.data.toString()
                    // 解析返回的数据
                    JSON.parseObject(
                        response,
                        WebDesignDetailBean::class.java
                    )
                }
                // If parsing yields null, loadType stays LOADING but comments are still requested.
                data?.let { data ->
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        loadType = HSLoadingView.SHOW_CONTENT,
                        designInfo =  data.toUiInfo(true),
                        showCaseList =  data.getShowCaseList(),
                        images =  data.getAllImages()
                    )
                    // Seeds the favourite state with the detail's collect count and isCollected,
                    // where null counts as false. The init collector stores it only if data.caseId
                    // equals the caseId in designInfo.
                    HSBus.post(
                        CommunityFavEvent(
                            CommunityFavModel(
                                data.caseId,
                                2,
                                data.collectCount.toInt(),
                                data.isCollected == true,
                                false
                            )
                        )
                    )
                }
                requestComment()
            }.onFailure {
                it.printStackTrace()
                _uiStateFlow.value = _uiStateFlow.value.copy(
                    loadType = HSLoadingView.EMPTY
                )
            }
        }
    }


    /**
     * 点赞
     */
    fun doLike(likeView: View) {
        // Does nothing while designInfo is null. Otherwise it logs the click and toggles the like
        // using the current liked flag and count.
        uiFlow.value.designInfo?.let { info ->
            AnalyticsUtils.getInstance().trackClickEvent(
                "community_detail_design",
                "click_like", hashMapOf(
                    "design_id" to info.caseId
                )
            )
            // isLiked inside apply belongs to the model returned by toggleLike, so the animation
            // plays only when the toggle ends in the liked state.
            HSLikeManager.toggleLike(
                LikeStatusModel(
                    info.caseId,
                    info.liked,
                    info.likeCount,
                    1,
                    "app_design_detail"
                )
            ).apply {
                if (isLiked) {
                    HSLikeAnimManager.animView(likeView)
                }
            }
        }
    }

    /**
     * 评论
     */
    fun addComment(comment: Comment) {

        // The new comment goes to the front of the list, ahead of the loaded pages.
        val comments = _uiStateFlow.value.comments.toMutableList()
        comments.add(0, comment)

        val count = uiFlow.value.designInfo?.commentCount ?: 0
        // Setting SHOW_CONTENT reveals the list even when it was EMPTY before. For example, a
        // commentCount of 3 becomes 4. With a null designInfo, designInfo stays null.
        _uiStateFlow.value = _uiStateFlow.value.copy(
            designInfo = _uiStateFlow.value.designInfo?.copy(commentCount = count + 1),
            comments = comments,
            commentLoad = HSLoadingView.SHOW_CONTENT
        )

    }

    fun deleteComment(comment: Comment) {
        // Asks for confirmation on the current activity. Cancelling and server failure both leave
        // the state unchanged.
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(), "",
            stringRes(R.string.community_ask_delete_comment),
            {
                CommentManager.getInstance().deleteComment(comment, object : CommentManager.ICommentCallback {
                    override fun onCommentDeleteSuccess(data: Comment?) {
                        val comments = _uiStateFlow.value.comments.toMutableList()
                        // Removes every entry whose id matches, not just the first.
                        comments.removeAll {
                            it.id == comment.id
                        }

                        var commentCount = uiFlow.value.designInfo?.commentCount ?: 0
                        // This write is kept, because the copy below starts from the state it
                        // produced.
                        if (comments.size == 0) {
                            _uiStateFlow.value =
                                _uiStateFlow.value.copy(commentLoad = HSLoadingView.EMPTY)
                        }
                        // The count is floored at zero. For example, 1 becomes 0, and 0 becomes -1
                        // and is then reset to 0.
                        if (--commentCount <= 0) {
                            commentCount = 0
                        }

                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            designInfo = uiFlow.value.designInfo?.copy(commentCount = commentCount),
                            comments = comments
                        )
                    }

                    override fun onCommentReplySuccess(entryReply: Comment) {}

                    override fun onCommentFailed() {}
                })

            },
            {}
        )
    }


    /**
     * The id defaults to the saved "id". If that is null, designInfo's caseId is used.
     */
    fun requestComment(id: String? = savedStateHandle.get<String>("id")) {

        // Only the first page shows the loading state. Later pages keep the current list visible.
        if (commentPageNo == 1) {
            _uiStateFlow.value = _uiStateFlow.value.copy(commentLoad = HSLoadingView.LOADING)
        }
        val request = DesignDetailCommentRequest()
        request.itemId = id ?: uiFlow.value.designInfo?.caseId
        request.pageNo = commentPageNo
        request.caseFrom = 1
        TalvarioMtopfit.sendRequest(request, object : IRequestCallback<CommentResponse>() {
            override fun onSuccess(response: CommentResponse) {
                // The current page number is passed before any increment, so updateComment knows
                // whether to replace the list or append to it.
                updateComment(response.data, commentPageNo)
                // A missing paging object or hasMore value counts as no more pages. For example,
                // page 1 with hasMore true moves commentPageNo to 2 and enables load more, and the
                // next call appends page 2.
                if (response.paging != null && response.paging.getBoolean("hasMore") != null) {
                    if (response.paging.getBoolean("hasMore")) {
                        commentPageNo++
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            enableLoadMore = true
                        )
                    } else {
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            enableLoadMore = false
                        )
                    }
                } else {
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        enableLoadMore = false
                    )
                }
                // Checked once hasMore was not true, so on the last page, when comments are shown.
                if (!_uiStateFlow.value.enableLoadMore && _uiStateFlow.value.comments.isNotEmpty()) {
                    requestFeedInfoList(false)
                }
            }

            override fun onError(error: Throwable) {
                // A failure on the first page clears the comments, shows EMPTY and loads the feed
                // with commentEmpty set to true. On a later page the list stays and load more is
                // re-enabled. commentPageNo is unchanged, so a retry asks for the same page.
                if (commentPageNo == 1) {
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        comments = listOf(),
                        commentLoad = HSLoadingView.EMPTY,
                        enableLoadMore = false
                    )
                    requestFeedInfoList(true)
                } else {
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        commentLoad = HSLoadingView.SHOW_CONTENT,
                        enableLoadMore = true
                    )
                }

            }
        })
    }

    /**
     * An empty first page clears the list and shows EMPTY. An empty later page disables load more,
     * but requestComment then sets enableLoadMore again from hasMore.
     */
    fun updateComment(data: List<DesignCommentInfo>, pageNo: Int) {
        if (data.isEmpty()) {
            if (pageNo == 1) {
                _uiStateFlow.value = _uiStateFlow.value.copy(
                    commentLoad = HSLoadingView.EMPTY,
                    comments = listOf()
                )
            } else {
                _uiStateFlow.value = _uiStateFlow.value.copy(
                    enableLoadMore = false
                )
            }
        } else {
            _uiStateFlow.value = _uiStateFlow.value.copy(
                commentLoad = HSLoadingView.SHOW_CONTENT
            )
            // Page 1 replaces the list. Later pages append after the existing comments, so two
            // pages of 10 give 20 entries.
            val datas = if (pageNo == 1) ArrayList<Comment>() else _uiStateFlow.value.comments.toMutableList()
            for (info in data) {
                datas.add( info.comment)
            }
            _uiStateFlow.value = _uiStateFlow.value.copy(
                comments = datas
            )
        }
    }

    /**
     * The request carries no fields from this design. State changes only when the response has a
     * non-empty list, and errors leave the state as it was.
     */
    fun requestFeedInfoList(commentEmpty: Boolean) {
        val request: HomeFeedListCaseRequest = HomeFeedListCaseRequest()
        TalvarioMtopfit.sendRequest(
            request,
            object : IRequestCallback<HomeFeedListCaseResponse>() {
                override fun onSuccess(response: HomeFeedListCaseResponse) {
                    if (response.data?.isNotEmpty() == true) {
                        // The flag decides commentEmpty for the feed section. commentLoad is
                        // forced to SHOW_CONTENT even after an empty comment result.
                        _uiStateFlow.value = _uiStateFlow.value.copy(
                            feedInfoList = response.data!!,
                            commentEmpty = commentEmpty,
                            commentLoad = HSLoadingView.SHOW_CONTENT
                        )
                    }
                }

                override fun onError(error: Throwable) {}
            })
    }


    /**
     * Sends the latest stored favourite model to CommunityManager in viewModelScope. It does
     * nothing if no favourite event has matched this design yet.
     */
    fun favEven() {
        _communityFavModelFlow.value?.let {
            viewModelScope.launch {
                CommunityManager.favEven(it)
            }
        }
    }
}
