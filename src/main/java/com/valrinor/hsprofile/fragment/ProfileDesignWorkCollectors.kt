package com.valrinor.hsprofile.fragment

import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagItemUiState
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsdesigncore.widget.filter.HSFilterItem
import com.valrinor.hsprofile.databinding.FragmentUserDesignWorkKtBinding
import com.valrinor.hsprofile.event.ProfileCollapsedEvent
import com.talvario.android.common.detachSelf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/*
 * What the design works page of a profile does with the flows it collects (bus events, filter
 * tags, the chosen filter). Each runs while the page's view exists.
 */

/** The page's views, bound again over its current view. */
private val ProfileDesignWorkFragmentKt.pageBinding: FragmentUserDesignWorkKtBinding
    get() = FragmentUserDesignWorkKtBinding.bind(requireView())

/** Header collapse events of the profile this page belongs to. */
fun ProfileDesignWorkFragmentKt.busFlow(bus: Flow<Any>): Flow<ProfileCollapsedEvent> =
    bus.filterIsInstance<ProfileCollapsedEvent>()
        .filter { it.uid == designWorkContainer?.hostUid }

/** The tab bar is white while the header is collapsed, light grey while it shows. */
fun ProfileDesignWorkFragmentKt.onBusEventLatest(): suspend (ProfileCollapsedEvent) -> Unit = { event ->
    pageBinding.llNewTab.setBackgroundColor(if (event.collapsed) -0x1 else -0x70708)
}

/** An open filter choice closes when the header opens again, as it hangs under the filter bar. */
fun ProfileDesignWorkFragmentKt.onBusEvent(): FlowCollector<ProfileCollapsedEvent> = FlowCollector { event ->
    if (!event.collapsed) {
        hSDropDownPopFragment?.detachSelf()
        hSDropDownPopFragment = null
    }
}

/** The filter tags go to the tag list; the list hides when there is none. */
fun ProfileDesignWorkFragmentKt.onDropDownTagList(): FlowCollector<List<HSDropDownTagItemUiState>> = FlowCollector { tags ->
    val tagList = pageBinding.rvContestDropDownFilterTag
    tagList.visibility = if (tags.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    (tagList.adapter as? HSDropDownTagListAdapter)?.submitList(tags)
}

/**
 * A chosen filter shows its page (the value is the page: 0 all, 1 APP, 2 Web) and leaves the
 * drafts, whose button loses its highlight.
 */
fun ProfileDesignWorkFragmentKt.onHsFilterItem(): suspend (HSFilterItem?) -> Unit = { item ->
    if (item != null) {
        val binding = pageBinding
        binding.viewpager.setCurrentItem(item.value?.toIntOrNull() ?: 0, false)
        binding.tvDrafts.background = null
        (binding.rvContestDropDownFilterTag.adapter as? HSDropDownTagListAdapter)
            ?.setDropDownBgColor(0xffebebeb.toInt())
    }
}
