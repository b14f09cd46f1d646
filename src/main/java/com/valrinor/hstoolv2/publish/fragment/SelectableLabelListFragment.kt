package com.valrinor.hstoolv2.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hstoolv2.publish.adapter.SelectableTagListAdapter
import com.valrinor.hstoolv2.publish.model.LabelResponseBean
import com.valrinor.hstoolv2.publish.viewmodel.SelectableLabelViewModel
import kotlinx.coroutines.launch

/**
 * 选择房间类型或风格标签的列表
 * Single choice among the labels of one business type ("designRoomType", "designStyler"); a tap
 * on the chosen label clears the choice.
 * @see com.valrinor.hstoolv2.publish.viewmodel.SelectableLabelViewModel
 */
class SelectableLabelListFragment : Fragment() {

    companion object {
        fun newInstance(
            bizType: String,
            selected: LabelResponseBean.LabelBean?,
            onSelect: (LabelResponseBean.LabelBean?) -> Unit
        ): SelectableLabelListFragment {
            return SelectableLabelListFragment().apply {
                callback = onSelect
                arguments = Bundle().apply {
                    putString(SelectableLabelViewModel.SAVE_KEY_BIZ_TYPE, bizType)
                    putSerializable(SelectableLabelViewModel.SAVE_KEY_SELECT_ID, selected)
                }
            }
        }
    }

    /* the fragment's arguments are the SavedStateHandle's defaults */
    private val viewModel: SelectableLabelViewModel by viewModels {
        SavedStateViewModelFactory(null, this, arguments)
    }

    /**
     * A lambda cannot go into a Bundle, so each instance keeps the callback it was created with; an
     * instance that the system recreates has none.
     */
    private var callback: ((LabelResponseBean.LabelBean?) -> Unit)? = null

    private val adapter = SelectableTagListAdapter {
        if (it.selected) {
            viewModel.select(null)
            callback?.invoke(null)
        } else {
            viewModel.select(it.labelBean)
            callback?.invoke(it.labelBean)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 3)
            itemAnimator = null
            adapter = this@SelectableLabelListFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.collect { adapter.submitList(it) }
        }
    }
}
