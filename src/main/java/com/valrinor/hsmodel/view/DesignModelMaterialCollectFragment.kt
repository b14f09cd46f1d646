/*
 * Shows a design's collected models and materials as a paged three-column grid, with a header that
 * shows the design's details, its color swatches and an action button. The list is fed by the view
 * model's paging flow, and the adapter's load states drive the loading view and reset the scroll
 * position. Two tab buttons call changeModel to switch the source and restyle themselves. Counts
 * arrive from the global event bus. Header details come from whichever of two view-model flows
 * emits, and the fragment arguments decide which action button appears.
 */
package com.valrinor.hsmodel.view

import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignCollectEvent
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.FragmentDesignModelMaterialCollectBinding
import com.valrinor.hsmodel.view.adapter.CollectionModelListAdapter
import com.valrinor.hsmodel.viewmodel.DesignMmCollectViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.toDp
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ColorUtil
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class DesignModelMaterialCollectFragment :
    BaseFragment(R.layout.fragment_design_model_material_collect) {
    companion object {
        /**
         * The three keys written here are read back by initView and goTonalPicks, and they also
         * reach the view model as its saved-state defaults.
         */
        fun newInstance(designId: String, templateId: String, roomId: String) =
            DesignModelMaterialCollectFragment().apply {
                arguments = bundleOf(
                    "design_id" to designId,
                    "template_id" to templateId,
                    "room_id" to roomId
                )
            }
    }

    // View model scoped to this fragment, seeded with its arguments as saved state
    val viewModel: DesignMmCollectViewModel by createViewModelLazy(
        DesignMmCollectViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )
    /**
     * The binding is only valid while the view exists, so every collector below runs in
     * viewLifecycleOwner's scope rather than the fragment's.
     */
    val viewBinding by viewBindings2(FragmentDesignModelMaterialCollectBinding::bind)
    /**
     * One adapter instance is shared by the loading view, the grid and both load-state collectors,
     * so refresh and retry from the loading view act on the same list.
     */
    private val pagingAdapter = CollectionModelListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.getInstance().trackExposureEvent("parameter_list", "expose", null)
        // Paging collectors and loading-view bindings are set up before initView attaches the
        // adapter to the RecyclerView.
        initViewCreated()
        initView()
    }

    fun initViewCreated() {
        viewBinding.loadingView.apply {
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenEmpty
            )
            // The empty-state action reloads from the start with refresh. The error action instead
            // retries the failed page and forces the spinner on at once, without waiting for the
            // next load state.
            setEmptyListener {
                pagingAdapter.refresh()
            }
            setErrorListener {
                pagingAdapter.retry()
                setLoadType(HSLoadingView.LOADING)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Using collectLatest cancels a still-running submitData when a new PagingData
                // arrives, for example after a tab switch. repeatOnLifecycle stops collection
                // while the view is below STARTED and restarts it afterwards.
                viewModel.modelPagingFlow.collectLatest {
                    pagingAdapter.submitData(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in the refresh state pass through, and Loading is dropped. So each
            // finished or failed refresh, such as Loading then NotLoading after a tab switch,
            // scrolls the grid back to the top once.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh != LoadState.Loading
            }.collect {
                viewBinding.rvList.scrollToPosition(0)
            }
        }
    }

    fun initView() {
        // The model tab passes true to changeModel and the material tab passes false. Each handler
        // gives its own button the white rounded background and bold text, and clears the
        // background and bolding of the other button.
        viewBinding.llChangeModel.onClick {
            AnalyticsUtils.getInstance().trackClickEvent("parameter_list", "model_tab_clk", null)
            viewModel.changeModel(true)
            viewBinding.llChangeModel.setBackgroundResource(R.drawable.bg_btn_ffffff_radius_6)
            viewBinding.llChangeMaterial.setBackground(null)
            viewBinding.tvModelCount.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            viewBinding.tvMaterialCount.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            viewBinding.tvChangeModel.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            viewBinding.tvChangeMaterial.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        viewBinding.llChangeMaterial.onClick {
            AnalyticsUtils.getInstance().trackClickEvent(
                "parameter_list",
                "material_tab_clk",
                null
            )
            viewModel.changeModel(false)
            viewBinding.llChangeMaterial.setBackgroundResource(R.drawable.bg_btn_ffffff_radius_6)
            viewBinding.llChangeModel.setBackground(null)
            viewBinding.tvMaterialCount.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            viewBinding.tvModelCount.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            viewBinding.tvChangeMaterial.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            viewBinding.tvChangeModel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        viewBinding.rvList.apply {
            adapter = pagingAdapter
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 3)
            // Column insets are picked by position modulo 3, and every column gets 17 in total:
            // 14.5+2.5, 8.5+8.5 and 2.5+14.5. Column widths therefore stay equal, and both inner
            // gaps are 11 (2.5+8.5 and 8.5+2.5).
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    // A view that is no longer attached to a holder gets no offsets at all, not
                    // even the bottom spacing.
                    val holder = parent.findContainingViewHolder(view) ?: return
                    val position = holder.bindingAdapterPosition
                    when (position % 3) {
                        0 -> {
                            outRect.left = 14.5f.toDp()
                            outRect.right = 2.5f.toDp()
                        }

                        1 -> {
                            outRect.left = 8.5f.toDp()
                            outRect.right = 8.5f.toDp()
                        }

                        2 -> {
                            outRect.left = 2.5f.toDp()
                            outRect.right = 14.5f.toDp()
                        }
                    }
                    outRect.bottom = 14.toDp()
                }
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A count of zero is skipped, so the label keeps whatever value it showed before
            // rather than being set to 0.
            HSBus.busImpl.bus.filterIsInstance<DesignCollectEvent>().collectLatest {
                if (it.modelsCount != 0) {
                    viewBinding.tvModelCount.text = it.modelsCount.toString()
                }
                if (it.meterialCount != 0) {
                    viewBinding.tvMaterialCount.text = it.meterialCount.toString()
                }
            }
        }

        //设置圆角
        viewBinding.llColor.setOutlineCorner(5.toDp())
        viewBinding.rlDetail.setOutlineCorner(6.toDp())
        viewBinding.ivDetail.setRoundCorner(6.toDp())
        viewBinding.ivAvatar.setRoundCorner(24.toDp())
        viewLifecycleOwner.lifecycleScope.launch {
            // Both this collector and the room-item collector below write the same header views,
            // so the last emission wins. This one shows tvDetail as room type, a space, the area
            // and ㎡, while the room-item path hides it. A null value leaves the header unchanged.
            viewModel.templateDetailFlow.collect {
                if (it != null) {
                    //是否是VIP模板
                    viewBinding.ivVip.isVisible = (it.sellType != 3)
                    //设计方案详情
                    viewBinding.llDetailField.isVisible = true
                    viewBinding.ivDetail.setImageUrl(
                        it.images?.firstOrNull()
                    )//只取第一张图
                    viewBinding.ivAvatar.setImageUrl(
                        it.customizedRoom?.authorInfo?.avatar
                    )
                    // Missing name parts become empty strings, so the author name is first and
                    // last name joined with no separator.
                    viewBinding.tvAuthorName.text = buildString {
                        append(it.customizedRoom?.authorInfo?.firstName ?: "")
                        append(it.customizedRoom?.authorInfo?.lastName ?: "")
                    }
                    viewBinding.tvDetail.text = buildString {
                        append(it.customizedRoom?.roomType)
                        append(" ")
                        append(it.customizedRoom?.roomArea)
                        append("㎡")
                    }
                    viewBinding.tvName.text = it.name ?: ""
                }

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomItemUiStateFlow.collect {
                if (it != null) {
                    //是否是VIP模板
                    viewBinding.ivVip.isVisible = it.payType != 3
                    //设计方案详情
                    viewBinding.llDetailField.isVisible = true
                    // Unlike the template path, the room item supplies one image URL and a
                    // ready-made author name.
                    viewBinding.ivDetail.setImageUrl(it.image)
                    viewBinding.ivAvatar.setImageUrl(it.authorAvatar)
                    viewBinding.tvAuthorName.text = it.authorName
                    viewBinding.tvDetail.isGone = true
                    viewBinding.tvName.setText(it.title)

                }

            }
        }
        //色块
        viewLifecycleOwner.lifecycleScope.launch {
            // An empty or null swatch list leaves the color row and title untouched.
            viewModel.colorLumpFlow.collectLatest {
                if (!it.isNullOrEmpty()) {
                    viewBinding.llColorField.isVisible = true
                    // Old swatches are removed first so that a new emission replaces the row
                    // instead of adding to it.
                    viewBinding.llColor.removeAllViews()
                    it.forEach {
                        val imageView = ImageView(context)
                        // A color string that cannot be parsed falls back to opaque black.
                        imageView.setImageDrawable(
                            ColorDrawable(
                                ColorUtil.parseColorOrDefault(
                                    it.color,
                                    "#ff000000"
                                )
                            )
                        )
                        // Zero width with weight 1 splits the row evenly; for example, four colors
                        // each take a quarter of it.
                        val params = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            1f
                        )
                        viewBinding.llColor.addView(imageView, params)
                    }
                    viewBinding.llMmTitle.isVisible = true
                }
            }
        }
        viewBinding.tvTonalPicks.onClick {
            goTonalPicks()
        }
        // A non-empty template id shows the my-space link, which carries that id as a query
        // parameter. Only when the template id is empty does a non-empty room id show the
        // start-design button. If both are empty, neither is shown.
        arguments?.let {
            val templateId: String = it.getString("template_id") ?: ""
            val roomId: String = it.getString("room_id") ?: ""
            if (!TextUtils.isEmpty(templateId)) {
                viewBinding.rlMySpace.isVisible = true
                viewBinding.tvMySpace.onClick {
                    Nav.from(ActivityHelper.getCurrentActivity())
                        .toUri("designapp://m.designapp.example/desginAiCopilot?templateId=" + templateId)
                }
            } else {
                if (!TextUtils.isEmpty(roomId)) {
                    viewBinding.rlStartDesign.isVisible = true
                    viewBinding.rlStartDesign.onClick {
                        goStartDesign()
                    }
                }
            }
        }
    }

    val PRD_MY_SPACE_URL =
        "https://m.designapp.example/designlite/chose/designorroom?disableNav=true&showloading=true&styleTemplateId="
    val PRE_MY_SPACE_URL =
        "https://pre-m.designapp.example/designlite/chose/designorroom?disableNav=true&showloading=true&styleTemplateId="

    fun goStartDesign() {
        // The route opens only when payType equals 3 or the current profile is a VIP member;
        // otherwise the click does nothing. The room item's type then selects the V3 route for "1"
        // and the V4 route for "2". Any other type, or no room item yet, does nothing.
        if (viewModel.roomItemUiStateFlow.value?.payType == 3 ||
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileIsVipMember
        ) {
            val roomItem = viewModel.roomItemUiStateFlow.value
            when (roomItem?.type) {
                "1" -> {
                    (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter)
                        .toToolV3EmptyRoom(
                            roomItem.id,
                            null
                        )
                }

                "2" -> {
                    (ApiCenter.apiMap[IHSToolRouter::class.java] as IHSToolRouter)
                        .toToolV4EmptyRoom(
                            roomItem.id,
                            null
                        )
                }
            }
        } else {
            return
        }
    }

    fun goTonalPicks() {
        // If the arguments are missing, no dialog is opened. A missing template or color-lump id
        // is passed on as an empty string.
        arguments?.let {
            val templateId: String = it.getString("template_id") ?: ""
            // The value is read once when the dialog opens, so it reflects the latest template
            // detail at click time.
            val colorLumpId = viewModel.templateDetailFlow.value?.customizedRoom?.colorLump ?: ""
            // The dialog is shown in childFragmentManager under the tag TONAL_PICK_FRAGMENT. Its
            // content is created by the contentBuilder lambda, which builds a TonalPickFragment.
            DesignModelMaterialDialogFragment.start(
                childFragmentManager,
                getString(com.taobao.hsresource.R.string.community_model1),
                "TONAL_PICK_FRAGMENT",
                getString(com.taobao.hsresource.R.string.community_mode_describe),
                contentBuilder = {
                    TonalPickFragment.newInstance(templateId, colorLumpId)
                }, onDesignClick = {

                }
            )
        }

    }
}
