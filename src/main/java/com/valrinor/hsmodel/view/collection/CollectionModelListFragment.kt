/*
 * Shows the models of one collection package as a paged three-column grid, with pull-to-refresh
 * turned off. newInstance passes the package in through the fragment arguments. The view model and
 * adapter are created on first access and exposed to the base paging fragment through the
 * overridden properties. A span lookup makes a leading package header and the last adapter item
 * full width. An item decoration pads each card by its column, so the outer margins are wider than
 * the gaps between columns.
 */
package com.valrinor.hsmodel.view.collection

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.model.ModelListItemUiState
import com.valrinor.hsmodel.view.adapter.CollectionModelListPagingAdapter
import com.talvario.android.common.toDp

class CollectionModelListFragment: BasePagingFragment<ModelListItemUiState>() {

    companion object {
        fun newInstance(modelPackage: ModelPackagePageListData) =
            CollectionModelListFragment().apply {
                arguments = Bundle().apply {
                    // The package must be Serializable, and this key must match whatever reads the
                    // package back from the arguments.
                    putSerializable("__ModelPackage", modelPackage)
                }
            }
    }

    private val viewModelInstance: CollectionModelListViewModel by viewModels()
    private val pagingAdapterInstance: CollectionModelListPagingAdapter by lazy { CollectionModelListPagingAdapter() }

    override val viewModel: CollectionModelListViewModel get() = viewModelInstance

    override val pagingAdapter: CollectionModelListPagingAdapter get() = pagingAdapterInstance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.run {
            // With no animator, items appear in place as pages load, without the default add or
            // change animations.
            itemAnimator = null
            val spanCount = 3
            val glm = GridLayoutManager(context, spanCount)
            glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A leading package header and the last item take the full row
                    val isPkg = position == 0 && pagingAdapter.peek(0) is ModelListItemUiState.ModelPackage
                    // Example: with a header and seven models there are eight items, so positions
                    // 0 and 7 span all three columns and the rest take one column each.
                    val isLastItem = (adapter?.let { position + 1 == it.itemCount } ?: false)
                    return if (isPkg || isLastItem) {
                        glm.spanCount
                    } else {
                        1
                    }
                }
            }

            layoutManager = glm
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // peek reads only the already loaded first item and does not trigger a page
                    // load, so the header check costs nothing per item.
                    val pkg = pagingAdapter.peek(0)
                    val isPkg = pkg is ModelListItemUiState.ModelPackage

                    val holder = parent.findContainingViewHolder(view)
                    when(holder) {
                        is CollectionModelListPagingAdapter.ModelPackageItemViewHolder -> {
                            outRect.right = toDp(14)
                            outRect.left = toDp(14)
                            outRect.bottom = toDp(16)
                        }
                        is CollectionModelListPagingAdapter.ModelItemViewHolder -> {
                            val position = holder.bindingAdapterPosition
                            // Subtracting one for the header counts columns among models only; for
                            // example, position 4 with a header gives index 3, remainder 0, the
                            // left column.
                            val itemPosition = if(isPkg) position - 1 else position
                            val remainder = itemPosition % spanCount
                            // Each column gets 17dp of horizontal padding in total, so all cards
                            // are the same width. Adjacent columns leave 2.5 + 8.5 = 11dp between
                            // them, and the outer edges get 14.5dp.
                            when(remainder) {
                                0 -> {
                                    outRect.left = toDp(14.5f)
                                    outRect.right = toDp(2.5f)
                                }
                                1 -> {
                                    outRect.left = toDp(8.5f)
                                    outRect.right = toDp(8.5f)
                                }
                                2 -> {
                                    outRect.left = toDp(2.5f)
                                    outRect.right = toDp(14.5f)
                                }
                            }
                            outRect.bottom = toDp(14)
                        }
                    }
                }
            })
        }
    }
}
