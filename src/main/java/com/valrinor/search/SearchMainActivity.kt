/*
 * Hosts a search screen that switches between three panels (history, live suggestions and a
 * five-page tabbed result pager) according to the UI state that SearchMainViewModel emits. Text
 * typed into the search box feeds the view model's pre-search, while the keyboard action, a
 * SearchEvent on the shared HSBus or a history pick through onApply starts a full search. Each
 * result page subscribes to the view model's search-key flow and refreshes itself once it is
 * resumed. The latest key is also mirrored into the companion's SEARCH_KEY for code outside this
 * screen.
 */
package com.valrinor.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.search.databinding.ActivitySearchMainBinding
import com.valrinor.search.model.HideSearchInputEvent
import com.valrinor.search.model.SearchEvent
import com.valrinor.search.model.SearchUIStatus
import com.valrinor.search.view.ContentListFragment
import com.valrinor.search.view.SearchHistoryFragment
import com.valrinor.search.view.adapter.ContentListAdapter
import com.valrinor.search.viewmodels.SearchMainViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class SearchMainActivity : BaseActivity(), SearchHistoryFragment.ISearchHistoryHost {
    companion object {
        /**
         * Process-wide and mutable; it is written both from searchKeyFlow and on every text
         * change, so it holds whichever of the two happened last.
         */
        var SEARCH_KEY = ""
    }

    val viewModel: SearchMainViewModel by viewModels()

    // Inflated reflectively on first use and set as the content view.
    val binding: ActivitySearchMainBinding by lazy {
        val viewBinding = ActivitySearchMainBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySearchMainBinding
        // Because the content view is set inside the lazy initializer, the layout is attached at
        // the first access of binding, not at a separate setContentView call.
        setContentView(viewBinding.root)
        viewBinding
    }
    val preSearchAdapter = ContentListAdapter(0)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.searchKeyFlow.collect {
                SEARCH_KEY = it
            }
        }
        // Pages that the pager restores skip contentListFragment(), so they follow the key here.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.filterIsInstance<ContentListFragment>().forEach(::followSearchKey)
        }

        // Switches to the tab that shows the selected content type.
        lifecycleScope.launch {
            viewModel.posSelectSearchFlow.collect {
                // Maps a content type to the pager position that createFragment builds for it; for
                // example, type 3 selects tab 4, whose page is contentListFragment(3). Any other
                // value leaves the current tab unchanged.
                when (it) {
                    2 -> binding.viewpager.setCurrentItem(2)
                    3 -> binding.viewpager.setCurrentItem(4)
                    4 -> binding.viewpager.setCurrentItem(3)
                    6 -> binding.viewpager.setCurrentItem(0)
                    8 -> binding.viewpager.setCurrentItem(1)
                }
            }
        }

        binding.imgBack.onClick {
            finish()
        }
        binding.etSearch.requestFocus()
        // Refocusing the box re-runs pre-search with its current text, so the suggestions come
        // back for what is already typed.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onPreSearch(binding.etSearch.text.toString())
            }
        }
        binding.etSearch.doAfterTextChanged {
            // The clear icon is hidden for null or blank text, and the key and pre-search both use
            // the trimmed text.
            binding.ivClear.visibility = if (it.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            SEARCH_KEY = it.toString().trim()
            viewModel.onPreSearch(it.toString().trim())
        }
        binding.ivClear.onClick {
            binding.etSearch.setText("")
        }

        binding.preSearchList.layoutLinear()
        binding.preSearchList.itemAnimator = null
        binding.preSearchList.adapter = preSearchAdapter

        // Returns true to consume the editor action only when the text is not blank, so an empty
        // submit starts no search; the untrimmed text is passed to doSearch.
        binding.etSearch.setOnEditorActionListener() { v, actionId, event ->
            var ret = false
            val key = binding.etSearch.text.toString()
            if (!key.isNullOrBlank()) {
                viewModel.doSearch(key)
                ret = true
            }
            ret
        }


        // Positions 0 to 4 hold content types 6, 8, 2, 4 and 3, the inverse of the mapping in the
        // posSelectSearchFlow collector; since the count is 5, the else branch is never reached.
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 5
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> contentListFragment(6)
                    1 -> contentListFragment(8)
                    2 -> contentListFragment(2)
                    3 -> contentListFragment(4)
                    4 -> contentListFragment(3)
                    else -> contentListFragment(6)
                }
            }
        }

        // Titles are matched to pages by position, so this order must follow the order in
        // createFragment.
        binding.tabLayout.setUpWithViewPager2(
            binding.viewpager, arrayOf(
            R.string.search_result_design.stringRes(), R.string.community_notes.stringRes(),
            R.string.search_result_designer.stringRes(),
            R.string.search_result_contest.stringRes(),
            R.string.search_result_hashTag.stringRes()
        ))

        lifecycleScope.launch {
            // Any HideSearchInputEvent posted on the shared bus closes the keyboard and drops
            // focus from the box.
            HSBus.busImpl.bus.filterIsInstance<HideSearchInputEvent>().collect {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                binding.etSearch.clearFocus()
            }
        }

        lifecycleScope.launch {
            viewModel.preSearchFlow.collect {
                // Each emitted list is wrapped as a fixed PagingData and replaces whatever the
                // adapter was showing.
                preSearchAdapter.submitData(PagingData.from(it))
            }
        }



        lifecycleScope.launch {
            // A SearchEvent on the bus takes the same path as a history pick: the box is filled
            // and a search runs.
            HSBus.busImpl.bus.filterIsInstance<SearchEvent>().collectLatest {
                onApply(it.searchKey)
            }
        }

        lifecycleScope.launch {
            viewModel.uiStateflow.collect {
                // Exactly one panel is shown for HISTORY, SEARCH_RESULT or PRE_SEARCH; any other
                // status hides all three.
                binding.searchHistory.visibility = if (it.status == SearchUIStatus.HISTORY) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.searchResultGroup.visibility =
                    if (it.status == SearchUIStatus.SEARCH_RESULT) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.preSearchList.visibility = if (it.status == SearchUIStatus.PRE_SEARCH) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    }

    // Result page for one content type; it refreshes when resumed after the search key changes.
    fun contentListFragment(contentType: Int): Fragment {
        return ContentListFragment.newInstance(Bundle().apply {
            // The content type travels in the fragment arguments under SEARCH_TYPE, so the page
            // can be rebuilt from them.
            putInt("SEARCH_TYPE", contentType)
        }).also(::followSearchKey)
    }

    private fun followSearchKey(page: ContentListFragment) {
        // The collection is bound to the page's own lifecycleScope, so it stops when the page is
        // destroyed. Each key it receives starts a coroutine that waits until the page is resumed,
        // so an off-screen page applies the key when it returns to view.
        page.lifecycleScope.launch {
            viewModel.searchKeyFlow.collect {
                page.lifecycleScope.launchWhenResumed {
                    page.update(it)
                }
            }
        }
    }

    override fun onApply(searchContent: String?) {
        // A null argument is ignored. setText also triggers the text watcher, which updates
        // SEARCH_KEY and runs pre-search before doSearch is called.
        searchContent?.run {
            binding.etSearch.setText(this)
            viewModel.doSearch(this)
        }
    }

}
