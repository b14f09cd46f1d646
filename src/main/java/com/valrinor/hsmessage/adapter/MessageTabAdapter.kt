/*
 * Supplies one MessageListFragment per tab id to a ViewPager2. It also lets the host reach the
 * live fragment at a position to refresh it or scroll it to the top.
 */
package com.valrinor.hsmessage.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrinor.hsmessage.view.MessageListFragment

class MessageTabAdapter(
    private val fragment: Fragment,
    private val mTabList: MutableList<String>
) : FragmentStateAdapter(fragment) {
    /**
     * Returns -1 when the id is null or not in the list.
     */
    fun getTabIndex(id: String?) = mTabList.indexOf(id)

    fun refresh(currentItem: Int) {
        val listFragment = getCurrentFragment(currentItem)
        listFragment?.refresh()
    }

    fun getCurrentFragment(index: Int): MessageListFragment? {
        // ViewPager2 tags its fragments "f" plus the item id, which by default is the position. A
        // page not created yet gives null, so refresh and scrollToTop then do nothing.
        return fragment.childFragmentManager.findFragmentByTag("f" + getItemId(index)) as? MessageListFragment
    }

    override fun createFragment(position: Int): Fragment = MessageListFragment.newInstance(mTabList[position])

    override fun getItemCount(): Int = mTabList.size

    fun scrollToTop(currentItem: Int) {
        val listFragment = getCurrentFragment(currentItem)
        listFragment?.scrollToTop()
    }
}
