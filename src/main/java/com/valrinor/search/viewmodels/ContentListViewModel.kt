/*
 * Backs a paged search result list whose items may be designs, contests, recommended users,
 * hashtags, chat posts, favourites, catalogues or model boards, and turns each item into a UI
 * state. The repository's paging flow passes through four injection stages (follow changes, like
 * events, deletions and re-render requests), and each stage also receives the repository's
 * invalidate flow. Only after these stages does each item get its UI state. A saved SEARCH_TYPE
 * picks which label types become filter clusters. Label lists from HSLabelRepo rebuild those
 * clusters and keep the user's earlier selections, and filter update events from HSBus go to
 * FilterUpdateHandler.
 */
package com.valrinor.search.viewmodels

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hscontestapi.model.ContestBean
import com.valrinor.hscontestapi.utils.toModel
import com.valrinor.hsdesignapi.constants.HSDesignStatusConstants
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData
import com.valrinor.hsdesigncore.bean.FavCollectItemDataBean
import com.valrinor.hsdesigncore.bean.SearchPublishChatData
import com.valrinor.hsdesigncore.bean.toProfileUiState
import com.valrinor.hsdesigncore.bean.toUiState
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSFilterCluster
import com.valrinor.hsdesigncore.widget.filter.HSFilterClusterList
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.mapToHSFilterItem
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofile.state.UserDesignItemContestUiState
import com.valrinor.hsprofile.state.UserDesignItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.valrinor.search.model.ContentModel
import com.valrinor.search.model.HashTagItemBean
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.stringRes
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.mvi.launch
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import com.taobao.hsresource.R
import com.valrinor.hsdesigncore.state.toUiState as toDesignUiState
import com.valrinor.hsprofile.model.toUiState as toRecommendUiState
import com.valrinor.search.model.toUiState as toHashTagUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * SEARCH_TYPE is read from savedStateHandle in four places, and each place falls back to 6 when
 * the key is missing.
 */
class ContentListViewModel(internal val savedStateHandle: SavedStateHandle) : BasePagingViewModel<ContentModel>() {

    var searchKey: String? = null

    /**
     * These flows are declared with no replay or buffer, so an emit waits for active collectors
     * and is lost if none are subscribed.
     */
    private val deleteEvent = MutableSharedFlow<String>()
    private val renderEvent = MutableSharedFlow<String>()

    /**
     * Lazy defers creation until first use, but the pagingFlow initializer below touches it during
     * construction. RepositoryPagingSourceFactory receives this ViewModel.
     */
    internal val repository by lazy { PagingDataRepository<ContentModel>(viewModelScope, RepositoryPagingSourceFactory(this)) }

    /**
     * The stages run in order. Follow status, likes, deletion and re-render all work on the raw
     * beans, and formatUiState comes last, so the earlier stages never see UI state objects. Each
     * flowOn(Dispatchers.IO) moves the stages above it onto IO. The final map runs in the
     * collector's context.
     */
    override val pagingFlow: Flow<PagingData<ContentModel>> = repository
        .getPagingFlow(PagingConfig(20))
        .inject(
            viewModelScope,
            repository.invalidateFlow,
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).relationshipChangeEvent()
                .map { event: RelationshipChangeEvent -> event.relationshipModel },
        ) { pagingData, userId -> pagingData.applyFollowStatus(userId) }
        .flowOn(Dispatchers.IO)
        .inject(viewModelScope, repository.invalidateFlow, HSLikeManager.likeEvent) { pagingData, likeEvent ->
            pagingData.applyLikeStatus(likeEvent)
        }
        .flowOn(Dispatchers.IO)
        .inject(viewModelScope, repository.invalidateFlow, deleteEvent) { pagingData, id ->
            pagingData.notContainInIds(id)
        }
        .flowOn(Dispatchers.IO)
        .inject(viewModelScope, repository.invalidateFlow, renderEvent) { pagingData, id ->
            PagingFlowTransform()(pagingData, id)
        }
        .flowOn(Dispatchers.IO)
        .map { pagingData -> pagingData.map { it.formatUiState() } }

    /**
     * emit suspends, so it goes through viewModelScope.launch to keep this callable from
     * non-suspending UI code.
     */
    fun onReRender(id: String) {
        viewModelScope.launch { renderEvent.emit(id) }
    }

    fun onDelete(id: String) {
        viewModelScope.launch { deleteEvent.emit(id) }
    }

    /**
     * Designs without an id are ignored. Otherwise the delete runs as a coroutine in
     * viewModelScope.
     */
    private fun deleteDesign(designBean: DesignBean) {
        if (TextUtils.isEmpty(designBean.id)) return
        viewModelScope.launch {
            DeleteDesignAction(designBean, this@ContentListViewModel)()
        }
    }

    /**
     * The launched coroutine's own scope is passed to the action.
     */
    private fun reRenderDesign(id: String) {
        viewModelScope.launch {
            ReRenderDesignAction(id, this@ContentListViewModel)(this)
        }
    }

    /**
     * These four lists must be declared above showFilter and currentFilter. Kotlin initializes
     * properties in declaration order, so placing them lower would leave them null when the when
     * expressions read them.
     */
    private val DESIGN_FILTER = listOf(
        "designStyler",
        "designRoomType",
        "designCaseFrom",
        "designVideoFlag"
    )
    /**
     * This list is a subset of DESIGN_FILTER that leaves out designVideoFlag.
     */
    private val DESIGN_SHOW_FILTER = listOf(
        "designStyler",
        "designRoomType",
        "designCaseFrom",
    )
    /**
     * currentFilter uses these keys to decide which label types become clusters.
     */
    private val CONTEST_FILTER = listOf(
        "contestStatus",
        "contestLabel",
        "contestType",
        "contestYear",
    )
    /**
     * This list leaves out contestType and contestYear from CONTEST_FILTER.
     */
    private val CONTEST_SHOW_FILTER = listOf(
        "contestStatus",
        "contestLabel",
    )

    /**
     * SEARCH_TYPE 4 selects contest keys and 6 selects design keys. Any other value gets no
     * filters.
     */
    val showFilter: List<String> = when (savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6) {
        4 -> CONTEST_SHOW_FILTER
        6 -> DESIGN_SHOW_FILTER
        else -> emptyList()
    }

    val currentFilter: List<String> = when (savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6) {
        4 -> CONTEST_FILTER
        6 -> DESIGN_FILTER
        else -> emptyList()
    }

    /**
     * filterList exposes this same MutableStateFlow instance, so the two names are
     * interchangeable.
     */
    internal val _filterList = MutableStateFlow(HSFilterClusterList(emptyList()))
    val filterList = _filterList
    /**
     * The drop-down tags are derived from filterList, so they follow every cluster rebuild below.
     */
    val dropDownTagList: Flow<List<HSDropDownTagItemUiState>> = DropDownTagMapFlow(filterList, this)

    /**
     * For search types without filter keys, nothing is collected and no labels are requested.
     */
    init {
        if (currentFilter.isNotEmpty()) {
            // The outer launch only starts the collection. The collection itself lives in
            // viewModelScope.
            launch {
                FilteredFlow(HSBus.of<HSFilterUpdateEvent>(), this@ContentListViewModel)
                    .onEach { FilterUpdateHandler(this@ContentListViewModel).handle(it) }
                    .flowOn(Dispatchers.Default)
                    .launchIn(viewModelScope)
            }
            // Labels are requested in a separate coroutine, and results arrive through
            // HSLabelRepo.INSTANCE.flow.
            launch { HSLabelRepo.INSTANCE.requestLabels() }
            HSLabelRepo.INSTANCE.flow
                .onEach { list ->
                    val filterListValue = _filterList.value
                    // The whole cluster list is rebuilt on every emission. The previous value,
                    // read just above, supplies the selections to carry over.
                    _filterList.value = HSFilterClusterList(list.mapNotNull { labelType ->
                        val bizType = labelType.bizType?.ifEmpty { null } ?: return@mapNotNull null
                        // Only bizTypes listed in currentFilter become clusters.
                        if (!currentFilter.contains(bizType)) return@mapNotNull null
                        // Label types with no labels produce no cluster.
                        val labelList = labelType.list?.ifEmpty { null } ?: return@mapNotNull null
                        // Any bizType without a title mapping is dropped. designCaseFrom and
                        // contestType share the same title string.
                        val title = when (bizType) {
                            "designRoomType" -> R.string.design_choose_room.stringRes()
                            "designCaseFrom" -> R.string.hs_community_fliter_by_tool.stringRes()
                            "contestType" -> R.string.hs_community_fliter_by_tool.stringRes()
                            "contestYear" -> R.string.contest_choose_year.stringRes()
                            "contestStatus" -> R.string.contest_choose_stage.stringRes()
                            "designVideoFlag" -> R.string.search_result_filter_video.stringRes()
                            "contestLabel" -> R.string.contest_choose_theme.stringRes()
                            "designStyler" -> R.string.design_choose_style.stringRes()
                            else -> null
                        } ?: return@mapNotNull null
                        // The earlier cluster is matched by its id, which equals bizType. A
                        // cluster that is new gives null here.
                        val selectedItems = filterListValue.clusterList.firstOrNull { it.id == bizType }?.selectedItems
                        // The "all" entry stays selected while nothing specific is chosen
                        val allItem = HSFilterItem(
                            bizType,
                            R.string.design_stream_sort_all.stringRes(),
                            null,
                            selectedItems.isNullOrEmpty() || selectedItems.any { it.value == null }
                        )
                        // The "all" item is always first. For example, if label "x" was selected
                        // before and still exists, "x" stays selected and "all" does not. With no
                        // prior selection, only "all" is selected.
                        HSFilterCluster(bizType, title, listOf(allItem) + labelList.mapNotNull { label ->
                            label.mapToHSFilterItem(selectedItems?.any { it.value == label.id } == true)
                        })
                    })
                }.flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    /**
     * The bean's runtime type picks the conversion, and beans of unknown types pass through
     * unchanged. Every result, including those, is copied with type raised by 1000, so type 3
     * becomes 1003.
     */
    internal fun ContentModel.formatUiState() = when (val bean = data) {
        is DesignBean -> (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).run {
            // isMine also gates edit availability, FastPublishAction and EditTrackingAction.
            val isMine = isMyself(bean.author?.id)
            // The arguments are positional, so their order must match the constructor. Missing
            // strings become "". A missing author name yields a single space.
            UserDesignItemUiState(
                bean.id ?: "",
                bean.caseFrom,
                isMine,
                bean.author?.id ?: "",
                bean.author?.avatar ?: "",
                "${bean.author?.firstName ?: ""} ${bean.author?.lastName ?: ""}",
                bean.status,
                bean.toolVersion ?: "",
                bean.image ?: "",
                bean.title ?: "",
                bean.description ?: "",
                bean.isFeatured,
                HSFormatUtils.formatAmount(bean.commentCount.toLong()),
                bean.author?.valrinorId,
                bean.liked,
                HSFormatUtils.formatAmount(bean.likeCount.toLong()),
                (bean.contests)?.getOrNull(0)?.run {
                    // Only the first contest of the design is shown.
                    UserDesignItemContestUiState(
                        id ?: "",
                        title ?: "",
                        isAwarded,
                        getAwardType(),
                        rank,
                        status,
                    )
                },
                isMine && HSDesignStatusConstants.isEditAvailable(bean),
                HSDesignStatusConstants.permittedToView(bean.status, bean.renderStatus),
                null,
                false,
                bean.hasRenderImg,
                bean.imageId,
                bean.videoRenderStatus,
                bean.version ?: "",
                bean.imgSetInfo,
                bean.designShareUrl,
                bean.imgVideoList?.toMutableList(),
                bean.canShowHashTagSubmitBtn == true,
                ToggleLikeAction(bean),
                null,
                { },
                ToSnapshotAction(bean),
                { deleteDesign(bean) },
                { reRenderDesign(bean.id.orEmpty()) },
                OpenToolDesignAction(bean),
                OpenEditMetaAction(bean),
                FastPublishAction(isMine, bean),
                null,
                null,
                null,
                null,
                EditTrackingAction(isMine, bean),
                bean.renderStatus,
                bean.coverMedia,
                false,
            )
        }

        is ContestBean -> bean.toModel()
        is RecommendUserItemBean -> bean.toRecommendUiState()
        is HashTagItemBean -> bean.toHashTagUiState()
        is SearchPublishChatData -> when {
            // A non-null nested data gets the profile-style state, and any other bean the plain
            // one.
            bean.data != null -> bean.toProfileUiState()

            else -> bean.toUiState()
        }

        is FavCollectItemDataBean -> when (bean.data != null) {
            // The wrapper's bizType and author are written into the inner bean before conversion,
            // which changes that bean in place. The null check above is what allows !!.
            true -> bean.data.run {
                this?.bizType = bean.bizType
                this?.author = bean.author
                this!!.toDesignUiState()
            }

            else -> DesignBean().toDesignUiState()
        }

        is CollectCatalogueMixListData -> bean.toUiState(detailClick = OpenTopicBrowser)
        is ModelBoardInfo ->
            ModelBoardUiState(
                bean,
                OpenModelBoardDetail(bean),
            )

        else -> bean
    }.let {
        // copy keeps every other field of the ContentModel.
        copy(type = type + 1000, data = it)
    }

    /**
     * The title depends on the search type, and other types get an empty string.
     */
    fun getFilterTitle() = when (savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6) {
        6 -> R.string.design_filter_condition.stringRes()
        4 -> R.string.contest_filter_condition.stringRes()
        else -> ""
    }

    /**
     * The key carries the search type, so the default gives "SEARCH_FILTER_6".
     */
    fun getSearchFilterKey() = "SEARCH_FILTER_${savedStateHandle.get<Int>("SEARCH_TYPE") ?: 6}"

}
