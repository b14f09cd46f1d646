/*
 * Hosts the model market screen: a horizontal strip of model collections, a child list fragment,
 * and three drop-down filters (type, color, brand) that share one pop-up container. Flows from two
 * fragment-scoped view models drive the header views, and filter taps toggle a filter fragment
 * inside that container. Pull-to-refresh reloads the collections, the filters and the list
 * repository together. The refresh spinner is stopped only through finishRefresh. Views are wired
 * in initView before the flows start collecting in initLogic.
 */
package com.valrinor.hsmodel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.databinding.FragmentModelMainBinding
import com.valrinor.hsmodel.view.ModelFilterFragment
import com.valrinor.hsmodel.view.ModelListFragment
import com.valrinor.hsmodel.view.adapter.ModelCollectionAdapter
import com.valrinor.hsmodel.view.collection.ModelPackageListActivity
import com.valrinor.hsmodel.viewmodel.ModelListViewModel
import com.valrinor.hsmodel.viewmodel.ModelMainViewModel
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.detachSelf
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.startActivity
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import com.talvario.base.features.IRefreshContainer
import com.talvario.base.features.IRefreshable
import com.talvario.utils.ImmersiveStatusBarUtils
import kotlinx.coroutines.launch

/**
 * 模型主面板
 */
class ModelMainFragment : BaseFragment(R.layout.fragment_model_main), IRefreshable, IRefreshContainer {

    /**
     * Scoped to this fragment's own viewModelStore; the fragment arguments become the saved-state
     * defaults.
     */
    val viewModel: ModelMainViewModel by createViewModelLazy(
        ModelMainViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    /**
     * Same scope and factory as viewModel, but a separate instance that holds filter state and the
     * list repository.
     */
    val listViewModel: ModelListViewModel by createViewModelLazy(
        ModelListViewModel::class,
        { this.viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )

    val binding: FragmentModelMainBinding by FragmentViewBindingDelegate(this, FragmentModelMainBinding::class.java)

    /**
     * The tag initView attaches to the list fragment; findListFragment looks it up by this tag.
     */
    private val LIST_FRAGMENT_TAG = "MODEL_MAIN_LIST_FRAGMENT"

    private val modelCollectionAdapter = ModelCollectionAdapter()

    /**
     * Fires the market exposure event on every view creation, not just the first one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initLogic()
        //自动曝光
        AnalyticsUtils.getInstance().trackExposureEvent("market","market_expose",null)
    }

    /**
     * Re-applies the light status bar on each resume. It is skipped when the fragment has no
     * activity or the window is null.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if(it.window != null){
                ImmersiveStatusBarUtils.setLightStatusBar(it.window,true)
            }
        }
    }


    fun initView() {
        ImmersiveStatusBarUtils.applyImmersiveMargin(binding.root)
        binding.refreshLayout.setEnableLoadMore(false)
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getModelCollections()
            listViewModel.getFilters()
            listViewModel.repo.refresh()
        }

        binding.collectionRecyclerView.let {
            it.layoutLinear(RecyclerView.HORIZONTAL)

            it.adapter = modelCollectionAdapter
        }

        // A replace, not an add, so the container holds one list fragment, always under
        // LIST_FRAGMENT_TAG.
        childFragmentManager.beginTransaction()
            .replace(R.id.flListContainer, ModelListFragment(), LIST_FRAGMENT_TAG)
            .commit()

        binding.imgTip.onClick {
            showTip()
        }

        binding.llVipBar.onClick {
            showVip()
        }

        binding.tvMoreCollection.onClick {
            //item曝光
            AnalyticsUtils.getInstance().trackExposureEvent("market", "model_collection_list_enter", null)
            goMoreCollectionList()
        }

        binding.treeFilter.onClick {
            //item曝光
            AnalyticsUtils.getInstance().trackExposureEvent("market", "model_filter_click", mapOf("filter_type" to "type"))
            showTreeFilter()
        }

        binding.colorFilter.onClick {
            //item曝光
            AnalyticsUtils.getInstance().trackExposureEvent("market", "model_filter_click", mapOf("filter_type" to "color"))
            showColorFilter()
        }

        binding.brandFilter.onClick {
            //item曝光
            AnalyticsUtils.getInstance().trackExposureEvent("market", "model_filter_click", mapOf("filter_type" to "brand"))
            showBrandFilter()
        }
        // Navigation goes through the router fetched from ApiCenter and only runs while the
        // fragment has a context.
        binding.llCollectsEnter.onClick {
            context?.let {
                ApiCenter.get(IHSProfileRouter::class.java).toMyCollects(it)
            }
        }
    }

    fun goMoreCollectionList() {
        activity?.startActivity(ModelCollectionsActivity::class.java)
    }


    fun initLogic() {

        // Opens the package list with the main view model's cacheKey and the tapped item's id,
        // which may be null.
        modelCollectionAdapter.clickCallBack = { data ->
            activity?.let {
                ModelPackageListActivity.start(it, viewModel.cacheKey, data?.id)

            }
        }

        // Collected on the view lifecycle, so collection stops when the view is destroyed and the
        // binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.modelCollectionsFlow.collect {
                // An empty list hides both the recycler and the whole llCollections section; any
                // non-empty list shows them again.
                binding.collectionRecyclerView.isVisible = it.isNotEmpty()
                binding.llCollections.isGone = it.isEmpty()
                modelCollectionAdapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each chosen-filter event calls detachSelf on whatever fragment is in
            // filterPopContainer, so picking a value closes the open drop-down.
            listViewModel.choseFilterEvent.collect {
                childFragmentManager.findFragmentById(R.id.filterPopContainer)
                    ?.detachSelf()
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // A null tree filter puts the default type label back.
            listViewModel.childTreeFilter.collect {
                //修改View
                binding.tvTreeFilter.text = it?.lanValue ?: stringRes(com.taobao.hsresource.R.string.model_tab_filter_meta)
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // A non-null color name shows the swatch and hides the text label; a null name does
            // the reverse.
            listViewModel.colorFilter.collect {
                binding.colorView.isVisible = it?.name != null
                binding.tvColor.isGone = it?.name != null
                it?.name?.apply {
                    val shape = GradientDrawable()
                    shape.cornerRadius = (24).toDp().toFloat()
                    // Expects the form "rgb(r,g,b)" with at least three integer parts; toInt
                    // throws NumberFormatException on any other part. For example,
                    // "rgb(255,128,0)" becomes [255, 128, 0].
                    val rgbList = replace("rgb(", "")
                        .replace(")", "")
                        .split(",")
                        .map {
                            it.toInt()
                        }
                    // Only the first three parts are used, which gives an opaque color for the
                    // rounded 24dp swatch.
                    val color = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2))
                    shape.setColor(color)
                    binding.colorView.background = shape
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null brand restores the default brand label.
            listViewModel.brandFilter.collect {
                //修改View
                binding.tvBrand.text =
                    it?.name ?: stringRes(com.taobao.hsresource.R.string.model_tab_filter_brand)
            }
        }
    }


    /**
     * Returns null if no fragment has the tag yet, or if the tagged fragment is not a
     * ModelListFragment.
     */
    fun findListFragment(): ModelListFragment? {
        return childFragmentManager.findFragmentByTag(LIST_FRAGMENT_TAG) as? ModelListFragment
    }

    /**
     * Uses the fragment's lifecycleScope, so a call made before the fragment starts waits until it
     * is started. The app bar expands without animation and the list jumps to position 0.
     */
    override fun scrollToTop() {
        lifecycleScope.launchWhenStarted {
            binding.appBar.setExpanded(true, false)
            findListFragment()?.scrollToPosition(0)
        }
    }

    /**
     * scrollToTop queues its own coroutine, so the scroll and autoRefresh both run only once the
     * fragment is started.
     */
    override fun refresh() {
        lifecycleScope.launchWhenStarted {
            scrollToTop()
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }


    fun showTip() {

    }

    fun showVip() {

    }

    /**
     * Collapses the app bar, then toggles the pop-up. If a fragment tagged for the tree filter
     * exists, it is detached; otherwise a new one replaces whatever sits in filterPopContainer,
     * including another filter's pop-up. allowStateLoss lets the commit go through after state is
     * saved, but then the transaction may not survive a restore.
     */
    fun showTreeFilter() {
        binding.appBar.setExpanded(false)
        childFragmentManager.findFragmentByTag("ModelFilterFragment_Tree")?.let { it.detachSelf() }
            ?: childFragmentManager.commit(allowStateLoss = true) {
                replace(
                    R.id.filterPopContainer,
                    ModelFilterFragment.newInstance(
                        "FILTER_TYPE_TREE",
                        object : ModelFilterFragment.IHSDropDownPopCallback {
                            // The pop-up callbacks flip this filter's arrow icon up when it shows
                            // and down when it is dismissed.
                            override fun onDropDownPopShow() {
                                binding.typeArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_up)
                            }

                            override fun onDropDownPopDismiss() {
                                binding.typeArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_down)
                            }

                        }) ,"ModelFilterFragment_Tree"
                )
            }

    }

    /**
     * Same toggle as showTreeFilter, but with the color tag and filter type, and colorArrow as the
     * indicator.
     */
    fun showColorFilter() {
        binding.appBar.setExpanded(false)
        childFragmentManager.findFragmentByTag("ModelFilterFragment_Color")?.let { it.detachSelf() }
            ?: childFragmentManager.commit(allowStateLoss = true) {
                replace(
                    R.id.filterPopContainer,
                    ModelFilterFragment.newInstance(
                        "FILTER_TYPE_COLOR",
                        object : ModelFilterFragment.IHSDropDownPopCallback {
                            override fun onDropDownPopShow() {
                                binding.colorArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_up)
                            }

                            override fun onDropDownPopDismiss() {
                                binding.colorArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_down)
                            }

                        }), "ModelFilterFragment_Color"
                )
            }
    }


    /**
     * Same toggle as showTreeFilter, but with the brand tag and filter type, and brandArrow as the
     * indicator.
     */
    fun showBrandFilter() {
        binding.appBar.setExpanded(false)
        childFragmentManager.findFragmentByTag("ModelFilterFragment_Brand")?.let { it.detachSelf() }
            ?: childFragmentManager.commit(allowStateLoss = true) {
                replace(
                    R.id.filterPopContainer,
                    ModelFilterFragment.newInstance(
                        "FILTER_TYPE_BRAND",
                        object : ModelFilterFragment.IHSDropDownPopCallback {
                            override fun onDropDownPopShow() {
                                binding.brandArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_up)
                            }

                            override fun onDropDownPopDismiss() {
                                binding.brandArrow.setImageResource(com.taobao.hsresource.R.drawable.hs_ic_pure_arrow_down)
                            }

                        }) ,"ModelFilterFragment_Brand"
                )
            }
    }

}
