/*
 * Shows a claim-gifts screen: the remaining coin balance, a notes line built from the total coin
 * count, and a three-page ViewPager2 of gift lists with two tab bars bound to it. Data comes from
 * the view model's flow, collected in the fragment's lifecycleScope. The first non-null emission
 * builds the pager adapter and both tab bars. Later emissions only refresh the page fragments the
 * adapter has already created. Separately, an app bar offset listener shows the rlBlack bar once
 * the header has scrolled past its bottom edge.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrinor.hsdesigncore.utils.ViewAnimUtils
import com.valrinor.hsprofile.databinding.FragmentClaimGiftsCollectionListBinding
import com.valrinor.hsprofile.model.ClaimGiftsCollectionListViewModel
import com.valrinor.hsprofile.model.QueryGiftConfigsData
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R
import kotlinx.coroutines.launch
import kotlin.math.abs

class ClaimGiftsCollectionListFragment : BaseFragment() {
    lateinit var viewBinding: FragmentClaimGiftsCollectionListBinding
    val viewModel by viewModels<ClaimGiftsCollectionListViewModel>()
    /**
     * Records whether rlBlack is currently shown, so the offset listener, which fires on every
     * scroll step, only acts when the threshold is crossed.
     */
    var headerIsHide = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentClaimGiftsCollectionListBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    fun initView() {
        viewBinding.tvClaimHistory.onClick {
            ActivityHelper.getCurrentActivity()?.let { ctx ->
                NavUtils.nav(ctx, "designapp://m.designapp.example/mgmPageClaimHistory")
            }
        }
        appBarLayoutEven()
        lifecycleScope.launch {
            viewModel.queryGiftConfigsFlow.collect { initQueryGiftConfigs(it) }
        }
    }

    fun appBarLayoutEven() {
        // Show the black header bar once the header has scrolled out of view
        viewBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val scrollY = abs(verticalOffset)
            // verticalOffset is zero or negative, so abs gives the collapsed distance; with
            // llHeader.bottom at 300 and an offset of -320, 320 >= 300 fades the bar in once.
            if (scrollY >= viewBinding.llHeader.bottom) {
                if (!headerIsHide) {
                    headerIsHide = true
                    ViewAnimUtils.showViewWithFadeAnim(viewBinding.rlBlack, 200)
                }
            } else {
                if (headerIsHide) {
                    headerIsHide = false
                    // Hiding is immediate, with no fade, unlike showing.
                    viewBinding.rlBlack.isVisible = false
                }
            }
        }
    }

    fun initQueryGiftConfigs(data: QueryGiftConfigsData?) {
        // Quits if there is no data or the fragment has no activity; the activity!! below relies
        // on this check.
        if (activity == null || data == null) return
        viewBinding.tvRemainCoins.text = data.remainCoins.toString()
        viewBinding.tvCoinsDetail.text = HtmlCompat.fromHtml(
            this.getString(R.string.hs_mgm_claim_gifts_notes, data.totalCoins.toString()),
            HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Whether an adapter already exists is what separates the first load from later updates.
        if (viewBinding.vpGiftList.adapter != null) {
            (viewBinding.vpGiftList.adapter as ClaimGiftsListPagerAdapter).refresh()
        } else {
            viewBinding.vpGiftList.adapter = ClaimGiftsListPagerAdapter(activity!!)
            viewBinding.tlGiftListWhite.isVisible = true
            // Both tab bars are bound to the same pager with the same titles, in the order
            // createFragment maps positions 0, 1 and 2.
            viewBinding.tlGiftListWhite.setUpWithViewPager2(viewBinding.vpGiftList, arrayOf(
                getString(R.string.vip_membership),
                getString(R.string.hs_mgm_renders_title),
                getString(R.string.app_cions_title)
            ))
            viewBinding.tlGiftListWhite.setCurrentItem(0, false)

            viewBinding.tlGiftListBlack.isVisible = true
            viewBinding.tlGiftListBlack.setUpWithViewPager2(viewBinding.vpGiftList, arrayOf(
                getString(R.string.vip_membership),
                getString(R.string.hs_mgm_renders_title),
                getString(R.string.app_cions_title)
            ))
            viewBinding.tlGiftListBlack.setCurrentItem(0, false)
        }
    }

    class ClaimGiftsListPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        val fragments = LongSparseArray<ClaimGiftsListFragment>()
        /**
         * There are always three pages, matching the three tab titles.
         */
        override fun getItemCount(): Int = 3
        override fun createFragment(position: Int): Fragment {
            // Position 0, and any position other than 1 or 2, maps to the memberships type.
            val type = when (position) {
                1 -> "CLAIM_GIFTS_TYPE_RENDERS"
                2 -> "CLAIM_GIFTS_TYPE_POINTS"
                else -> "CLAIM_GIFTS_TYPE_MEMBERSHIPS"
            }
            // Stores each created page under its position, so refresh can reach it; a page created
            // again at the same position replaces the older entry.
            return ClaimGiftsListFragment.newInstance(type).also { fragments.put(position.toLong(), it) }
        }

        /**
         * Only pages that createFragment has already produced are refreshed; pages not yet created
         * are skipped.
         */
        fun refresh() {
            if (!fragments.isEmpty()) {
                for (i in 0 until fragments.size()) {
                    val fragment = fragments.valueAt(i)
                    fragment.refresh()
                }
            }
        }
    }
}
