/*
 * Shows a rounded medal panel whose content depends on the arguments it is given. When self medal
 * data is present, it builds a ViewPager2 of up to two MedalsListFragment pages with matching
 * tabs. Otherwise it hides the shadow and, if guest data is present, hides the tab bar and places
 * one MedalsGuestListFragment in the container. initView runs during onCreateView, picks one of
 * these paths, then attaches a page callback that restyles the tabs. Clicks from the medal pages
 * are forwarded to clickCallBack, and the page callback is removed in onDestroyView.
 */
package com.valrinor.hsprofile.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.collection.forEach
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesignapi.model.MedalListGuestResponse
import com.valrinor.hsdesignapi.model.MedalListSelfData
import com.valrinor.hsdesignapi.model.MedalListSelfResponse
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentMedelsListBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.toDp
import com.talvario.base.components.BaseFragment

class MedalsListCollectionFragment : BaseFragment() {

    /**
     * Invoked when a medal page reports a click; the adapter's lambda reads it at click time, so
     * it can be set after the adapter is built.
     */
    var clickCallBack: (() -> Unit)? = null

    /**
     * Set only by setMedalListGuestResponse; stays null on the self-data path.
     */
    var medalsGuestListFragment: MedalsGuestListFragment? = null

    /**
     * Assigned in onCreateView; any method that touches it before then throws.
     */
    lateinit var viewBinding: FragmentMedelsListBinding

    /**
     * Keeps the tab highlight in step with whichever page the pager selects.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectTab(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMedelsListBinding.inflate(inflater, container, false)
        initView()
        return viewBinding.root
    }

    fun initView() {
        viewBinding.llRoot.setOutlineCorner(toDp(25))
        // The self key is checked first, so if both keys are supplied the guest data is ignored.
        val medaListSelf = arguments?.getSerializableEx(
            "MEDALS_SELF_LIST_DATA",
            MedalListSelfResponse::class.java
        )

        if (medaListSelf != null) {
            setMedalListSelfResponse(medaListSelf)
        } else {
            viewBinding.vShadow.visibility = View.GONE
            arguments?.getSerializableEx(
                "MEDELS_GUEST_DATA",
                MedalListGuestResponse::class.java
            )?.let {
                setMedalListGuestResponse(it)
            }
        }

        // Attached after the data path has run, so the currentItem change made in
        // setMedalListSelfResponse happens before this listener exists.
        viewBinding.vpGiftList.registerOnPageChangeCallback(pageChangeListener)
        // Swiping is off; pages change only when a tab click sets currentItem.
        viewBinding.vpGiftList.isUserInputEnabled = false
    }

    fun setMedalListGuestResponse(response: MedalListGuestResponse) {
        viewBinding.rlTab.visibility = View.GONE
        val medalsGuestListFragment = MedalsGuestListFragment()
        val arguments = Bundle()
        arguments.putSerializable("MEDELS_GUEST_DATA", response)
        medalsGuestListFragment.arguments = arguments
        this.medalsGuestListFragment = medalsGuestListFragment
        // replace removes any fragment already in R.id.container, so repeated calls leave a single
        // guest list.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, this.medalsGuestListFragment!!)
            .commit()
    }

    fun setMedalListSelfResponse(response: MedalListSelfResponse) {
        // Returns without touching the views if result is null, the fragment is detached, or the
        // list is empty, leaving the tabs with their layout text.
        val data = response.result ?: return
        if ((activity == null) || data.isEmpty()) return
        // On a later call the existing adapter keeps its original dataList and only asks its pages
        // to refresh, while the tab texts below are rewritten from the new data.
        if (viewBinding.vpGiftList.adapter != null) {
            (viewBinding.vpGiftList.adapter as MedelsListPagerAdapter).refresh()
        } else {
            // The adapter is built on this fragment, so its pages are hosted by
            // childFragmentManager rather than the activity's fragment manager.
            viewBinding.vpGiftList.adapter =
                MedelsListPagerAdapter(this,
                    data,
                    arguments?.getString("uid"),
                    arguments?.getInt("MEDAL_TOTAL_SIZE"),
                    {
                        clickCallBack?.invoke()
                    })
        }

        viewBinding.tvTab01.text = data[0].medalTypesName
        viewBinding.tvTab01.onClick {
            viewBinding.vpGiftList.currentItem = 0
        }

        // With a single entry, tvTab02 keeps its layout text and gets no click handler.
        if (data.size > 1) {
            viewBinding.tvTab02.text = data[1].medalTypesName
            viewBinding.tvTab02.onClick {
                viewBinding.vpGiftList.currentItem = 1
            }
        }

        // Setup and refresh both end on the first page.
        viewBinding.vpGiftList.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding.vpGiftList.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Position 0 shows the left indicator and bolds tab one; any other position does the reverse.
     */
    fun selectTab(position: Int) {
        if (position == 0) {
            viewBinding.ivTabLeft.visibility = View.VISIBLE
            viewBinding.ivTabRight.visibility = View.INVISIBLE
            viewBinding.tvTab01.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            viewBinding.tvTab02.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        } else {
            viewBinding.ivTabLeft.visibility = View.INVISIBLE
            viewBinding.ivTabRight.visibility = View.VISIBLE
            viewBinding.tvTab01.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            viewBinding.tvTab02.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    /**
     * Pages come from the first two dataList entries. The fragment passed in supplies both the
     * child fragment manager and its view lifecycle, so the adapter must be built after that
     * fragment's view exists.
     */
    class MedelsListPagerAdapter(
        fragment: Fragment,
        val dataList: List<MedalListSelfData>,
        val uid: String?,
        val medalTotalSize: Int?,
        val clickCallBack: (() -> Unit)?
    ) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

        // At most two tabs are shown
        override fun getItemCount(): Int {
            // For example, 5 entries give 2 pages and 1 entry gives 1.
            return if (dataList.size <= 2) {
                dataList.size
            } else {
                2
            }
        }

        /**
         * Keyed by page position; createFragment overwrites the entry when a page is recreated, so
         * refresh reaches the latest instance at each position.
         */
        val fragments = LongSparseArray<MedalsListFragment>()

        fun refresh() {
            // Nothing is refreshed until at least one page has been created.
            if (fragments.isEmpty()) return
            fragments.forEach { _, fragment ->
                fragment.refresh()
            }
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = if (position == 0) {
                // Any position other than 0 maps to dataList[1].
                MedalsListFragment.newInstance(dataList[0], uid, medalTotalSize)
            } else {
                MedalsListFragment.newInstance(dataList[1], uid, medalTotalSize)
            }
            fragment.clickCallBack = clickCallBack
            fragments.put(position.toLong(), fragment)
            return fragment
        }
    }

    companion object {
    }
}
