/*
 * Runs a search screen where the search box feeds SearchProfileViewModel and a five-tab pager of
 * ContentListFragment results follows the resulting key. The view model's flows drive the screen:
 * searchKeyFlow updates SEARCH_KEY and every tab, posSelectSearchFlow picks a tab, and uiStateflow
 * switches between the history layer and the results. A search starts from typing, the keyboard
 * action, the box gaining focus, or a SearchEvent posted on HSBus, and each path ends in doSearch.
 * The activity also serves as the history fragment's host through onApply.
 */
package com.valrinor.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.search.databinding.ActivitySearchProfileBinding
import com.valrinor.search.model.SearchEvent
import com.valrinor.search.model.SearchUIStatus
import com.valrinor.search.view.ContentListFragment
import com.valrinor.search.view.SearchHistoryFragment
import com.valrinor.search.viewmodels.SearchProfileViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.components.BaseActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

class SearchProfileActivity : BaseActivity(), SearchHistoryFragment.ISearchHistoryHost {

    // 首次访问时加载布局并设置为内容视图
    val binding by lazy {
        // The content view is set on the first access of binding rather than at a fixed step in
        // onCreate.
        ActivitySearchProfileBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

    val viewModel: SearchProfileViewModel by viewModels()

    companion object {
        // Written both from searchKeyFlow and directly by the text watcher, so it can hold the
        // typed text before the view model emits it.
        var SEARCH_KEY = ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.searchKeyFlow.collect {
                SEARCH_KEY = it
            }
        }
        // 恢复的Tab Fragment不会经过contentListFragment()，在这里同样刷新其内容
        if (savedInstanceState != null) {
            // After recreation the FragmentManager restores tab fragments itself without calling
            // createFragment, so they would otherwise never follow the search key.
            supportFragmentManager.fragments.filterIsInstance<ContentListFragment>().forEach(::followSearchKey)
        }

        // 按搜索类型切换到对应的Tab
        lifecycleScope.launch {
            viewModel.posSelectSearchFlow.collect {
                // Search type to tab index, e.g. 10 goes to tab 2. This must mirror
                // createFragment's table, and any other value leaves the current tab unchanged.
                when(it){
                    6 -> binding.viewpager.setCurrentItem(0)
                    8 -> binding.viewpager.setCurrentItem(1)
                    10 -> binding.viewpager.setCurrentItem(2)
                    11 -> binding.viewpager.setCurrentItem(3)
                    12 -> binding.viewpager.setCurrentItem(4)
                }
            }
        }

        binding.imgBack.onClick { finish() }   //返回按钮
        // 搜索框获取焦点，获得焦点时按当前内容搜索
        binding.etSearch.requestFocus()
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus, for example tapping back into the box after the keyboard action
                // cleared focus, searches again with the current text.
                viewModel.doSearch(binding.etSearch.text.toString())
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
                SEARCH_KEY = s.toString().trim()
                // Every edit searches with trimmed text, e.g. "  cat " becomes "cat". An empty box
                // still calls doSearch with "".
                viewModel.doSearch(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivClear.onClick { binding.etSearch.setText("") }
        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            val s = binding.etSearch.text.toString()
            // Blank text returns false so the default editor action still runs. Otherwise the
            // keyboard hides, focus clears and the untrimmed text is searched.
            if (!s.isBlank()) {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                binding.etSearch.clearFocus()
                viewModel.doSearch(s)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Viewpager适配器，总共5个Tab，每个Tab的ListFragment由contentListFragment()方法生成。
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 5
            override fun createFragment(position: Int) = when (position) {
                0 -> contentListFragment(6)
                1 -> contentListFragment(8)
                2 -> contentListFragment(10)
                3 -> contentListFragment(11)
                4 -> contentListFragment(12)
                else -> contentListFragment(6)
            }
        }
        // Titles are matched to tabs by position, so their order must follow createFragment.
        binding.tabLayout.setUpWithViewPager2(binding.viewpager,
            arrayOf(
                R.string.search_result_design.stringRes(),
                R.string.community_notes.stringRes(),
                R.string.model_user_collects_title.stringRes(),
                R.string.app_tool_model_tab.stringRes(),
                R.string.app_likes.stringRes()
            )
        )

        // 监听搜索词点击事件
        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<SearchEvent>().collectLatest {
                // Search words tapped elsewhere arrive here and go through the same path as the
                // history host callback.
                onApply(it.searchKey)
            }
        }

        // 控制各View的可见性
        lifecycleScope.launch {
            viewModel.uiStateflow.collect { ui ->
                binding.vShadow.visibility =
                    if (ui.status == SearchUIStatus.HISTORY) View.VISIBLE else View.GONE
                binding.line.visibility =
                    if (ui.status != SearchUIStatus.HISTORY) View.VISIBLE else View.GONE
                binding.viewpager.visibility =
                    if (ui.status != SearchUIStatus.HISTORY) View.VISIBLE else View.GONE
                binding.tabLayout.visibility =
                    if (ui.status == SearchUIStatus.HISTORY) View.GONE else View.VISIBLE
            }
        }
    }

    // 创建子Fragment
    fun contentListFragment(contentType: Int): Fragment {
        val bundle = Bundle()
        // 设置搜索类型以及所属的搜索场景
        bundle.putInt("SEARCH_TYPE", contentType)
        bundle.putString("SCENE_SEARCH_TYPE", "SCENE_SEARCH_TYPE_PROFILE")
        val fragment = ContentListFragment.newInstance(bundle)
        // Each new tab starts following the key at once. Its collection runs in the fragment's own
        // scope, so it stops when that fragment is destroyed.
        followSearchKey(fragment)

        return fragment
    }

    // 搜索词变化时，在Fragment处于resumed状态下刷新其内容
    private fun followSearchKey(fragment: ContentListFragment) {
        fragment.lifecycleScope.launch {
            viewModel.searchKeyFlow.collect {
                // Each key gets its own coroutine that suspends while the tab is not resumed. An
                // off-screen tab therefore applies the keys it missed, in order, once it is
                // resumed.
                fragment.lifecycleScope.launchWhenResumed {
                    fragment.update(it)
                }
            }
        }
    }

    // 监听搜索词更新事件，继而刷新VM
    override fun onApply(searchContent: String?) {
        searchContent?.let {
            // setText also fires the text watcher, which searches with the trimmed text before the
            // direct call below. A null searchContent does nothing.
            binding.etSearch.setText(it)
            viewModel.doSearch(searchContent)
        }
    }

}
