/*
 * Shows search history strings as pill-shaped chips in a flex-box list and lets a tap pass the
 * chip's text to an ancestor host. The fragment collects the activity-scoped view model's history
 * flow while its view exists. On each emission it replaces the adapter's whole list and shows the
 * tip container only when that list has entries. The delete icon asks the view model to clear the
 * history.
 */
package com.valrinor.search.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentSearchUserHistoryBinding
import com.valrinor.search.viewmodels.SearchMainViewModel
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import com.talvario.layoutmanager.DesignerFlexBoxLayoutManager
import com.talvario.utils.DimensionUtil
import kotlinx.coroutines.launch

class SearchHistoryFragment : BaseFragment(R.layout.fragment_search_user_history) {
    val binding: FragmentSearchUserHistoryBinding by FragmentViewBindingDelegate(this, FragmentSearchUserHistoryBinding::class.java)
    /**
     * Scoped to the activity, so this view model and its history state are shared with other
     * fragments of the activity and outlive this fragment.
     */
    val viewModel: SearchMainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivSearchUserHistoryDelete.onClick {
            viewModel.clearSearchHistory()
        }
        binding.rvSearchUserHistory.layoutManager = DesignerFlexBoxLayoutManager(requireContext())
        // The host is nullable; when it is null, tapping a chip does nothing.
        val adapter = SearchUserHistoryAdapter(
            FragmentHelper.findAncestor(this, ISearchHistoryHost::class.java)
        )
        binding.rvSearchUserHistory.adapter = adapter

        // The collector is cancelled with the view lifecycle, which keeps it from touching binding
        // after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchHistoryFlow.collect {
                adapter.updateData(it)
                // For example, an emitted empty list hides the tip, and a list of one entry shows
                // it.
                binding.flTip.isVisible = it.isNotEmpty()
            }
        }
    }

    class SearchUserHistoryAdapter(
        private val searchHistoryHost: ISearchHistoryHost?
    ) : RecyclerView.Adapter<SearchUserHistoryViewHolder>() {
        /**
         * Holds its own copy of the strings, which updateData refills, so later changes to the
         * caller's list do not reach the adapter.
         */
        private val data = mutableListOf<String>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SearchUserHistoryViewHolder {
            // Chips are built in code: bold centred 14dp text, 20dp side padding, a translucent
            // fill with a 1dp grey outline, and 16dp corners that form round ends on the 32dp
            // height.
            val view = AppCompatTextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextColor(0xff33353b.toInt())
                paint.isFakeBoldText = true
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setPadding(DimensionUtil.dip2px(20f), 0, DimensionUtil.dip2px(20f), 0)
                background = GradientDrawable().apply {
                    setColor(0x33ffffff)
                    setStroke(1.toDp(), 0x66666666)
                    cornerRadius = 16.toDp().toFloat()
                }
            }
            val holder = SearchUserHistoryViewHolder(view)
            // The position is read when the click happens rather than captured at bind time, and
            // getOrNull ignores taps whose position is NO_POSITION (-1) or past the end of the
            // list.
            view.setOnClickListener {
                data.getOrNull(holder.absoluteAdapterPosition)?.let { searchHistoryHost?.onApply(it) }
            }
            // The 12dp right and bottom margins space the chips apart along a row and between
            // rows.
            view.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimensionUtil.dip2px(32f)
            ).apply {
                rightMargin = DimensionUtil.dip2px(12f)
                bottomMargin = DimensionUtil.dip2px(12f)
            }
            return holder
        }

        override fun onBindViewHolder(holder: SearchUserHistoryViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount() = data.size

        /**
         * A null list clears the chips, and every call redraws all items, whatever changed.
         */
        fun updateData(data: List<String>?) {
            this.data.clear()
            if (data != null) {
                this.data.addAll(data)
            }
            notifyDataSetChanged()
        }
    }

    class SearchUserHistoryViewHolder(private var textView: TextView) :
        RecyclerView.ViewHolder(textView) {
        fun bind(item: String?) {
            textView.text = item
        }
    }

    interface ISearchHistoryHost {
        fun onApply(searchContent: String?)
    }

    companion object
}
