/*
 * Shows a paged list of qualified designs. When a design is submitted, its id, image, name and
 * index go to the nearest ancestor that implements SelectDesignContainer, and nothing happens if
 * there is none. newInstance stores the case source and the all flag in the arguments, and the
 * saved-state factory passes them to the ViewModel. When the view is created, that same container
 * may supply an empty-state kit for the loading view, and the recycler view gets fitPad.
 */
package com.valrinor.hsdesign.mvi.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsdesign.mvi.view.adapter.QualifiedDesignListAdapter
import com.valrinor.hsdesign.mvi.view.state.QualifiedDesignUiState
import com.valrinor.hsdesignapi.interf.SelectDesignContainer
import com.talvario.android.common.fitPad
import com.talvario.base.utils.FragmentHelper
import kotlin.jvm.JvmStatic

class QualifiedDesignListFragment : BasePagingFragment<QualifiedDesignUiState>(){
    // ViewModel scoped to this fragment, created with its arguments as saved-state defaults
    override val viewModel: QualifiedDesignListViewModel by createViewModelLazy(
        QualifiedDesignListViewModel::class,
        { this.viewModelStore },
        { SavedStateViewModelFactory(null, this, arguments) }
    )

    override val pagingAdapter: QualifiedDesignListAdapter by lazy {
        QualifiedDesignListAdapter(
            onSubmit = {id, image, name, index->
                FragmentHelper.findAncestor(this,SelectDesignContainer::class.java)
                    ?.onSubmit(id, image, name, index)
            }
        )

    }

    companion object{
        @JvmStatic
        fun newInstance(caseFrom : Int = 2, isAll : Boolean = false) : QualifiedDesignListFragment{
            return QualifiedDesignListFragment().apply {
                arguments  = Bundle().apply {
                    putInt("__KEY_QUALIFIED_CASE_FROM", caseFrom)
                    putBoolean("__KEY_IS_ALL", isAll)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no container or emptyUiKit() returns null, apply is skipped and the loading
        // view keeps its own empty UI.
        FragmentHelper.findAncestor(this,SelectDesignContainer::class.java)?.emptyUiKit()?.apply {
            viewBinding.loadingView.setEmptyUIKit(this)
        }
        viewBinding.recyclerView.fitPad()
    }
}
