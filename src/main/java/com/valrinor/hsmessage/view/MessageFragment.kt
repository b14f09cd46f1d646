package com.valrinor.hsmessage.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.permission.NotificationPermission
import com.talvario.base.components.BaseFragment
import com.talvario.base.features.IRefreshable
import com.valrinor.hsmessage.R
import com.valrinor.hsmessage.adapter.MessageTabAdapter
import com.valrinor.hsmessage.databinding.FragmentMessageBinding
import com.valrinor.hsmessage.viewmodel.MessageViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The message tab: one page of MessageListFragment per category of the tab config, and the tip
 * that asks for the notification permission.
 */
class MessageFragment : BaseFragment(R.layout.fragment_message), IRefreshable {

    private val viewModel: MessageViewModel by viewModels()

    private var binding: FragmentMessageBinding? = null

    private var tabAdapter: MessageTabAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMessageBinding.bind(view)
        this.binding = binding
        binding.tvCloseTip.setOnClickListener { binding.rlNotify.visibility = View.GONE }
        binding.tvNotify.setOnClickListener {
            binding.rlNotify.visibility = View.GONE
            NotificationPermission.checkPushPermission("message", activity)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.collectLatest { state ->
                binding.rlNotify.visibility = if (state.showPermissionTip) View.VISIBLE else View.GONE
                val tabs = state.tabConfig?.getJSONArray("tabs") ?: return@collectLatest
                if (tabAdapter != null) {
                    return@collectLatest
                }
                val ids = mutableListOf<String>()
                val names = mutableListOf<String>()
                for (i in 0 until tabs.size) {
                    val tab = tabs.getJSONObject(i) ?: continue
                    val id = tab.getString("id") ?: continue
                    ids.add(id)
                    names.add(tab.getString("name") ?: id)
                }
                val adapter = MessageTabAdapter(this@MessageFragment, ids)
                tabAdapter = adapter
                binding.viewPager.adapter = adapter
                binding.tabLayout.setUpWithViewPager2(binding.viewPager, names.toTypedArray())
            }
        }
        viewModel.requestTabConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        tabAdapter = null
    }

    override fun refresh() {
        val binding = binding ?: return
        tabAdapter?.refresh(binding.viewPager.currentItem)
    }

    override fun scrollToTop() {
        val binding = binding ?: return
        tabAdapter?.scrollToTop(binding.viewPager.currentItem)
    }
}
