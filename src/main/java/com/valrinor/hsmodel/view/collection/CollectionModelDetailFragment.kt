/*
 * Shows a paged, three-column grid of models whose paging, view model and adapter wiring come from
 * the base paging fragment through the two overridden properties. Grid setup runs only after
 * super.onViewCreated, which is why viewBinding is used there. Pull-to-refresh is turned off,
 * items are not animated, and a decoration spaces the columns. newInstance is how callers pass in
 * the model package, as a fragment argument.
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
import com.valrinor.hsmodel.view.adapter.CollectionModelDetailPagingAdapter
import com.talvario.android.common.toDp

class CollectionModelDetailFragment : BasePagingFragment<ModelListItemUiState>() {

    override val viewModel: CollectionModelDetailViewModel by viewModels()

    override val pagingAdapter: CollectionModelDetailPagingAdapter by lazy { CollectionModelDetailPagingAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        with(viewBinding.recyclerView) {
            // With no item animator, no add, remove or change animations run when pages update.
            this.itemAnimator = null
            GridLayoutManager(context, 3).also {
                // Each item takes one of the three spans, so every row holds exactly three items.
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }
                }
                layoutManager = it
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Views with no holder get no side offsets. Views whose position is
                    // NO_POSITION (-1) also get none, since -1 % 3 is -1 and matches no branch.
                    // Both still get the bottom gap.
                    parent.findContainingViewHolder(view)?.bindingAdapterPosition?.let {
                        // Positions 0, 3, 6 form the left column (14.5 dp left, 2.5 dp right),
                        // positions 1, 4, 7 the middle (8.5 dp each side), and positions 2, 5, 8
                        // the right (2.5 dp left, 14.5 dp right). Each column's insets sum to 17
                        // dp, so all cells end up the same width.
                        when (it % 3) {
                            1 -> {
                                outRect.left = 8.5f.toDp()
                                outRect.right = 8.5f.toDp()
                            }

                            2 -> {
                                outRect.left = 2.5f.toDp()
                                outRect.right = 14.5f.toDp()
                            }

                            0 -> {
                                outRect.left = 14.5f.toDp()
                                outRect.right = 2.5f.toDp()
                            }
                        }
                    }
                    // Every item gets the same 14 dp gap below it, whatever its column.
                    outRect.bottom = 14.toDp()
                }
            })
        }
    }

    companion object {

        /**
         * The package is stored as a Serializable argument under "__ModelPackage", so it survives
         * fragment recreation; any code reading it must use this exact key.
         */
        fun newInstance(modelPackage: ModelPackagePageListData): CollectionModelDetailFragment {
            return CollectionModelDetailFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("__ModelPackage", modelPackage)
                }
            }
        }
    }
}
