/*
 * Hosts a profile's design-work pages in a ViewPager2 with swiping turned off, along with a
 * horizontal drop-down tag filter row and a drafts button that is shown only when the profile is
 * the current user's own. onViewCreated sets up the pager adapter and starts four collectors tied
 * to the view lifecycle: two on the bus flow, one on the tag list and one on the filter item. It
 * then resets the drafts button and shows page 0. refresh and silentRefresh forward the call to
 * whichever child fragment is on the current page.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsdesigncore.widget.filter.HSDropDownPopFragment
import com.valrinor.hsdesigncore.widget.filter.HSDropDownTagListAdapter
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentUserDesignWorkKtBinding
import com.valrinor.hsprofile.model.ProfileDesignWorkViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.detachSelf
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import com.talvario.utils.ColorUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * 我的设计 设计列表页面，包含列表和草稿
 */
class ProfileDesignWorkFragmentKt : BaseFragment(R.layout.fragment_user_design_work_kt) {

    private val viewModel by viewModels<ProfileDesignWorkViewModel>()
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentUserDesignWorkKtBinding::class.java)
    /**
     * Holds the page index that was showing just before the drafts page was opened; only
     * setDraftsBtnStatus(true) writes it.
     */
    var currentItem = 0
        private set
    private val pagerAdapter by lazy { DesignWorkPagerAdapter(this) }
    /**
     * Detached when the drafts button is tapped, so an open drop-down does not stay over the
     * drafts page.
     */
    var hSDropDownPopFragment: HSDropDownPopFragment? = null

    private val dropDownTagListAdapter by lazy {
        HSDropDownTagListAdapter(true, 0xffebebeb.toInt(), DropDownTagClickListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewpager.offscreenPageLimit = 1
        viewBinding.viewpager.isUserInputEnabled = false
        viewBinding.viewpager.adapter = pagerAdapter
        // 如果是自己的页面，就显示草稿入口; 别人的页面就不显示草稿入口
        viewBinding.tvDrafts.isVisible = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(
            designWorkContainer?.hostUid)
        // Adds 72dp of bottom padding only when the ancestor container reports isMainTab;
        // otherwise the bottom padding is 0.
        viewBinding.viewpager.setPadding(0, 0, 0, if (designWorkContainer?.isMainTab.value) 72.toDp() else 0)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer bus event arrives, while
            // the second collector below handles every event in order; both stop when the view is
            // destroyed.
            busFlow(HSBus.busImpl.bus)
                .collectLatest(onBusEventLatest())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            busFlow(HSBus.busImpl.bus)
                .collect(onBusEvent())
        }

        viewBinding.rvContestDropDownFilterTag.apply {
            layoutLinear(0)
            adapter = dropDownTagListAdapter
            itemAnimator = null
            addItemDecoration(DropDownTagItemDecoration())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dropDownTagList.collect(onDropDownTagList())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hsFilterItem.collectLatest(onHsFilterItem())
        }

        viewBinding.tvDrafts.onClick {
            setDraftsBtnStatus(true)
            hSDropDownPopFragment?.detachSelf()
        }
        // Starts in the non-drafts state: the button has no background and the tags get the grey
        // background.
        setDraftsBtnStatus(false)

        viewBinding.viewpager.setCurrentItem(0, false)
    }

    /**
     * Passing true saves the current page, jumps to page 3 without animation, highlights the
     * button and clears the tag background; passing false only restores the styling and does not
     * move the pager.
     */
    private fun setDraftsBtnStatus(isDrafts: Boolean) {
        if (isDrafts) {
            currentItem = viewBinding.viewpager.currentItem
            // page 3 holds the drafts list
            viewBinding.viewpager.setCurrentItem(3, false)
            viewBinding.tvDrafts.background = ColorUtil.rectDrawable(0x14000000, 32.toDp())
            dropDownTagListAdapter.setDropDownBgColor(0)
        } else {
            viewBinding.tvDrafts.background = null
            dropDownTagListAdapter.setDropDownBgColor(0xffebebeb.toInt())
        }
    }

    fun refresh() {
        // Looks up the child fragment by the tag "f" plus its position, the scheme
        // FragmentStateAdapter uses; if no fragment matches or it is another type, nothing is
        // refreshed.
        val currentFragment = childFragmentManager.findFragmentByTag("f${viewBinding.viewpager.currentItem}")
        if (currentFragment is UserDesignListFragment) {
            currentFragment.refresh()
        }
        if (currentFragment is UserDraftListFragment) {
            currentFragment.refresh()
        }
    }

    fun silentRefresh() {
        val currentFragment = childFragmentManager.findFragmentByTag("f${viewBinding.viewpager.currentItem}")
        if (currentFragment is UserDesignListFragment) {
            currentFragment.silentRefresh()
        }
        if (currentFragment is UserDraftListFragment) {
            currentFragment.silentRefresh()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): ProfileDesignWorkFragmentKt {
            return ProfileDesignWorkFragmentKt()
        }
    }

    /**
     * Resolved on first access to the nearest ancestor that implements IDesignWorkContainer, so it
     * must not be read before the fragment is attached; it is null when there is no such ancestor.
     */
    val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }
}
