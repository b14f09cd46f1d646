/*
 * Shows one design case: an image pager with previous/next arrows, an author bar with follow,
 * like, comment and favourite actions, and one vertical list built by joining several adapters.
 * The view model holds a single UI state flow; onViewCreated watches separate fields of it and
 * pushes each into its view or adapter, while taps call back into the view model. Image taps in
 * the list open a full-screen preview through Nav, passing the images as JSON. The previewed image
 * index and the list scroll position are saved and then reapplied when images and showcase data
 * arrive. Landscape orientation changes the follow style and like tint, and rotates to portrait
 * before a comment can be written.
 */
package com.valrinor.hscommunity.detail

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.CommunityManager
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.comment.CommentManager
import com.valrinor.hscommunity.databinding.FragmentWebDesignDetailBinding
import com.valrinor.hscommunity.detail.adapter.BigImageViewPagerAdapter
import com.valrinor.hscommunity.detail.adapter.CommentAdapter
import com.valrinor.hscommunity.detail.adapter.ICommentFunc
import com.valrinor.hscommunity.detail.adapter.WebDetailBottomAdapter
import com.valrinor.hscommunity.detail.adapter.WebDetailCommentLoadingAdapter
import com.valrinor.hscommunity.detail.adapter.WebDetailFloorPlanAdapter
import com.valrinor.hscommunity.detail.adapter.WebDetailHeaderAdapter
import com.valrinor.hscommunity.detail.adapter.WebDetailShowCaseAdapter
import com.valrinor.hscommunity.detail.viewmodel.WebDesignViewModel
import com.valrinor.hsdesigncore.adapter.FeedListFlowAdapter
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsdesigncore.bean.PureMediaImageData
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.justObserve
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.widget.autoPlay
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class WebDesignDetailItemFragment : BaseFragment(R.layout.fragment_web_design_detail) {
    companion object {
        /**
         * The same bundle becomes the fragment arguments, and the view model factory uses it as
         * default saved state, so the view model reads these keys too.
         */
        @JvmStatic
        fun newInstance(args: Bundle): WebDesignDetailItemFragment {
            return WebDesignDetailItemFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Index of the image last opened in the full-screen preview; it is set only by previewImage,
     * not by swiping the pager, yet it is saved as "currentItem" and used as the pager's start
     * page.
     */
    private var currentItem = 0

    private val binding by FragmentViewBindingDelegate(this, FragmentWebDesignDetailBinding::class.java)

    /**
     * Scoped to this fragment's own store, so each page instance gets its own WebDesignViewModel
     * built from its own arguments.
     */
    private val viewModel: WebDesignViewModel by createViewModelLazy(
        WebDesignViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    val headerAdapter = WebDetailHeaderAdapter { previewImage(it) }

    val floorPlanAdapter = WebDetailFloorPlanAdapter { previewImage(it) }

    /**
     * The loading footer's callback retries the comment request, the same call the pull-up
     * load-more makes.
     */
    val commentLoadAdapter = WebDetailCommentLoadingAdapter { viewModel.requestComment() }

    val feedListAdapter = FeedListFlowAdapter("profile_other")

    /**
     * When scrolling stops, stores the first fully visible row of the joined list.
     * findFirstCompletelyVisibleItemPosition returns -1 when no row fits fully, which the
     * showCaseList observer then reads as "position not yet restored".
     */
    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                currentPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * Runs once from onViewCreated before any observer starts. Every property declared later in
     * the file, such as showCaseAdapter and pageChangeListener, is set up when the fragment is
     * built, so it is ready here.
     */
    private fun initView() {
        // Steps the pager back one page; ViewPager2 clamps the index to the valid range, and the
        // arrow is hidden on the first page anyway.
        binding.imgPre?.onClick {
            binding.imageViewPager?.run {
                setCurrentItem(binding.imageViewPager?.currentItem?.minus(1) ?: 0, true)
            }
        }

        binding.imgNext?.onClick {
            binding.imageViewPager?.run {
                setCurrentItem(binding.imageViewPager?.currentItem?.plus(1) ?: 0, true)
            }
        }

        binding.imageViewPager?.registerOnPageChangeCallback(pageChangeListener)

        // With no item animator, rows that are submitted again change in place with no change
        // animation.
        binding.recyclerView?.itemAnimator = null
        binding.recyclerView?.setItemViewCacheSize(6)

        // Retry from the empty or error state; it runs in the fragment's lifecycleScope, not the
        // view's.
        binding.loadingView?.setEmptyListener {
            lifecycleScope.launch {
                viewModel.loadInfo()
            }
        }

        binding.imgClose.onClick {
            activity?.onBackPressed()
        }

        // Each load-more asks for the next comment page; the commentLoad observer then calls
        // finishLoadMore to stop the footer spinner.
        binding.refreshLayout?.setOnLoadMoreListener {
            viewModel.requestComment()
        }
        // Posted to run after the current layout pass, so the refresh layout gets the recycler
        // view as its scroll content once both exist.
        binding.refreshLayout?.post {
            binding.recyclerView?.let { binding.refreshLayout?.setRefreshContent(it) }
        }

        binding.ivAuthor.setRoundCorner(23.toDp())

        // context is null once the fragment is detached, and then no follow view is bound.
        context?.let {
            binding.followView.bindFollowView(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(it)
            )
        }

        binding.followView.onClick {
            binding.followView.changeFollow()
        }
        // Landscape uses style 3, portrait style 1
        binding.followView.setUIStyler(if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) 3 else 1)

        // The order of the adapters is the order on screen: header, floor plan, showcase, bottom
        // bar, comments, feed, then the loading footer. currentPosition indexes this joined list.
        binding.recyclerView?.run {
            layoutLinear()
            adapter = ConcatAdapter(
                headerAdapter,
                floorPlanAdapter,
                showCaseAdapter,
                bottomAdapter,
                commentAdapter, feedListAdapter, commentLoadAdapter
            )
        }

        binding.ivShareView?.onClick {
            doShare()
        }
    }

    /**
     * Shared by the header, floor-plan and showcase adapters. With covers [a, b, c], tapping b
     * starts the preview at index 1.
     */
    fun previewImage(photo: String) {
        // indexOfFirst gives -1 when no image has this cover URL, so the preview starts at 0.
        currentItem =
            viewModel.uiFlow.value.images.indexOfFirst { it.coverUrl == photo }.coerceAtLeast(0)
        // Images with a null cover URL are still passed, with an empty url, so the indexes stay in
        // line with currentItem.
        val medias = viewModel.uiFlow.value.images.map {
            PureMediaImageData(type = 1, url = it.coverUrl ?: "")
        }
        // Bundles the start index and the media list into one JSON string under the key
        // "pureMediaData".
        val mediaJson = JSON.toJSONString(PureMediaData(currentItem, medias))
        val mediaExtras = Bundle()
        mediaExtras.putString("pureMediaData", mediaJson)
        // Opens the preview only when a current activity exists; otherwise the tap does nothing.
        ActivityHelper.getCurrentActivity()?.also {
            if (!TextUtils.isEmpty(mediaJson)) {
                Nav.from(it).withExtras(mediaExtras)
                    .toUri("talvario://m.talvario.com/pureMediaPreview")
            }
        }
    }

    private val showCaseAdapter = WebDetailShowCaseAdapter { previewImage(it) }

    val bottomAdapter = WebDetailBottomAdapter { viewModel.doLike(it) }

    /**
     * Each getter reads the current uiFlow value when called, so it gives empty strings until
     * designInfo loads and the latest ids after that.
     */
    val commentAdapter = CommentAdapter({ activity }, object : ICommentFunc {
        override fun onDelete(comment: Comment) {
            viewModel.deleteComment(comment)
        }

        override fun onReply(comment: Comment) {
            viewModel.addComment(comment)
        }

        override val feedsId: String
            get() = viewModel.uiFlow.value.designInfo?.caseId.orEmpty()

        override val authorId: String
            get() = viewModel.uiFlow.value.designInfo?.authorId.orEmpty()

        // Fixed at 1, the same caseFrom that doComment puts on a new Comment.
        override val caseFrom: Int
            get() = 1
    })

    /**
     * -1 means the saved list position has not been applied yet; the first showCaseList emission
     * replaces it.
     */
    private var currentPosition = -1

    /**
     * In landscape it only sets DesignDetailFragment.needShowComment and asks for portrait, then
     * returns without opening the comment view.
     */
    private fun doComment(caseId: String?, authorId: String?) {
        AnalyticsUtils.getInstance()
            .trackClickEvent("community_detail_design", "click_comment", null)
        val comment = Comment(feedsId = caseId, feedsUserId = authorId, caseFrom = 1)
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DesignDetailFragment.needShowComment = true
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        // Only a successful reply changes state, by adding the entry to the view model; failure
        // and delete callbacks do nothing.
        CommentManager.getInstance().showCommentView(activity, comment, object : CommentManager.ICommentCallback {
            override fun onCommentFailed() {
            }

            override fun onCommentDeleteSuccess(entry: Comment?) {
            }

            override fun onCommentReplySuccess(entry: Comment) {
                viewModel.addComment(entry)
            }
        })
    }

    /**
     * Does nothing until designInfo has loaded; otherwise it logs the share click with author and
     * design ids, then shares.
     */
    private fun doShare() {
        val info = viewModel.uiFlow.value.designInfo ?: return
        AnalyticsUtils.getInstance().apply {
            val map = HashMap<String, String?>()
            map["user_id"] = info.authorId
            map["design_id"] = info.caseId
            trackClickEvent("community_detail_design", "share_click", map)
        }
        HSShareUtils.share(
            info.coverUrl,
            info.authorAvatar,
            info.authorName,
            info.authorId,
            info.caseId,
            "",
            "",
            "",
            1,
            info.valrinorId,
            null,
            shareUrl = info.designShareUrl.orEmpty()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves the last previewed image index, which may differ from the page that was
        // showing.
        outState.putInt("currentItem", currentItem)
        outState.putInt("currentPosition", currentPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Starts and pauses the HSVideoView with id video_view inside list rows as they scroll.
        binding.recyclerView?.autoPlay<com.valrinor.video.HSVideoView>(R.id.video_view, onStart = { it?.start() }, onPause = { it?.pause() })

        // Every justObserve below watches one field of uiFlow inside this coroutine, which is
        // bound to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.apply {
                justObserve(this@launch, { it.loadType }) { loadingType ->
                    binding.loadingView?.setLoadType(loadingType)
                }
                // Each emission builds a new pager adapter and goes back to the saved page, or to
                // page 0 when there is no saved state.
                justObserve(this@launch, { it.images }) { imageInfos ->
                    binding.imageViewPager?.run {
                        adapter = BigImageViewPagerAdapter(imageInfos.toMutableList())
                        setCurrentItem(savedInstanceState?.getInt("currentItem") ?: 0, false)
                    }
                }
                // A null designInfo is skipped. The click listeners are set again on each
                // emission, so they always capture the newest info.
                justObserve(this@launch, { it.designInfo }) {
                    if (it == null) return@justObserve

                    binding.ivAuthor.setImageUrl(it.authorAvatar)
                    binding.ivAuthor.onClick { view ->
                        (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter)
                            .toUserProfile(view.context, it.authorId)
                    }
                    binding.tvAuthor.text = it.authorName
                    binding.tvTime.text = it.updateTime
                    binding.ivDesignDetailAuthorVip?.isVisible = it.isVip
                    binding.heroTag?.isVisible = it.isHero
                    binding.followView.isVisible = true

                    binding.tvComment.text = HSFormatUtils.formatAmount(it.commentCount)
                    binding.llComment.onClick { _ ->
                        doComment(it.caseId, it.authorId)
                    }

                    binding.tvLike.text = HSFormatUtils.formatAmount(it.likeCount)
                    binding.ivLike.onClick { view ->
                        viewModel.doLike(view)
                    }
                    // Liked uses a red tint. Unliked uses black in landscape and dark grey in
                    // portrait.
                    if (it.liked) {
                        binding.ivLike.setImageResource(R.drawable.ic_feeds_detail_action_like_selected)
                        binding.ivLike.imageTintList = ColorStateList.valueOf(0xffEB5D46.toInt())
                    } else {
                        binding.ivLike.setImageResource(R.drawable.ic_feeds_detail_action_like)
                        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            binding.ivLike.imageTintList =
                                ColorStateList.valueOf(0xff000000.toInt())
                        } else {
                            binding.ivLike.imageTintList =
                                ColorStateList.valueOf(0xff333333.toInt())
                        }
                    }

                    binding.followView.setRelationship(RelationshipModel(it.authorId, it.isFollowed, 0))

                    // All three adapters show the same info as a one-item list.
                    headerAdapter.submitList(listOf(it))
                    bottomAdapter.submitList(listOf(it))
                    floorPlanAdapter.submitList(listOf(it))
                }
                // On the first emission after creation, scrolls to the saved row, or row 0 if
                // nothing was saved. It is posted so the scroll runs after the new showcase rows
                // are laid out.
                justObserve(this@launch, { it.showCaseList }) { items ->
                    showCaseAdapter.updateData(items)

                    if (currentPosition == -1) {
                        currentPosition =
                            savedInstanceState?.getInt("currentPosition") ?: 0
                        binding.recyclerView?.post {
                            binding.recyclerView?.scrollToPosition(currentPosition)
                        }
                    }
                    // Removing before adding keeps exactly one registration, however many times
                    // showCaseList emits.
                    binding.recyclerView?.removeOnScrollListener(onScrollListener)
                    binding.recyclerView?.addOnScrollListener(onScrollListener)
                }
                justObserve(this@launch, { it.comments }) {
                    commentAdapter.submitList(it)
                }
                justObserve(this@launch, { it.feedInfoList }) {
                    // commentEmpty is read from the state at this moment, not watched on its own.
                    feedListAdapter.submitFeedInfoList(it, viewModel.uiFlow.value.commentEmpty)
                }
                justObserve(this@launch, { it.commentLoad }) {
                    // EMPTY and NET_ERROR both turn load-more off; the enableLoadMore observer
                    // below can turn it on again.
                    if (it == HSLoadingView.EMPTY) {
                        binding.refreshLayout?.setEnableLoadMore(false)
                    } else if (it == HSLoadingView.NET_ERROR) {
                        binding.refreshLayout?.setEnableLoadMore(false)
                    }

                    // Always stops the load-more spinner, then shows the state as the footer's
                    // only item.
                    binding.refreshLayout?.finishLoadMore()
                    commentLoadAdapter.submitList(listOf(it))
                }
                justObserve(this@launch, { it.enableLoadMore }) {
                    binding.refreshLayout?.setEnableLoadMore(it)
                }
            }
        }

        binding.llFav?.onClick {
            viewModel.favEven()
        }

        // Null models are skipped, and collectLatest drops a model that is still being handled
        // when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.communityFavModelFlow.collectLatest {
                it?.also { model ->
                    binding.ivFav?.setImageResource(if (model.isFav) R.drawable.ic_topic_is_fav else R.drawable.ic_topic_is_not_fav)
                    val favCount = model.count
                    // isInvisible keeps the text's space when the count is zero or below, so the
                    // layout does not shift.
                    binding.tvFav?.isInvisible = favCount <= 0
                    binding.tvFav?.text = HSFormatUtils.formatAmount(favCount.toLong())

                    // The collected popup shows only when the model has addToBoard set and the
                    // vToastPos anchor exists.
                    if (model.addToBoard) {
                        binding.vToastPos?.let {
                            CommunityManager.showToastCollectedPopup(model, it)
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows each arrow only when a page exists in that direction, counted from uiFlow's image
     * list. With three images, page 0 hides the previous arrow, page 2 hides the next arrow, and
     * page 1 shows both.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.imgPre?.isVisible = position > 0
            binding.imgNext?.isVisible = position < viewModel.uiFlow.value.images.size - 1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback uses binding, and the fragment can outlive its view, so it is removed when
        // the view is destroyed.
        binding.imageViewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }
}
