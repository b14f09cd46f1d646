/*
 * Shows a user's search history as pill-shaped text chips that wrap across rows, and lets the user
 * clear the history or reapply an entry. The fragment sets a flexbox-style layout manager and an
 * adapter, then collects the view model's flow for as long as the view exists. On each emission it
 * replaces the adapter's list and toggles the tip container. Tapping a chip passes its text to an
 * ISearchHistoryHost looked up among the fragment's ancestors; when that host is null, taps do
 * nothing.
 */
package com.valrinor.hsprofile.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentSearchUserHistoryBinding
import com.valrinor.hsprofile.model.SearchUserViewModel
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import com.talvario.layoutmanager.DesignerFlexBoxLayoutManager
import com.talvario.utils.DimensionUtil
import kotlinx.coroutines.launch

class SearchUserHistoryFragment : BaseFragment(R.layout.fragment_search_user_history) {

    val binding: FragmentSearchUserHistoryBinding by FragmentViewBindingDelegate(
        this,
        FragmentSearchUserHistoryBinding::class.java
    )

    val viewModel: SearchUserViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivSearchUserHistoryDelete.onClick {
            viewModel.clearSearchHistory()
        }

        binding.rvSearchUserHistory.layoutManager =
            DesignerFlexBoxLayoutManager(requireContext())

        val adapter = SearchUserHistoryAdapter(
            FragmentHelper.findAncestor(
                this,
                ISearchHistoryHost::class.java
            )
        )

        binding.rvSearchUserHistory.adapter = adapter

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // never touches a binding that no longer exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flow.collect {
                adapter.updateData(it)
                // The tip container shows only when at least one entry exists; an empty or cleared
                // history hides it.
                binding.flTip.isVisible = it.isNotEmpty()
            }
        }
    }

    /**
     * Receives the text of a tapped history chip; the adapter obtains it through
     * FragmentHelper.findAncestor.
     */
    interface ISearchHistoryHost {

        fun onApply(searchContent: String?)

    }

    class SearchUserHistoryAdapter(private val searchHistoryHost: ISearchHistoryHost?) :
        RecyclerView.Adapter<SearchUserHistoryViewHolder>() {

        /**
         * The adapter's own list, replaced wholesale by updateData; adapter positions index
         * directly into it.
         */
        private val data = mutableListOf<String>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SearchUserHistoryViewHolder {
            val textView = AppCompatTextView(parent.context).apply {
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

            val holder = SearchUserHistoryViewHolder(textView)
            // The click listener reads the position from the holder at click time rather than
            // capturing it here, because the same holder is rebound to different rows as the list
            // scrolls or changes.
            textView.setOnClickListener {
                searchHistoryHost?.onApply(data[holder.absoluteAdapterPosition])
            }

            // Fixed 32dp height with 12dp right and bottom margins spaces the chips within a row
            // and between wrapped rows.
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimensionUtil.dip2px(32f)
            ).apply {
                rightMargin = DimensionUtil.dip2px(12f)
                bottomMargin = DimensionUtil.dip2px(12f)
            }
            textView.layoutParams = layoutParams

            return holder
        }

        override fun onBindViewHolder(holder: SearchUserHistoryViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

        @SuppressLint("NotifyDataSetChanged")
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

        fun bind(navHistory: String?) {
            textView.text = navHistory
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): SearchUserHistoryFragment {
            return SearchUserHistoryFragment()
        }
    }
}
