package com.valrinor.hsmessage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.permission.NotificationPermission
import com.valrinor.hsmessage.adapter.MessageTabAdapter
import com.valrinor.hsmessage.databinding.FragmentMessageBinding
import com.valrinor.hsmessage.model.MessageConstants
import com.valrinor.hsmessage.viewmodel.MessageViewModel
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import com.talvario.base.features.IRefreshable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The "message" tab of the main screen: one list per message category, and a tip asking for the
 * notification permission while it is missing.
 */
class MessageFragment : BaseFragment(), IRefreshable {

    private var binding: FragmentMessageBinding? = null

    val viewModel by viewModels<MessageViewModel>()

    var tabAdapter: MessageTabAdapter? = null

    private var tabIds: List<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMessageBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.tvCloseTip.onClick {
            binding.rlNotify.isVisible = false
        }
        binding.tvNotify.onClick {
            NotificationPermission.checkPushPermission("message_main", requireActivity())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.collect { state ->
                binding.rlNotify.isVisible = state.showPermissionTip
                val tabs = state.tabConfig?.getJSONArray("tabs") ?: return@collect
                val ids = ArrayList<String>()
                val names = ArrayList<String>()
                for (i in 0 until tabs.size) {
                    val tab = tabs.getJSONObject(i) ?: continue
                    val id = tab.getString("id") ?: continue
                    ids.add(id)
                    names.add(tab.getString("name") ?: id)
                }
                // the pager is set up again only when the categories change
                if (tabIds == ids) return@collect
                tabIds = ids
                val adapter = MessageTabAdapter(this@MessageFragment, ids)
                tabAdapter = adapter
                binding.viewPager.adapter = adapter
                binding.tabLayout.setUpWithViewPager2(binding.viewPager, names.toTypedArray())
                adapter.getTabIndex(MessageConstants.ACTIVITY).takeIf { it >= 0 }?.let {
                    binding.viewPager.setCurrentItem(it, false)
                }
            }
        }
        viewModel.requestTabConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun refresh() {
        val binding = binding ?: return
        tabAdapter?.refresh(binding.viewPager.currentItem)
    }
}
