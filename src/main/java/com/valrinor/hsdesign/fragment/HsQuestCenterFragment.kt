/*
 * Builds a screen with a back button and a two-page pager, a task page and a points page, linked
 * to a tab strip. onViewCreated calls parseParams, which calls initView to wire the back button,
 * attach the pager adapter, link the tabs to the pager, pick the starting tab from the "tab"
 * argument and log an analytics event on each tab tap. The adapter creates pages by position and
 * records each one keyed by that position.
 */
package com.valrinor.hsdesign.fragment

import android.os.Bundle
import android.view.View
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.R.layout
import com.valrinor.hsdesign.databinding.FragmentHsQuestCenterBinding
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.appinfo.AppGlobals
import com.talvario.base.components.BaseFragment
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

class HsQuestCenterFragment : BaseFragment(layout.fragment_hs_quest_center) {


    val binding: FragmentHsQuestCenterBinding by FragmentViewBindingDelegate(this, FragmentHsQuestCenterBinding::class.java)

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = HsQuestCenterFragment().apply {
            arguments = args
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseParams()
    }

    fun parseParams() {
        initView()
    }

    fun initView() {
        binding.ivBack.onClick {
            requireActivity().finish()
        }
        // The adapter is built on this fragment, so its pages follow this fragment's child fragment
        // manager and lifecycle rather than the activity's.
        binding.viewPager.adapter = QuestPagerAdapter(this)
        // Titles are listed in page order, so the task title labels position 0 and the points
        // title labels position 1.
        binding.tab.setUpWithViewPager2(
            binding.viewPager, arrayOf(
                AppGlobals.getApplication().getString(R.string.app_cions_task),
                AppGlobals.getApplication().getString(R.string.app_cions_my)
            )
        )
        // "myCoin" opens the points tab, anything else the task tab
        when (NavUtils.getKeyValueCompatData(arguments, "tab")) {
            "myCoin" -> binding.tab.setCurrentItem(1, false)
            else -> binding.tab.setCurrentItem(0, false)
        }
        // Position 0 logs task_tab_click and every other position logs point_tab_click, each with
        // the profile uid fetched fresh at the time of the click.
        binding.tab.setOnTabItemClickListener { position ->
            if (position == 0) {
                AnalyticsUtils.getInstance().trackClickEvent("quest_center", "task_tab_click", mapOf(
                    Pair("member_id", (ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi).myProfileUid),
                ))
            } else {
                AnalyticsUtils.getInstance().trackClickEvent("quest_center", "point_tab_click", mapOf(
                    Pair("member_id", (ApiCenter.apiMap.get(IHSProfileApi::class.java) as IHSProfileApi).myProfileUid),
                ))
            }
            false
        }
    }

    class QuestPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        private val fragments = LongSparseArray<BaseFragment>()

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 yields the points page; getItemCount caps the pager at two
            // pages, so only 0 and 1 arrive here.
            val fragment: BaseFragment = if (position == 0) {
                HSQuestTaskPage.newInstance()
            } else {
                HSQuestPointPage.newInstance()
            }
            // The key is the position, so a page created again for the same position replaces the
            // earlier entry.
            fragments.put(position.toLong(), fragment)
            return fragment
        }
    }
}
