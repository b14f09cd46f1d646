/*
 * Drives the design home screen: a refresh layout around a collapsing header with a banner, filter
 * bar and quest-center entry, above a child contest-list fragment. onCreateView inflates the
 * binding, then onViewCreated runs initView, which wires listeners and launches one collector per
 * view-model flow on the view lifecycle, so each emission redraws part of the header. onResume
 * re-reads the launching intent for a contest filter, restarts tracked videos and refreshes
 * quest-center status and the status bar. Scroll and refresh requests from outside go through
 * coroutines started with launchWhenStarted, so they wait until the fragment is started.
 */
package com.valrinor.hsdesign

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.common.HSTrackFragment
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HsBusinessPopWindowEvent
import com.allemex.businessimpl.common.event.TweenBottomAlphaAnimEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.google.android.material.appbar.AppBarLayout
import com.valrinor.hsdesign.activity.HsDesignExActivity
import com.valrinor.hsdesign.databinding.FragmentDesignBinding
import com.valrinor.hsdesign.model.HSQuestCenterDesignModel
import com.valrinor.hsdesign.mvi.view.ContestListFragment
import com.valrinor.hsdesign.mvi.view.ContestListNewHopeFragment
import com.valrinor.hsdesign.mvi.view.viewmodel.ContestListViewModel
import com.valrinor.hsdesign.mvi.view.viewmodel.DesignViewModel
import com.valrinor.hsdesign.utils.DesignGuider
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSFilterClustersDialog
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsdesigncore.widget.filter.HSHotFlagItemsAdapter
import com.valrinor.hsdesigncore.widget.filter.HSMultiClusterFilterArgs
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.video.HSVideoView
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.detachSelf
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.features.IRefreshContainer
import com.talvario.base.features.IRefreshable
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.NavUtils
import com.taobao.android.nav.Nav

import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesignFragment : HSTrackFragment(), IRefreshable, IRefreshContainer {
    companion object

    var DEBUG_MODE = false

    private val designViewModel by viewModels<DesignViewModel>()
    /**
     * Scoped to this fragment's own viewModelStore, with the application and this fragment as the
     * saved-state owner, so it lives as long as this fragment rather than the activity.
     */
    private val contestListViewModel: ContestListViewModel by createViewModelLazy(
        ContestListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(requireActivity().application, this) }
    )
    private val questCenterDesignModel by viewModels<HSQuestCenterDesignModel>()

    lateinit var binding: FragmentDesignBinding
    private var animation: Animation? = null

    /**
     * Created on first use with a listener that holds this fragment, so taps on drop-down tags can
     * reach the fragment's binding and view models.
     */
    internal val dropDownTagListAdapter by lazy { HSDropDownTagListAdapter(itemClickListener = DropDownTagListener(this)) }
    private val filterBarSwitchListener by lazy { FilterBarSwitchListener(this) }
    /**
     * Built with this fragment and a 200dp value; onResume reads its isToolbarSwitch() to choose a
     * light or dark status bar.
     */
    private val topBarSwitchListener by lazy {
        TopBarSwitchListener(this, 200.toDp())
    }


    /**
     * Read by contestFilterUiEven to choose the filled filter icon when true and the outline icon
     * when false.
     */
    var contestFilterSelected = false


    /**
     * Held weakly so this list does not keep video views alive; onResume restarts the ones still
     * reachable and skips cleared references through get() returning null.
     */
    val videoViewList: MutableList<WeakReference<HSVideoView>> = mutableListOf()

    val horizontalTagListAdapter = HSHotFlagItemsAdapter()


    /**
     * Needs binding to be set, so it runs from onViewCreated after onCreateView has inflated it.
     */
    private fun initView() {
        binding.tvStartDesign.text = getString(com.taobao.hsresource.R.string.hs_app_start) + " "
        binding.srlDesignContent.setEnableLoadMore(false)
        binding.srlDesignContent.setEnableOverScrollBounce(false)
        // Pull-to-refresh reloads three sources: contest filters, which are fetched only when
        // empty, the header resources, and the child list's paging data when that fragment is
        // found.
        binding.srlDesignContent.setOnRefreshListener {
            contestListViewModel.fetchContestFilterIfEmpty()
            designViewModel.initResMulti()
            findContestListFragment()?.pagingAdapter?.refresh()
        }

        // Posted so the refresh content is set in a later main-thread message rather than during
        // initView.
        binding.srlDesignContent.post {
            binding.srlDesignContent.setRefreshContent(binding.clDesignContent)
        }
        // Hides the bottom tip once the header has scrolled more than 100px either way; for
        // example an offset of -150 hides it, while -100 keeps it shown because the test is
        // strict.
        binding.ablDesignHeader.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) > 100) {
                binding.btkTip.hideBottomTip()
            } else {
                binding.btkTip.showBottomTip()
            }
        })
        binding.ablDesignHeader.addOnOffsetChangedListener(filterBarSwitchListener)
        binding.ablDesignHeader.addOnOffsetChangedListener(topBarSwitchListener)
        binding.rlContestMultiClusterFilter.onClick {
            val uid = ApiCenter.get(IHSProfileApi::class.java).myProfileUid
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "click_filter_icon",
                mapOf("member_id" to uid)
            )

            // Collapses the header and detaches any fragment in the pop container before opening
            // the dialog; the dialog uses the same event key that challengeEvent posts, so both
            // paths feed the same contest filter.
            binding.ablDesignHeader.setExpanded(false)
            childFragmentManager.findFragmentById(R.id.flContestFilterPopContainer)
                ?.detachSelf()
            HSFilterClustersDialog.newInstance(
                HSMultiClusterFilterArgs(
                    "__CONTEST_FILTER_EVENT",
                    contestListViewModel.filterList.value.clusterList,
                    com.taobao.hsresource.R.string.contest_filter_condition.stringRes()
                ),
                "design_main",
                "click_filter_close",
                "click_filter_submit"
            ).show(childFragmentManager, "HSFilterClustersDialog")
        }

        binding.rvContestDropDownFilterTag.layoutLinear(RecyclerView.HORIZONTAL)
        binding.rvContestDropDownFilterTag.adapter = dropDownTagListAdapter
        // No item animator, so tag list updates redraw at once without change animations.
        binding.rvContestDropDownFilterTag.itemAnimator = null
        binding.rvContestDropDownFilterTag.addItemDecoration(
            DropDownTagItemDecoration()
        )


        // The AppBarLayout.Behavior is read from the layout params, which can be unset before
        // layout; the safe cast skips the drag callback when the behavior is another type, and
        // reassigning params applies the change.
        fun setBehaviorCallback() {
            val params = binding.ablDesignHeader.layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as? AppBarLayout.Behavior)?.setDragCallback(
                AppBarDragCallback(this)
            )
            binding.ablDesignHeader.layoutParams = params
        }
        // Installs the drag callback now if the header is already laid out with no pending layout,
        // otherwise after its next layout pass.
        if (ViewCompat.isLaidOut(binding.ablDesignHeader) && !binding.ablDesignHeader.isLayoutRequested) {
            setBehaviorCallback()
        } else {
            binding.ablDesignHeader.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first so the callback is installed only once, not on every
                    // later layout change.
                    v.removeOnLayoutChangeListener(this)
                    setBehaviorCallback()
                }
            })

        }

        binding.tvSmallNewDesign.setOutlineCorner(22.toDp())

        binding.rvContestHorizontalTag.layoutLinear(RecyclerView.HORIZONTAL)
        binding.rvContestHorizontalTag.adapter = horizontalTagListAdapter
        binding.rvContestHorizontalTag.itemAnimator = null
        binding.rvContestHorizontalTag.addItemDecoration(
            HorizontalTagItemDecoration()
        )

        // Each flow gets its own coroutine because collect suspends; all of them are tied to the
        // view lifecycle, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                contestListViewModel.dropDownTagList.collect(DropDownTagCollector(this@DesignFragment))
            }
            launch {
                contestListViewModel.horizontalTagList.collect(HorizontalTagCollector(this@DesignFragment))
            }
            launch {
                // Only the cluster list is compared, so FilterListCollector runs when the clusters
                // change and not when other fields of filterList change.
                contestListViewModel.filterList.map { it.clusterList }
                    .distinctUntilChanged()
                    .collect(FilterListCollector(this@DesignFragment))
            }
            launch {
                designViewModel.appHome.collect(DesignBannerCollector(this@DesignFragment))
            }

            launch {
                // collectLatest drops a pending changeQuestCenter call when a newer status
                // arrives.
                questCenterDesignModel.questCenterStatusFlow.collectLatest {
                    changeQuestCenter(it)
                }
            }
            launch {
                designViewModel.appHomeHeader.collect(DesignMembersCollector(this@DesignFragment))
            }
            launch {
                designViewModel.appHomeBottom.collect(DesignBtkTipCollector(this@DesignFragment))
            }
        }

        // The tag must match findContestListFragment's lookup; commitAllowingStateLoss commits
        // without throwing even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.flContestListContainer, ContestListNewHopeFragment.newInstance(), "ContestListFragment")
            .commitAllowingStateLoss()

        binding.rlQuestCenter.onClick {
            val uid = ApiCenter.get(IHSProfileApi::class.java).myProfileUid
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "task_entry_click",
                mapOf("member_id" to uid)
            )
            // Marks the quest center as entered in the model before navigating to it.
            questCenterDesignModel.enterQuestCenter()
            Nav.from(context).toUri("designapp://m.designapp.example/questCenter")
        }

        binding.tvSmallNewDesign.onClick { view ->
            val uid = ApiCenter.get(IHSProfileApi::class.java).myProfileUid
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "start_design_top_click",
                mapOf("member_id" to uid)
            )
            // Opens the design activity only after clickAnime's blink finishes;
            // overridePendingTransition(0, 0) turns off the window transition.
            clickAnime(view, binding.ivSmallCross) {
                val intent = Intent(
                    activity,
                    HsDesignExActivity::class.java
                )
                activity?.startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }
        }

        binding.llNewDesignRect.onClick {
            val uid = ApiCenter.get(IHSProfileApi::class.java).myProfileUid
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main",
                "start_design_click",
                mapOf("member_id" to uid)
            )
            newDesignRectFun()
        }
        // Both cross icons rotate for as long as the fragment lives; startCrossAnimator never
        // cancels its animator.
        startCrossAnimator(binding.ivCross)
        startCrossAnimator(binding.ivSmallCross)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so while the activity intent still carries the contest keys the
        // same filter event is posted again each time.
        challengeEvent()
        questCenterDesignModel.queryQuestCenterStatus()
        // The status bar style follows the top bar switch state, so it is set again on return from
        // other screens.
        this.activity?.window?.let {
            ImmersiveStatusBarUtils.setLightStatusBar(it, topBarSwitchListener.isToolbarSwitch())
        }

        this.activity?.let {
            val toolApi = ApiCenter.get(IHSToolApi::class.java)
            toolApi.checkToolV2LocalCache(it)
        }

        if (videoViewList.isNotEmpty()) {
            videoViewList.forEach {
                it.get()?.start()
            }
        }

        // Posted on every resume, after the videos are restarted.
        HSBus.post(HsBusinessPopWindowEvent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // root.
        binding = FragmentDesignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        DesignGuider.getInstance().bindFragment(this)
        // Loads header resources on view creation; pull-to-refresh calls the same method again.
        designViewModel.initResMulti()
    }


    /**
     * Status 2 shows the animated icon, 1 shows the small static icon, and 0 or any other value
     * hides both; the animation is loaded once on first call and reused.
     */
    fun changeQuestCenter(status: Int) {
        if (animation == null) {
            animation =
                AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_up_down)
        }
        when (status) {
            0 -> {
                binding.ivAnim.clearAnimation()
                binding.ivAnim.isVisible = false
                binding.ivQuestIconSmall.isVisible = false
            }

            2 -> {
                binding.ivAnim.isVisible = true
                binding.ivQuestIconSmall.isVisible = false
                binding.ivAnim.startAnimation(animation)
            }

            1 -> {
                binding.ivAnim.clearAnimation()
                binding.ivAnim.isVisible = false
                binding.ivQuestIconSmall.isVisible = true
            }

            else -> {
                binding.ivAnim.clearAnimation()
                binding.ivAnim.isVisible = false
                binding.ivQuestIconSmall.isVisible = false
            }
        }
    }


    /**
     * With 24 values over 1800ms, the frames are about 78ms apart: 120 degrees at about 78ms, 180
     * at about 157ms, then still until the cycle restarts from 0.
     */
    private fun startCrossAnimator(image: ImageView) {
        // Quick turn at the start of each cycle, then hold still for the rest of it
        val objectAnimator =
            ObjectAnimator.ofFloat(
                image,
                "rotation",
                0f,
                120f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f,
                180f
            )
        objectAnimator.duration = 1800
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.start()
    }

    /**
     * When the filter bar is switched the button loses its background, otherwise it gets the
     * bordered one; the icon shows contestFilterSelected.
     */
    fun contestFilterUiEven() {
        val isSwitch: Boolean =
            filterBarSwitchListener.isToolbarSwitch()
        if (isSwitch) {
            binding.rlContestMultiClusterFilter.background = null
        } else {
            binding.rlContestMultiClusterFilter.setBackgroundResource(com.taobao.hsresource.R.drawable.hs_bg_multi_hot_flag_filter)
        }
        binding.ivContestMultiClusterFilter.setImageResource(
            if (contestFilterSelected) com.taobao.hsresource.R.drawable.hs_ic_multi_hot_flag_filter_filled else com.taobao.hsresource.R.drawable.hs_ic_multi_hot_flag_filter
        )
    }

    /**
     * Disables clickView so repeated taps do nothing during the blink: three hide/show pairs of
     * 50ms each, about 300ms, then the listener runs, animeView is hidden and clickView is enabled
     * again.
     */
    private fun clickAnime(clickView: View, animeView: ImageView, listener: View.OnClickListener) {
        animeView.clearAnimation()
        clickView.isEnabled = false

        lifecycleScope.launch {
            for (index in 0 until 3) {
                animeView.isVisible = false
                delay(50)
                animeView.isVisible = true
                delay(50)
            }
            withContext(Dispatchers.Main) {
                listener.onClick(clickView)
                animeView.isVisible = false
                clickView.isEnabled = true
            }
        }
    }

    private fun newDesignRectFun() {
        // Disabled for the 200ms until the activity starts, so repeated taps cannot start it
        // twice.
        binding.llNewDesignRect.isEnabled = false
        scrollToTop()
        // Posted before the local fades start, so listeners get it at the same moment this screen
        // begins fading.
        HSBus.post(TweenBottomAlphaAnimEvent())

        // Background color animated over 150ms with ArgbEvaluator, which blends the channels
        // rather than the raw ints; when it ends the color is set to a fixed value.
        val anim: ObjectAnimator =
            ObjectAnimator.ofInt(
                binding.vNewDesignRect,
                "backgroundColor",
                *intArrayOf(
                    -855310,
                    -0x1000000
                )
            )
        anim.setEvaluator(ArgbEvaluator())
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.duration = 150
        anim.start()
        // Added after start() but still called, because onAnimationEnd arrives in a later frame,
        // 150ms on.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.vNewDesignRect.setBackgroundColor(Color.parseColor("#fff2f2f2"))
            }
        })

        // Fades to fully transparent over 300ms, and fillAfter keeps the views transparent after
        // it ends.
        val mAlphaAnimation1 = AlphaAnimation(1f, 0f)
        mAlphaAnimation1.duration = 300
        mAlphaAnimation1.fillAfter = true

        val animationSet = AnimationSet(false)
        animationSet.interpolator = AccelerateDecelerateInterpolator()

        animationSet.addAnimation(mAlphaAnimation1)
        // One AnimationSet is shared by all ten views, so they fade in step and the single reset
        // below covers them all.
        binding.vpDesignBanner.startAnimation(animationSet)
        binding.tvJoinChallenge.startAnimation(animationSet)
        binding.flContestFilterBarContainer.startAnimation(animationSet)
        binding.rlQuestCenter.startAnimation(animationSet)
        binding.container.startAnimation(animationSet)
        binding.btkTip.startAnimation(animationSet)
        binding.llRecommend.startAnimation(animationSet)
        binding.tvStartDesign.startAnimation(animationSet)
        binding.ivDesignItemL.startAnimation(animationSet)
        binding.ivDesignItemR.startAnimation(animationSet)

        // The activity opens at 200ms, before the 300ms fade ends; this coroutine is tied to the
        // view lifecycle and stops if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            val intent = Intent(
                activity,
                HsDesignExActivity::class.java
            )
            activity?.startActivity(intent)
            activity?.overridePendingTransition(0, 0)

            animationSet.reset()
            binding.llNewDesignRect.isEnabled = true
        }

    }


    /**
     * Uses activity!!, so it must only run while attached; it is called from onResume.
     */
    private fun challengeEvent() {
        // Does nothing unless the intent's designEvent value equals "contest".
        if (NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(activity!!.intent),
                "designEvent",
                ""
            )
            == "contest"

        ) {
            val contestStatus =
                NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(activity!!.intent),
                    "contestStatus",
                    ""
                )
            val contestLabel =
                NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(activity!!.intent),
                    "contestLabel",
                    ""
                )
            val contestYear =
                NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(activity!!.intent),
                    "contestYear",
                    ""
                )
            val contestType =
                NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(activity!!.intent),
                    "contestType",
                    ""
                )
            // Only non-empty values become selected items; for example if only contestYear is set,
            // the event carries one item with key contestYear.
            val items = mutableListOf<HSFilterItem>()
            if (!TextUtils.isEmpty(contestStatus)) {
                items.add(
                    HSFilterItem(
                        "contestStatus",
                        "",
                        contestStatus,
                        true
                    )
                )
            }
            if (!TextUtils.isEmpty(contestLabel)) {
                items.add(
                    HSFilterItem(
                        "contestLabel",
                        "",
                        contestLabel,
                        true
                    )
                )
            }
            if (!TextUtils.isEmpty(contestYear)) {
                items.add(
                    HSFilterItem(
                        "contestYear",
                        "",
                        contestYear,
                        true
                    )
                )
            }
            if (!TextUtils.isEmpty(contestType)) {
                items.add(
                    HSFilterItem(
                        "contestType",
                        "",
                        contestType,
                        true
                    )
                )
            }
            // Posted under the same event key as the filter dialog, so an intent and the dialog
            // update the filter the same way.
            HSFilterUpdateEvent.MultiCluster(
                "__CONTEST_FILTER_EVENT",
                items.toList(),
            ).post()

            // Waits until started, then collapses the header without animation and scrolls the
            // list to the top so the filtered results are in view.
            lifecycleScope.launchWhenStarted {
                binding.ablDesignHeader.setExpanded(false, false)
                findContestListFragment()?.scrollToPosition(0)
            }

        }
    }


    /**
     * Expands the header without animation and scrolls the child list to 0; it waits for the
     * started state, so calls made earlier still apply once the fragment starts.
     */
    override fun scrollToTop() {
        lifecycleScope.launchWhenStarted {
            binding.ablDesignHeader.setExpanded(true, false)
            findContestListFragment()?.scrollToPosition(0)
        }
    }

    /**
     * scrollToTop starts its own coroutine, so autoRefresh is called without waiting for the
     * scroll to finish.
     */
    override fun refresh() {
        lifecycleScope.launchWhenStarted {
            scrollToTop()
            binding.srlDesignContent.autoRefresh()
        }
    }

    /**
     * Collapses the header before scrolling, unlike scrollToTop, so the list rather than the
     * header fills the screen at that position.
     */
    fun scrollToPosition(position: Int) {
        lifecycleScope.launchWhenStarted {
            binding.ablDesignHeader.setExpanded(false, false)
            findContestListFragment()?.scrollToPosition(position)
        }
    }

    /**
     * Returns null when no fragment has the tag or when it is not a ContestListFragment, and every
     * caller uses ?. for that case.
     */
    fun findContestListFragment(): ContestListFragment? =
        childFragmentManager.findFragmentByTag("ContestListFragment") as? ContestListFragment

    /**
     * Ends the refresh state of the same layout that pull-to-refresh and refresh() start.
     */
    override fun finishRefresh() {
        binding.srlDesignContent.finishRefresh()
    }

    override fun getSPM(): String {
        return "a21deg.b69691723"
    }

    /**
     * Matches the page name passed in this fragment's click events.
     */
    override fun getTrackPageName(): String {
        return "design_main"
    }
}
