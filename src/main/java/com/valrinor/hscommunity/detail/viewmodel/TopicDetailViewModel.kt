/*
 * Backs a community detail screen that shows one of three kinds of item, chosen by bizType: 4
 * loads a DesignDetailInfo, 8 a ChatDetailModel, and 2 a WebDesignDetailBean mapped to
 * WebDesignInfo. initBizData or refreshData runs the suspend loader, which fills private mutable
 * flows for the detail, cover, author, like state and comment count; the screen observes these
 * through read-only views. The loader also posts a CommunityFavEvent, which the bus collector
 * started in init hands to onFavEvent. Share, edit, delete and like actions then read bizType and
 * whichever detail flow it selects, so they have nothing to act on until a load has finished.
 */
package com.valrinor.hscommunity.detail.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavEvent
import com.allemex.businessimpl.common.event.CommunityFavModel
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.detail.RealTopicDetailActivity
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean
import com.valrinor.hscommunity.detail.request.DesignDetailRequest
import com.valrinor.hscommunity.detail.request.WebDesignDetailRequest
import com.valrinor.hscommunity.detail.uistate.WebDesignInfo
import com.valrinor.hscommunity.detail.uistate.toUiInfo
import com.valrinor.hscommunity.model.toUiState
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.request.DesignLikeClickRequest
import com.valrinor.hsdesigncore.state.DesignItemAuthorUiState
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofile.request.MediaTextDeleteRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolv2.publish.model.ChatDetailModel
import com.valrinor.hstoolv2.publish.request.MediaTextDetailRequest
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.common.videoCoverV2
import com.talvario.android.network.send
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class TopicDetailViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Selects which loader branch and which detail flow every action uses. It is read from saved
     * state in init and overwritten on each load, so a refreshData call with a different type
     * switches all actions to that type. Null, or any value other than 2, 4 and 8, makes most
     * actions no-ops.
     */
    var bizType: Int? = 0  //设计，话题
        private set

    /**
     * Only types 4 and 8 have an id here. For type 2, and before the detail has loaded, it is
     * null, which systemShare turns into an empty string.
     */
    val detailId: String?
        get() {
            return when (bizType) {
                4 -> _designDetailFlow.value?.id
                8 -> _chatDetailModelFlow.value?.uuid
                else -> null
            }
        }

    /**
     * Type 2 detail, already mapped for the UI. It is private and read only by the share
     * dispatchers.
     */
    private val _webDesignDetail = MutableStateFlow<WebDesignInfo?>(null)
    private val webDesignDetail = _webDesignDetail.asStateFlow()

    private val _designDetailFlow = MutableStateFlow<DesignDetailInfo?>(null)
    val designDetailFlow = _designDetailFlow.asStateFlow()

    /**
     * Type 8 detail. It is private, so the screen gets its author, cover, like and comment data
     * through the shared flows instead.
     */
    private val _chatDetailModelFlow = MutableStateFlow<ChatDetailModel?>(null)
    private val chatDetailModelFlow = _chatDetailModelFlow.asStateFlow()

    /**
     * Cover image used as the preview in every share sheet. For types 4 and 8, a load whose media
     * list is empty leaves the previous cover in place.
     */
    private val _coverFlow = MutableStateFlow<String?>(null)
    val coverFlow = _coverFlow.asStateFlow()

    /**
     * Author header in one UI shape for every type. It is internal and mutable, so other code in
     * the module can also update it. The type 2 share path reads its avatar, name and id from here
     * rather than from the detail.
     */
    internal val _authorFlow = MutableStateFlow<DesignItemAuthorUiState?>(null)
    val authorFlow = _authorFlow.asStateFlow()

    private val _likeStatusModelFlow = MutableStateFlow<LikeStatusModel?>(null)
    val likeStatusModelFlow = _likeStatusModelFlow.asStateFlow()

    /**
     * Fav state for this screen. Nothing in this class body assigns it directly; it is reached
     * only through the CommunityFavEvent collector started in init. Until such an event arrives it
     * is null, and favEven does nothing.
     */
    internal val _communityFavModelFlow = MutableStateFlow<CommunityFavModel?>(null)
    val communityFavModelFlow = _communityFavModelFlow.asStateFlow()

    private val _commentCountFlow = MutableStateFlow<Int?>(null)
    val commentCountFlow = _commentCountFlow.asStateFlow()

    /**
     * Id of the item loaded last: designId for types 2 and 4, topicId for type 8, or empty when
     * that id was null. It is set before the request is sent, so it changes even when the request
     * fails.
     */
    var commonId: String = ""
        private set

    var pureGalleryIndex = -1

    /**
     * topicId comes from saved state, not from the id passed to a later refreshData, so type 8
     * edits the topic the screen was opened with. Type 4 does nothing until its detail has loaded,
     * and other types do nothing at all.
     */
    fun doEdit() {
        val topicId = savedStateHandle.get<String>("topicId")
        when (bizType) {
            4 -> {
                designDetailFlow.value?.let {
                    (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter).toEditMeta(it.id)
                }
            }
            8 -> {
                val bundle = Bundle()
                bundle.putString("topicId", topicId)
                Nav.from(ActivityHelper.getCurrentActivity()).withExtras(bundle).toUri("talvario://m.talvario.com/chatPublish?editMode=1")
            }
        }
    }

    /**
     * Shares a type 4 design, returning before anything is tracked when the author is missing. A
     * non-empty mediaUrl shares that media with the watermark option shown. Otherwise the first
     * entry of imgVideoList is shared with the option hidden. When neither is available, only the
     * click event is tracked.
     */
    fun doShare(
        designDetailInfo: DesignDetailInfo,
        mediaUrl: String? = null,
        mediaType: Int = 0,
    ) {
        designDetailInfo.author ?: return
        val sharedError = HashMap<String, String?>()
        sharedError["user_id"] = designDetailInfo.author.id
        sharedError["design_id"] = designDetailInfo.id
        // First contest id as a string, or empty. For example, contests with ids 17 and 30 give
        // "17", while a null or empty list gives "". The same value is passed to the share sheet
        // as contestId.
        sharedError["contest_id"] = if ((designDetailInfo.contests?.size
                ?: 0) > 0
        ) "" + designDetailInfo.contests!![0].id else ""
        sharedError["tool_version"] = designDetailInfo.toolVersion
        AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "share_click", sharedError)//share按钮点击事件
        // Prefers the author's valrinorId and falls back to the signed-in profile's id when the
        // author has none.
        val valrinorId = designDetailInfo.author.valrinorId
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).valrinorId
        if (!TextUtils.isEmpty(mediaUrl)) { //自定义分享
            HSShareUtils.share(
                previewUrl = _coverFlow.value ?: "",
                avatar = designDetailInfo.author.avatar ?: "",
                userName = designDetailInfo.author.fullName,
                authorId = designDetailInfo.author.id ?: "",
                bizId = designDetailInfo.id ?: "",
                toolVersion = designDetailInfo.toolVersion,
                contestId = sharedError["contest_id"] ?: "",
                action = "community_detail_design",
                mBizType = bizType.toString(),
                profileId = valrinorId ?: "",
                hasWatermark = false,
                doShowWatermark = true,
                mediaUrl = mediaUrl ?: "",
                mediaType = mediaType,
                shareUrl = designDetailInfo.designShareUrl,
                title = designDetailInfo.title,
                authorName = designDetailInfo.author.fullName,
                editAction = {
                    doEdit()
                },
                deleteAction = {
                    doDelete()
                },
            )
        } else if (designDetailInfo.imgVideoList.isNullOrEmpty().not()) {
            // A null url becomes an empty string and a null type becomes 0 in the call below.
            val media = designDetailInfo.imgVideoList[0]
            HSShareUtils.share(
                previewUrl = _coverFlow.value ?: "",
                avatar = designDetailInfo.author.avatar ?: "",
                userName = designDetailInfo.author.fullName,
                authorId = designDetailInfo.author.id ?: "",
                bizId = designDetailInfo.id ?: "",
                toolVersion = designDetailInfo.toolVersion,
                contestId = sharedError["contest_id"] ?: "",
                action = "community_detail_design",
                mBizType = bizType.toString(),
                profileId = valrinorId ?: "",
                hasWatermark = false,
                doShowWatermark = false,
                mediaUrl = media.url ?: "",
                mediaType = media.type ?: 0,
                shareUrl = designDetailInfo.designShareUrl,
                title = designDetailInfo.title ?: "",
                authorName = designDetailInfo.author?.fullName ?: "",
                editAction = {
                    doEdit()
                },
                deleteAction = {
                    doDelete()
                },
            )
        }
    }

    /**
     * Shares a type 2 item. Unlike the other overloads it has no author guard, and it fixes the
     * tool version to v5. It also takes the avatar, name and author id from authorFlow.
     * hasWatermark only affects the custom-media branch.
     */
    fun doShare(
        designDetailInfo: WebDesignInfo,
        mediaUrl: String? = null,
        mediaType: Int = 0,
        hasWatermark: Boolean = true,
    ) {
        val sharedError = HashMap<String, String?>()
        sharedError["user_id"] = designDetailInfo.authorId
        sharedError["design_id"] = designDetailInfo.caseId
        sharedError["contest_id"] = ""
        sharedError["tool_version"] = "v5"
        AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "share_click", sharedError)//share按钮点击事件
        // An empty or null valrinorId on the item falls back to the signed-in profile's id, and
        // then to an empty string.
        val valrinorId = if (TextUtils.isEmpty(designDetailInfo.valrinorId)) {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).valrinorId ?: ""
        } else designDetailInfo.valrinorId
        val shareUrl: String? = designDetailInfo.designShareUrl

        if (!TextUtils.isEmpty(mediaUrl)) { //自定义分享
            HSShareUtils.share(
                previewUrl = _coverFlow.value ?: "",
                avatar = authorFlow.value?.avatar ?: "",
                userName = authorFlow.value?.name ?: "",
                authorId = authorFlow.value?.id ?: "",
                bizId = designDetailInfo.caseId,
                toolVersion = "v5",
                contestId = "",
                action = "community_detail_design",
                hasWatermark = hasWatermark,
                doShowWatermark = true,
                profileId = valrinorId ?: "",
                mediaType = mediaType,
                mediaUrl = mediaUrl ?: "",
                shareUrl = designDetailInfo.designShareUrl ?: "",
                editAction = {
                    doEdit()
                },
                deleteAction = {
                    doDelete()
                },
            )
        } else {
            // Without custom media, the share URL itself is sent as mediaUrl with type 0.
            // editAction is null, so no edit entry is passed. Nothing is shared while bizType is
            // null.
            bizType?.let {
                HSShareUtils.share(
                    previewUrl = _coverFlow.value ?: "",
                    avatar = authorFlow.value?.avatar ?: "",
                    userName = authorFlow.value?.name ?: "",
                    authorId = authorFlow.value?.id ?: "",
                    bizId = designDetailInfo.caseId,
                    mBizType = bizType.toString(),
                    toolVersion = "v5",
                    contestId = "",
                    action = "community_detail_design",
                    profileId = valrinorId ?: "",
                    hasWatermark = false,
                    doShowWatermark = false,
                    mediaType = 0,
                    mediaUrl = shareUrl ?: "",
                    shareUrl = designDetailInfo.designShareUrl ?: "",
                    editAction = null,
                    deleteAction = {
                        doDelete()
                    },
                )
            }
        }
    }

    /**
     * Shares a type 8 topic, returning when there is no author. Custom media keeps the caller's
     * mediaType, while the fallback shares the first of mediaUrls, always as type 0. With no
     * custom media and no mediaUrls, only the click event is tracked.
     */
    fun doShare(
        designDetailInfo: ChatDetailModel,
        mediaUrl: String? = null,
        mediaType: Int = 0,
    ) {
        designDetailInfo.author ?: return
        val sharedError = HashMap<String, String?>()
        sharedError["user_id"] = designDetailInfo.author?.id
        sharedError["design_id"] = designDetailInfo.uuid
        sharedError["contest_id"] = ""
        sharedError["tool_version"] = "v5"
        AnalyticsUtils.getInstance().trackClickEvent("community_detail_design", "share_click", sharedError)//share按钮点击事件
        // Only a null author valrinorId falls back to the signed-in profile's id. An empty string
        // is kept, unlike in the type 2 overload.
        val valrinorId = designDetailInfo.author?.valrinorId
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).valrinorId
        if (!TextUtils.isEmpty(mediaUrl)) { //自定义分享
            HSShareUtils.share(
                previewUrl = _coverFlow.value ?: "",
                avatar = designDetailInfo.author?.avatar ?: "",
                userName = designDetailInfo.author?.fullName ?: "",
                authorId = designDetailInfo.author?.id ?: "",
                bizId = designDetailInfo.uuid ?: "",
                toolVersion = "v5",
                contestId = "",
                action = "community_detail_design",
                mBizType = bizType.toString(),
                hasWatermark = false,
                doShowWatermark = true,
                profileId = valrinorId ?: "",
                mediaType = mediaType,
                mediaUrl = mediaUrl ?: "",
                shareUrl = designDetailInfo.designShareUrl ?: "",
                editAction = {
                    doEdit()
                },
                deleteAction = {
                    doDelete()
                },
                title = designDetailInfo.title ?: "",
                authorName = designDetailInfo.author?.fullName ?: "",
            )
        } else if (designDetailInfo.mediaUrls.isNullOrEmpty()
                .not()
        ) {
            val media = designDetailInfo.mediaUrls!![0]
            bizType?.let {
                HSShareUtils.share(
                    previewUrl = _coverFlow.value ?: "",
                    avatar = designDetailInfo.author?.avatar ?: "",
                    userName = designDetailInfo.author?.fullName ?: "",
                    authorId = designDetailInfo.author?.id ?: "",
                    bizId = designDetailInfo.uuid ?: "",
                    toolVersion = "v5",
                    contestId = "",
                    action = "community_detail_design",
                    mBizType = bizType.toString(),
                    profileId = valrinorId ?: "",
                    hasWatermark = false,
                    doShowWatermark = false,
                    mediaType = 0,
                    mediaUrl = media,
                    shareUrl = designDetailInfo.designShareUrl ?: "",
                    title = designDetailInfo.title ?: "",
                    authorName = designDetailInfo.author?.fullName ?: "",
                    editAction = {
                        doEdit()
                    },
                    deleteAction = {
                        doDelete()
                    },
                )
            }
        }
    }

    /**
     * Initial load, taking the type and ids only from saved state. Because they are passed on as
     * the overrides, the overload below falls back to saved state again only when they are null or
     * empty.
     */
    private suspend fun getDetailInfo() {
        bizType = savedStateHandle.get<Int>("bizType")
        val designId = savedStateHandle.get<String>("designId")
        val topicId = savedStateHandle.get<String>("topicId")
        getDetailInfo(bizType, designId, topicId)
    }

    /**
     * Loads one item and republishes every shared flow for it. A non-null tempBizType and
     * non-empty ids override saved state. For example, refreshData(8, null, "t2") loads topic t2
     * as type 8, while refreshData(null, "", null) repeats the saved item. bizType and commonId
     * are assigned before any request, and request failures propagate to the caller. A failed load
     * can therefore leave them pointing at the new item while the flows still hold the old one.
     * Unknown types load nothing.
     */
    private suspend fun getDetailInfo(tempBizType: Int?, tempDesignId: String?, tempTopicId: String?) {
        bizType = tempBizType ?: savedStateHandle.get<Int>("bizType")
        val designId = if (TextUtils.isEmpty(tempDesignId)) savedStateHandle.get<String>("designId") else tempDesignId
        val topicId = if (TextUtils.isEmpty(tempTopicId)) savedStateHandle.get<String>("topicId") else tempTopicId
        when (bizType) {
            4 -> {
                commonId = designId ?: ""
                val designDetailRequest = DesignDetailRequest()
                designDetailRequest.id = designId
                // send suspends until the response arrives, and every following step reads the
                // value set here.
                _designDetailFlow.value = designDetailRequest.send<DesignDetailInfo>()
                _authorFlow.value = _designDetailFlow.value?.author?.toUiState()
                // The cover is the videoCoverV2 result for the first media url; a null url sets
                // the cover to null.
                if (_designDetailFlow.value?.imgVideoList.isNullOrEmpty().not()) {
                    val media = _designDetailFlow.value?.imgVideoList!![0]
                    _coverFlow.value = media.url?.let { videoCoverV2(it) }
                }
                // liked == true treats a missing flag as not liked, and a missing count becomes 0.
                val createLikeModel = LikeStatusModel(
                    designId ?: "",
                    _designDetailFlow.value?.liked == true,
                    _designDetailFlow.value?.likeCount ?: 0,
                    2,
                    "app_design_detail",
                    DesignLikeClickRequest.LIKE_TARGET_TYPE_APP,
                )
                // The null emission makes collectors see this load's model even when it equals the
                // one already held, since a StateFlow skips values equal to its current one.
                _likeStatusModelFlow.value = null
                _likeStatusModelFlow.value = createLikeModel

                // Captures this load's model. A later reload replaces the toggle, so likeEven
                // always toggles the most recent one.
                onLikeClick = TopicDetailLikeToggle(createLikeModel)
                _commentCountFlow.value = _designDetailFlow.value?.commentCount
                // Fav state is not written to _communityFavModelFlow here. It is posted on HSBus
                // and comes back through the collector in init, and any other subscriber of that
                // event type receives it too.
                val createFavModel = CommunityFavModel(
                    designId ?: "",
                    bizType ?: 0,
                    _designDetailFlow.value?.collectCount ?: 0,
                    _designDetailFlow.value?.isCollected ?: false,
                    false,
                )
                HSBus.post(CommunityFavEvent(createFavModel))
            }

            8 -> {
                commonId = topicId ?: ""
                val topicRequest = MediaTextDetailRequest(topicId)
                _chatDetailModelFlow.value = topicRequest.send<ChatDetailModel>()
                // For this type the cover is the first media url itself, with no video cover
                // conversion.
                if (_chatDetailModelFlow.value?.mediaUrls.isNullOrEmpty().not()) {
                    val mediaUrls = _chatDetailModelFlow.value?.mediaUrls
                    _coverFlow.value = mediaUrls!![0]
                }
                // Copies the topic author into a DesignDetailInfo.Author, using empty, false or 0
                // defaults, so it goes through the same toUiState mapping as type 4. userMedal is
                // copied as is, even when null.
                val topicAuthor = _chatDetailModelFlow.value?.author
                val author = DesignDetailInfo.Author()
                author.id = topicAuthor?.id ?: ""
                author.firstName = topicAuthor?.firstName ?: ""
                author.lastName = topicAuthor?.lastName ?: ""
                author.valrinorId = topicAuthor?.valrinorId ?: ""
                author.isHero = topicAuthor?.isHero ?: false
                author.followersCount = topicAuthor?.followersCount ?: 0
                author.followingCount = topicAuthor?.followingCount ?: 0
                author.avatar = topicAuthor?.avatar ?: ""
                author.description = topicAuthor?.description ?: ""
                author.jumpUrl = topicAuthor?.jumpUrl ?: ""
                author.stylerMemberShip = topicAuthor?.stylerMember ?: false
                author.memberType = topicAuthor?.memberType ?: 0
                author.isFollowing = topicAuthor?.isFollowing ?: false
                author.userMedal = topicAuthor?.userMedal

                _authorFlow.value = author.toUiState()
                val createLikeModel = LikeStatusModel(
                    topicId ?: "",
                    _chatDetailModelFlow.value?.socialData?.isLiked == true,
                    _chatDetailModelFlow.value?.socialData?.likeCount ?: 0,
                    2,
                    "app_bbs_design_page",
                    DesignLikeClickRequest.LIKE_TARGET_TYPE_CHAT,
                )
                _likeStatusModelFlow.value = null
                _likeStatusModelFlow.value = createLikeModel

                onLikeClick = TopicDetailLikeToggle(createLikeModel)
                _commentCountFlow.value = _chatDetailModelFlow.value?.socialData?.commentCount
                val createFavModel = CommunityFavModel(
                    topicId ?: "",
                    bizType ?: 0,
                    _chatDetailModelFlow.value?.socialData?.collectCount ?: 0,
                    _chatDetailModelFlow.value?.socialData?.isCollected ?: false,
                    false,
                )
                HSBus.post(CommunityFavEvent(createFavModel))
            }

            // Type 2 maps the response with toUiInfo(true) and builds the author state directly. A
            // null response leaves the detail and cover null and the author fields empty or false.
            2 -> {
                commonId = designId ?: ""
                val webDesignRequest = WebDesignDetailRequest(designId ?: "")
                val detailBean = webDesignRequest.send<WebDesignDetailBean>()
                _webDesignDetail.value = detailBean?.toUiInfo(true)
                _authorFlow.value = DesignItemAuthorUiState(
                    id = _webDesignDetail.value?.authorId ?: "",
                    avatar = _webDesignDetail.value?.authorAvatar ?: "",
                    name = _webDesignDetail.value?.authorName ?: "",
                    isHero = _webDesignDetail.value?.isHero == true,
                    isVip = _webDesignDetail.value?.isVip == true,
                    isFollowing = _webDesignDetail.value?.isFollowed == true,
                    memberType = detailBean?.memberType,
                    userMedal = null,
                )
                _coverFlow.value = _webDesignDetail.value?.coverUrl
                val createLikeModel: LikeStatusModel = LikeStatusModel(
                    designId ?: "",
                    _webDesignDetail.value?.liked == true,
                    _webDesignDetail.value?.likeCount ?: 0,
                    2,
                    "app_design_detail",
                    DesignLikeClickRequest.LIKE_TARGET_TYPE_WEB,
                )
                _likeStatusModelFlow.value = null
                _likeStatusModelFlow.value = createLikeModel
                onLikeClick = TopicDetailLikeToggle(createLikeModel)
                _commentCountFlow.value = _webDesignDetail.value?.commentCount
                // The fav count and flag come from the raw response, not from the mapped
                // WebDesignInfo.
                val createFavModel = CommunityFavModel(
                    designId ?: "",
                    bizType ?: 0,
                    detailBean?.collectCount ?: 0,
                    detailBean?.isCollected == true,
                    false,
                )

                HSBus.post(CommunityFavEvent(createFavModel))
            }
        }
    }

    /**
     * Set by each of the three load branches. Calling likeEven before any of them has run throws,
     * because the property is still uninitialized.
     */
    private lateinit var onLikeClick: () -> LikeStatusModel

    /**
     * First load. Any failure shows a retry toast and closes the screen, but only when the current
     * activity is RealTopicDetailActivity; otherwise the error is dropped.
     */
    fun initBizData() {
        viewModelScope.launch {
            try {
                getDetailInfo()
            } catch (e: Exception) {
                ActivityHelper.getCurrentActivity()?.let {
                    if (it is RealTopicDetailActivity) {
                        HSToast.showShort(it.getString(R.string.common_error_server_wrong_try_again))
                        it.finish()
                    }
                }
            }
        }
    }

    /**
     * Reloads, possibly for another type or id. Failures are swallowed, so the flows keep the
     * previous item's data.
     */
    fun refreshData(tempBizType: Int?, tempDesignId: String?, tempTopicId: String?) {
        viewModelScope.launch {
            try {
                getDetailInfo(tempBizType, tempDesignId, tempTopicId)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the author's profile using the id from authorFlow, which stays null until a load sets
     * the author. Nothing happens without a current activity.
     */
    fun goProfile() {
        val bundle = Bundle()
        bundle.putString("uid", authorFlow.value?.id)
        ActivityHelper.getCurrentActivity()
            ?.let { Nav.from(it).withExtras(bundle).toUri("talvario://m.talvario.com/userProfile") }
    }

    /**
     * The copy, WeChat and system share actions only cover types 4 and 8. For type 2, or before a
     * load, the URL is null and they do nothing.
     */
    fun copyLinkShare() {
        val shareUrl = getDesignShareUrl()
        if (TextUtils.isEmpty(shareUrl).not()) {
            HSShareUtils.copyLinkShare(shareUrl ?: "")
        }
    }

    fun wechatShare() {
        val shareUrl = getDesignShareUrl()
        if (TextUtils.isEmpty(shareUrl).not()) {
            HSShareUtils.wechatShare(shareUrl ?: "")
        }
    }

    fun systemShare() {
        val shareUrl = getDesignShareUrl()
        if (TextUtils.isEmpty(shareUrl).not()) {
            val detailId = detailId ?: ""
            // A missing detail id becomes an empty string, and false is passed through to
            // HSShareUtils as is.
            HSShareUtils.systemShare(detailId, false, shareUrl ?: "")
        }
    }

    private fun getDesignShareUrl(): String? {
        return when (bizType) {
            4 -> designDetailFlow.value?.designShareUrl
            8 -> chatDetailModelFlow.value?.designShareUrl
            else -> null
        }
    }

    /**
     * Routes a tapped media item to the overload for the current type. hasWatermark is honoured
     * only for type 2, where a null value counts as false. Nothing happens until that type's
     * detail has loaded.
     */
    fun doShareMedia(mediaUrl: String, mediaType: Int, hasWatermark: Boolean? = true) {
        when (bizType) {
            4 -> {
                designDetailFlow.value?.let {
                    doShare(it, mediaUrl, mediaType)
                }
            }

            8 -> {
                chatDetailModelFlow.value?.let {
                    doShare(it, mediaUrl, mediaType)
                }
            }

            2 -> {
                webDesignDetail.value?.let {
                    doShare(it, mediaUrl, mediaType, hasWatermark == true)
                }
            }
        }
    }

    /**
     * Asks for confirmation with an empty title. Only the confirm callback deletes; the null
     * argument supplies no cancel action.
     */
    fun doDelete() {
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(),
            "",
            stringRes(R.string.community_notcan),
            { realDelete() },
            null,
        )
    }

    /**
     * Empty ids are ignored. The request runs in viewModelScope, so it is cancelled when the
     * ViewModel is cleared.
     */
    private fun deleteDesign(id: String) {
        if (TextUtils.isEmpty(id)) return
        viewModelScope.launch {
            requestDeleteDesign(id)
        }
    }

    /**
     * Type 4 deletes the loaded design's id and type 8 deletes the topicId from saved state. Type
     * 2 has no delete path here.
     */
    private fun realDelete() {
        val topicId = savedStateHandle.get<String>("topicId")
        when (bizType) {
            4 -> {
                designDetailFlow.value?.let {
                    deleteDesign(it.id)
                }
            }

            8 -> {
                viewModelScope.launch {
                    delTopic(topicId ?: "")
                }
            }
        }
    }

    /**
     * Shows the success toast and closes the screen only when the current activity is
     * RealTopicDetailActivity, fetching the current activity again before finishing it.
     */
    internal fun deleteIsSuccess() {
        ActivityHelper.getCurrentActivity()?.let {
            if (it is RealTopicDetailActivity) {
                HSToast.showShort(R.string.common_global_success)
                ActivityHelper.getCurrentActivity()?.finish()
            }
        }
    }

    /**
     * The loading dialog is shown before the request and hidden in finally, so it goes away on
     * both success and failure. Only a failed request shows the retry toast.
     */
    private suspend fun delTopic(id: String?) {
        HSLoadingDialog.show()
        val topicDeleteRequest = MediaTextDeleteRequest(id)
        try {
            topicDeleteRequest.sendRaw()
            deleteIsSuccess()
        } catch (e: Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * Share button entry. It calls the current type's overload with defaults, so no custom media
     * is passed. Each overload then falls back to its first media item or, for type 2, to the
     * share URL.
     */
    fun doShare() {
        when (bizType) {
            4 -> {
                designDetailFlow.value?.let {
                    doShare(it)
                }
            }

            8 -> {
                chatDetailModelFlow.value?.let {
                    doShare(it)
                }
            }

            2 -> {
                webDesignDetail.value?.let {
                    doShare(it)
                }
            }
        }
    }


    /**
     * Toggles the model captured at the last load (HSLikeManager sends the like request); the null
     * step forces delivery since the toggled model is the same object.
     */
    fun likeEven() {
        val likeStatusModel = onLikeClick()
        _likeStatusModelFlow.value = null
        _likeStatusModelFlow.value = likeStatusModel
    }

    /**
     * Does nothing until a CommunityFavEvent has filled the fav state. The current model is
     * captured before the coroutine starts, so a later fav update does not change what this call
     * sends.
     */
    fun favEven() {
        _communityFavModelFlow.value?.let {
            viewModelScope.launch {
                sendFavEvent(it)
            }
        }
    }

    init {
        // Read here as well as in each load, so that bizType already matches the saved item before
        // initBizData runs.
        bizType = savedStateHandle.get<Int>("bizType")
        viewModelScope.launch {
            // Only a CommunityFavEvent for this screen's item replaces its fav state. collectLatest
            // keeps this running for the whole viewModelScope lifetime.
            HSBus.of<CommunityFavEvent>().collectLatest { onFavEvent(it) }
        }
        viewModelScope.launch {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).relationshipChangeEvent().collectLatest {
            }
        }

    }

}
