/*
 * Gives a ViewPager2 one CollectionModelListFragment per package entry, in list order. The page
 * count is the list size, and each page position indexes straight into that list.
 */
package com.valrinor.hsmodel.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.view.collection.CollectionModelListFragment

class ModelPackageListPagerAdapter(
    fragmentActivity: FragmentActivity,
    val modelPackageList: List<ModelPackagePageListData>
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return modelPackageList.size
    }

    override fun createFragment(position: Int): Fragment {
        return CollectionModelListFragment.newInstance(modelPackageList[position])
    }
}
