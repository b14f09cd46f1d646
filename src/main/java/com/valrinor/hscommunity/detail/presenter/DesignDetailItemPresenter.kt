/*
 * Drives a design detail screen: it loads the detail record, pages of comments, room data for some
 * tool versions and a recommended feed, and pushes each result to the attached view. Shared state
 * lives in designDetailInfo, list and commentPageNo. These are written to and read back from a
 * Bundle, so a recreated screen can redraw without the network. init restores that state and
 * either redraws from it or calls initData, which reads the screen arguments and then sends
 * requestDetail and requestComment one after the other. Callbacks that touch the view check ui for
 * null first, and checkContribution and contribution reach a tool API through ApiCenter for
 * contest entries.
 */
package com.valrinor.hscommunity.detail.presenter

import android.os.Bundle
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.detail.bean.CommentResponse
import com.valrinor.hscommunity.detail.bean.DesignCommentInfo
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hscommunity.detail.bean.EmptyRoomBean
import com.valrinor.hscommunity.detail.request.DesignDetailCommentRequest
import com.valrinor.hscommunity.detail.request.DesignDetailRequest
import com.valrinor.hscommunity.detail.request.HomeFeedListCaseRequest
import com.valrinor.hscommunity.detail.request.RoomInfoRequest
import com.valrinor.hscommunity.detail.view.IDesignDetailItemView
import com.valrinor.hsdesignapi.model.Contest
import com.valrinor.hsdesignapi.model.FeedInfoData
import com.valrinor.hsdesignapi.model.HomeFeedListCaseResponse
import com.valrinor.hstoolapi.IHSToolApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.base.BasePresenter
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DesignDetailItemPresenter : BasePresenter<IDesignDetailItemView>() {
    /**
     * Starts as the copy built from the screen arguments. A detail success replaces it with the
     * server object, and a detail error replaces it with a stub that holds only the id.
     */
    var designDetailInfo: DesignDetailInfo? = null
    /**
     * Emits only after a detail success while a view is attached.
     */
    val designDetailInfoFlow: MutableStateFlow<DesignDetailInfo?> = MutableStateFlow(null)
    val roomInfoFlow: MutableStateFlow<EmptyRoomBean?> = MutableStateFlow(null)
    /**
     * Comments in display order: addComment puts new ones at the front and updateComment appends
     * each later page.
     */
    val list: MutableList<Comment> = ArrayList()
    val feedInfoList: MutableList<FeedInfoData> = ArrayList()
    /**
     * The next page to request. It grows only when the server reports hasMore true, so a failed
     * page is asked for again with the same number.
     */
    private var commentPageNo = 1
    /**
     * JSON of the extras found by checkContribution. It is copied onto every fresh detail in
     * requestDetail.
     */
    var bindContestInfo: String? = null
    fun init(savedInstanceState: Bundle?) {
        onRestoreInstance(savedInstanceState)
        if (designDetailInfo != null) {
            ui?.updateDetail()
            ui?.updateCommentList()
            ui?.setLoadType(HSLoadingView.SHOW_CONTENT)
            // A restored empty list shows the empty state here. No recommended feed is requested
            // on this path.
            if (list.size == 0) {
                ui?.setCommentLoadType(HSLoadingView.EMPTY)
            } else {
                ui?.setCommentLoadType(HSLoadingView.SHOW_CONTENT)
            }
        } else {
            initData()
        }
        // Runs on both paths. On the restored path it sees the saved detail, not a fresh one.
        checkContribution()
    }

    fun checkContribution() {

        // The contest lookup needs an id, so without one there is nothing to check.
        if (designDetailInfo==null||designDetailInfo!!.id==null){
            return
        }

        var contests: List<Contest>? = designDetailInfo?.contests
        // A detail already tied to a contest gets no tip.
        if (contests!=null&&contests!!.size>0){
            return
        }

        // appScope is not tied to the screen, so this can finish after the view is gone; ui?
        // covers that.
        appScope.launch {
            var extras = (ApiCenter.apiMap.get(IHSToolApi::class.java)as IHSToolApi) .getValidPendingContributeContestExtras(designDetailInfo!!.id)
            if (extras!=null){
                // If the detail response arrived before this line, that response was given the
                // earlier value, which starts as null.
                bindContestInfo = JSON.toJSONString(extras)
                ui?.showContributionTip(extras)
            }
        }
    }

    fun onRestoreInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstance.
            if (savedInstanceState.containsKey("commentList")) {
                val commentListJson = savedInstanceState.getString("commentList")
                val comments: List<Comment> =
                    JSON.parseArray(commentListJson, Comment::class.java)
                // Appends to whatever the list already holds rather than replacing it.
                list.addAll(comments)
            }
            if (savedInstanceState.containsKey("commentPageNo")) {
                commentPageNo = savedInstanceState.getInt("commentPageNo")
            }
            if (savedInstanceState.containsKey("designDetailInfo")) {
                designDetailInfo =
                    savedInstanceState.getSerializable("designDetailInfo") as DesignDetailInfo?
            }
        }
    }

    fun onSaveInstance(outState: Bundle) {
        // The detail goes through Serializable, while comments are stored as a JSON string.
        outState.putSerializable("designDetailInfo", designDetailInfo)
        outState.putString("commentList", JSON.toJSONString(list))
        outState.putInt("commentPageNo", commentPageNo)
    }

    fun initData() {
        if (designDetailInfo == null) {
            // The arguments are turned into JSON and then mapped, so this copy holds only the
            // fields the caller passed.
            designDetailInfo = NavUtils.bundle2Json(ui?.getArguments())
                .toJavaObject<DesignDetailInfo>(DesignDetailInfo::class.java)
        }
        // Without an id no request can be built, so the whole page shows as empty.
        if (designDetailInfo == null || TextUtils.isEmpty(designDetailInfo?.id)) {
            ui?.setLoadType(HSLoadingView.EMPTY)
            return
        }
        // Draws a preview from the argument copy before any response arrives.
        ui?.updateDetail()
        requestDetail()
        requestComment()
    }

    fun requestDetail() {
        // If the argument copy already has an image, content stays visible while the fresh detail
        // loads; otherwise a spinner is shown.
        if (TextUtils.isEmpty(designDetailInfo?.image)) {
            ui?.setLoadType(HSLoadingView.LOADING)
        } else {
            ui?.setLoadType(HSLoadingView.SHOW_CONTENT)
        }
        val request = DesignDetailRequest()
        request.id = designDetailInfo?.id
        TalvarioMtopfit.sendRequest<DesignDetailInfo>(
            request,
            object : com.talvario.network.interf.IRequestCallback<DesignDetailInfo>() {
                override fun onSuccess(detailInfo: DesignDetailInfo) {
                    // The whole object is replaced, so bindContestInfo must be put back onto it
                    // below.
                    designDetailInfo = detailInfo
                    // Sent before the ui check, so the room request goes out even when the view is
                    // gone.
                    requestEmptyRoomInfo(detailInfo)
                    designDetailInfo?.bindContestInfo = bindContestInfo
                    designDetailInfo?.isInitReady = true
                    if (ui == null) {
                        return
                    }
                    ui?.updateDetail()
                    ui?.setLoadType(HSLoadingView.SHOW_CONTENT)
                    designDetailInfoFlow.value = designDetailInfo
                }

                override fun onError(throwable: Throwable) {
                    // The stub keeps the id so later requestDetail or requestComment calls can
                    // still build their requests.
                    designDetailInfo = DesignDetailInfo()
                    designDetailInfo?.id = request.id
                    if (ui == null) {
                        return
                    }
                    ui?.updateDetail()
                    // A remote exception shows its server code, and any other failure shows the
                    // network error state.
                    ui?.setLoadType(if (throwable is TalvarioRemoteException) HSLoadingView.Error(
                        throwable.code
                    ) else HSLoadingView.NET_ERROR)
                }
            })
    }

    fun requestEmptyRoomInfo(detailInfo: DesignDetailInfo) {
        // Only these three tool versions fetch room data; for any other version roomInfo is left
        // as it is.
        if (detailInfo.toolVersion == "v3" || detailInfo.toolVersion == "v4" || detailInfo.toolVersion == "v6") {
            TalvarioMtopfit.sendRequest<EmptyRoomBean>(
                RoomInfoRequest(detailInfo.roomId),
                object : com.talvario.network.interf.IRequestCallback<EmptyRoomBean?>() {
                    override fun onSuccess(emptyRoomBean: EmptyRoomBean?) {
                        if (ui == null) {
                            return
                        }
                        // Attached to whichever detail is current when the reply arrives.
                        designDetailInfo?.roomInfo = emptyRoomBean
                        ui?.updateDetail()
                        roomInfoFlow.value = emptyRoomBean
                    }

                    override fun onError(throwable: Throwable) {}
                })
        }
    }

    fun requestComment() {
        // On the first page the comment section alone shows a spinner while the page itself stays
        // visible.
        if (commentPageNo == 1) {
            ui?.setLoadType(HSLoadingView.SHOW_CONTENT)
            ui?.setCommentLoadType(HSLoadingView.LOADING)
        }
        val commentRequest = DesignDetailCommentRequest()
        commentRequest.itemId = designDetailInfo?.id
        commentRequest.pageNo = commentPageNo
        TalvarioMtopfit.sendRequest<CommentResponse>(
            commentRequest,
            object : com.talvario.network.interf.IRequestCallback<CommentResponse>() {
                override fun onSuccess(commentResponse: CommentResponse) {
                    if (ui == null) {
                        return
                    }
                    // Passes the page just requested, before any increment below.
                    updateComment(commentResponse.data, commentPageNo)
                    if (commentResponse.paging != null && commentResponse.paging
                            .getBoolean("hasMore") != null
                    ) {
                        val hasMore = commentResponse.paging.getBoolean("hasMore")
                        if (hasMore == true) {
                            // For example, page 1 returns hasMore true, so commentPageNo becomes 2
                            // and the next load asks for page 2 with no feed yet.
                            commentPageNo++
                            ui?.finishLoadMore()
                            return
                        }
                    }
                    // Recommended feeds follow the comments once the last page is reached and
                    // comments were loaded. The empty-comments case is handled in updateComment
                    // with commentEmpty true.
                    if (list.size > 0) {
                        // The last page was reached and comments exist, so the feed is added under
                        // them.
                        requestFeedInfoList(false)
                    }
                    ui?.setNoMoreData(true)
                }

                override fun onError(throwable: Throwable) {
                    if (ui == null) {
                        return
                    }
                    // A first-page failure changes the comment section. A later page only stops
                    // the load-more indicator and keeps its number.
                    if (commentPageNo == 1) {
                        if (throwable is TalvarioRemoteException) {
                            ui?.setCommentLoadType(HSLoadingView.Error(throwable.code))
                        } else {
                            ui?.setCommentLoadType(HSLoadingView.EMPTY)
                        }
                    } else {
                        ui?.finishLoadMore()
                    }
                }
            })
    }

    fun requestFeedInfoList(commentEmpty: Boolean) {
        TalvarioMtopfit.sendRequest<HomeFeedListCaseResponse>(
            HomeFeedListCaseRequest(),
            object : com.talvario.network.interf.IRequestCallback<HomeFeedListCaseResponse>() {
                override fun onSuccess(commentResponse: HomeFeedListCaseResponse) {
                    if (ui == null) {
                        return
                    }
                    // commentEmpty tells the view whether the feed stands in for an empty comment
                    // list.
                    updateFeedInfoList(commentResponse.data, commentEmpty)
                }

                override fun onError(throwable: Throwable) {}
            })
    }

    fun addComment(comment: Comment) {
        // Index 0 puts the newest comment first.
        list.add(0, comment)
        designDetailInfo?.commentCount = designDetailInfo?.commentCount!! + 1
        ui?.updateCommentList()
        ui?.setCommentLoadType(HSLoadingView.SHOW_CONTENT)
        ui?.updateDetail()
    }

    fun deleteComment(comment: Comment?) {
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(), "",
            ActivityHelper.getCurrentActivity()?.getString(R.string.community_ask_delete_comment),
            {
                CommentManager.getInstance()
                    .deleteComment(comment, object : CommentManager.ICommentCallback {
                        override fun onCommentReplySuccess(entry: Comment) {
                        }

                        override fun onCommentDeleteSuccess(entry: Comment) {
                            // Removes by id, so every entry sharing that id goes.
                            list.removeAll { it.id == entry.id }
                            if (list.size == 0) {
                                ui?.setCommentLoadType(HSLoadingView.EMPTY)
                            }
                            designDetailInfo?.let {
                                // The decrement is held at zero, for example 0 becomes -1 and then
                                // 0.
                                if (--it.commentCount <= 0) {
                                    it.commentCount = 0
                                }
                            }
                            updateCommentCount()
                            ui?.updateCommentList()
                            ui?.updateDetail()
                        }

                        override fun onCommentFailed() {
                        }
                    })
            }, {
            })
    }

    fun updateCommentCount() {
    }

    fun updateComment(data: List<DesignCommentInfo>?, pageNo: Int) {
        // Only an empty first page shows the empty state and requests the feed. An empty later
        // page changes nothing.
        if (data == null || data.isEmpty()) {
            if (pageNo == 1) {
                ui?.setCommentLoadType(HSLoadingView.EMPTY)
                requestFeedInfoList(true)
            }
            return
        }
        ui?.setCommentLoadType(HSLoadingView.SHOW_CONTENT)
        for (info in data) {
            // Each DesignCommentInfo adds only its comment.
            list.add(info.comment)
        }
        ui?.updateCommentList()
    }

    fun updateFeedInfoList(data: List<FeedInfoData>?, commentEmpty: Boolean) {

        // The feed is replaced as a whole, so a null reply leaves it empty.
        feedInfoList.clear()
        if (data != null) {
            feedInfoList.addAll(data)
        }

        // The comment section is shown even when comments are empty, since the feed fills it.
        ui?.setCommentLoadType(HSLoadingView.SHOW_CONTENT)
        ui?.updateFeedList(commentEmpty)
    }

    fun contribution(lifecycleScope: CoroutineScope?, contestId: String) {
        // Work runs in the caller's scope and stops with it. With no scope nothing is sent.
        if(lifecycleScope==null)return
        lifecycleScope.launch {
            // With no detail loaded there is nothing to enter.
            var detailInfo = designDetailInfo ?: return@launch
            (ApiCenter.apiMap.get(IHSToolApi::class.java)as IHSToolApi) .contributeContest(detailInfo.id, contestId,2)
            if (ui!=null){
                ui?.hideContributionTip()
                // The detail is fetched again so its contest state is current, and the old
                // bindContestInfo is still put back onto it.
                requestDetail()
            }
        }
    }
}
