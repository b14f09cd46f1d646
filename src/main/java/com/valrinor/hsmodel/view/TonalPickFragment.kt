/*
 * Shows a horizontal strip of color palette entries above a three-column paged grid of collection
 * models, both fed by flows from TonalPickViewModel. newInstance packs a template id and a color
 * lump string into the arguments, which the view model factory uses as default saved state.
 * onViewCreated runs initViewCreated, which sets up both lists, the grid spacing and the loading
 * view. It then starts the collectors in the view lifecycle scope and asks the view model for the
 * color data.
 */
package com.valrinor.hsmodel.view

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.ex.LoadingShowStrategy
import com.allemex.businessimpl.common.ex.bindToPagingLoadStates
import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.databinding.FragmentTonalPickBinding
import com.valrinor.hsmodel.view.adapter.CollectionModelListAdapter
import com.valrinor.hsmodel.view.adapter.ColorPaletteListAdapter
import com.valrinor.hsmodel.viewmodel.TonalPickViewModel
import com.talvario.android.binding.viewBindings2
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class TonalPickFragment : BaseFragment(R.layout.fragment_tonal_pick) {

    companion object {
        /**
         * These argument keys reach the view model's saved state unchanged through the factory
         * below, so they must match the keys the view model reads.
         */
        fun newInstance(templateId: String, colorLump: String): TonalPickFragment {
            val fragment = TonalPickFragment()
            fragment.arguments = Bundle().apply {
                putString("str_color_lump", colorLump)
                putString("template_id", templateId)
            }
            return fragment
        }
    }

    // The fragment arguments seed the view model's SavedStateHandle
    val viewModel: TonalPickViewModel by createViewModelLazy(
        TonalPickViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory(null, this, arguments) }
    )
    val viewBinding by viewBindings2(FragmentTonalPickBinding::bind)

    /**
     * The adapters are fields, so they outlive a destroyed view and are attached to the new
     * RecyclerViews each time initViewCreated runs.
     */
    private val pagingAdapter = CollectionModelListAdapter()
    private val colorPaletteListAdapter = ColorPaletteListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewCreated()
    }

    fun initViewCreated() {
        viewBinding.rvColor.apply {
            adapter = colorPaletteListAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
        }
        viewBinding.rvList.apply {
            adapter = pagingAdapter
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The column is position % 3, so position 4 lands in the middle column with
                    // 8.5 dp on each side. The outer columns get 14.5 dp on the outside and 2.5 dp
                    // on the inside, which gives 17 dp per column and 11 dp between columns.
                    // NO_POSITION (-1) gives -1 % 3 = -1, so no branch runs and only the bottom
                    // offset is set.
                    parent.findContainingViewHolder(view)?.bindingAdapterPosition?.let { position ->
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
                }
            })
        }
        viewBinding.loadingView.apply {
            // With WhenEmpty, the paging load states drive this view through the adapter, using
            // the fragment's view lifecycle scope.
            bindToPagingLoadStates(
                viewLifecycleOwner.lifecycleScope,
                pagingAdapter,
                LoadingShowStrategy.WhenEmpty
            )
            // An empty result reloads from the start, while an error retries the failed loads and
            // switches the view to loading at once.
            setEmptyListener {
                pagingAdapter.refresh()
            }
            setErrorListener {
                pagingAdapter.retry()
                setLoadType(HSLoadingView.LOADING)
            }
        }
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                // Collection stops below STARTED and resumes on return. collectLatest cancels the
                // submitData call for an older PagingData when a newer one arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.modelPagingFlow.collectLatest {
                        pagingAdapter.submitData(it)
                    }
                }
            }
            // Scroll back to the top whenever a refresh has finished
            launch {
                // Only changes in the refresh state pass through, and Loading is dropped, so the
                // scroll happens once each time a refresh ends, whether it succeeds or fails.
                pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                    it.refresh
                }.filter {
                    it.refresh !is LoadState.Loading
                }.collect {
                    viewBinding.rvList.scrollToPosition(0)
                }
            }
            launch {
                viewModel.colorLumpFlow.collectLatest {
                    colorPaletteListAdapter.submitList(it)
                }
            }
            // This runs every time the view is created, so a recreated view fetches the color data
            // again.
            viewModel.getColorLumpData()
        }
    }
}
