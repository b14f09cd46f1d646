/*
 * Shows a paged list of contests where only one can be chosen at a time, and reports each choice
 * through a callback held in the companion object. newInstance stores that callback and puts the
 * tool version and preselected id into the arguments, which the view model reads as its
 * saved-state defaults. Tapping a row updates the view model's selection, then passes the contest
 * to the callback as JSON, or passes null when the tap clears the choice.
 */
package com.valrinor.hstoolv2.publish.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateViewModelFactory
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hstoolv2.publish.adapter.SelectableContestAdapter
import com.valrinor.hstoolv2.publish.model.SelectableContest
import com.valrinor.hstoolv2.publish.viewmodel.SelectableContestViewModel
import com.talvario.android.common.fitPad
import com.talvario.android.common.toJSON

/**
 * @description 选择可参赛列表
 * 备注：此页面内可选中的方式为单一选中，其中选中空作品作为其中一项
 * @see com.valrinor.hstoolv2.publish.adapter.SelectableContestAdapter
 * @see com.valrinor.hstoolv2.publish.viewmodel.SelectableContestViewModel
 */
class SelectableContestListFragment : BasePagingFragment<SelectableContest>() {

    companion object {
        /**
         * Static, so every instance shares it; each newInstance call replaces the callback for any
         * fragment still alive.
         */
        @JvmField
        var onSelect: ((JSONObject?) -> Unit)? = null

        fun newInstance(
            toolVersion: String?,
            selected: String?,
            onSelect: (JSONObject?) -> Unit
        ): SelectableContestListFragment {
            Companion.onSelect = onSelect
            return SelectableContestListFragment().apply {
                arguments = Bundle().apply {
                    // Wrapped as a one-element list, so a null version still gives a list holding
                    // null.
                    putStringArrayList("toolVersion", arrayListOf(toolVersion))
                    putString("selectedId", selected)
                }
            }
        }
    }

    /*fragment的arguments作为SavedStateHandle的默认值*/
    override val viewModel: SelectableContestViewModel by viewModels {
        SavedStateViewModelFactory(null, this, arguments)
    }
    override val pagingAdapter = SelectableContestAdapter {
        //再次点击已选中项时取消选择
        if (it.selected) {
            // Selects the "empty" entry instead of clearing, so one item always stays selected.
            viewModel.select("empty")
            onSelect?.invoke(null)
        } else {
            viewModel.select(it.contest.id.toString())
            // If toJSON does not return a JSONObject, the cast gives null and the callback sees
            // the same value as a deselect.
            onSelect?.invoke(it.contest.toJSON() as? JSONObject)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.fitPad()
    }

    /**
     * Captured when the instance is built, right after newInstance has set the shared callback.
     */
    private val boundOnSelect = onSelect

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback only if it is still the one this instance was created with.
        if (onSelect === boundOnSelect) {
            onSelect = null
        }
    }
}
