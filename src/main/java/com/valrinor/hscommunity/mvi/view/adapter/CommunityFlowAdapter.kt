/*
 * Adds two extra row kinds to a design-flow paging adapter, picked by the viewType value each item
 * carries. The first is a banner that logs a click and opens the recommend-users page. The second
 * is a follow-list view built by the profile API. getItemViewType maps an item's viewType to one
 * of these constants, and onCreateViewHolder builds the matching holder. Any other value, or a
 * null item, goes to the parent for both steps.
 */
package com.valrinor.hscommunity.mvi.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.databinding.LayoutCommunityFollowTopBinding
import com.valrinor.hsdesigncore.adapter.DesignFlowPagingAdapter
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.taobao.android.nav.Nav

class CommunityFlowAdapter : DesignFlowPagingAdapter("profile_other") {
    companion object {
        const val VIEW_TYPE_FOLLOW_TOP = 100
        const val VIEW_TYPE_FOLLOW_LIST = 200
    }

    class FollowTopVH(val binding: LayoutCommunityFollowTopBinding) : RecyclerView.ViewHolder(binding.root)

    class FollowListVH(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        /**
         * getItem can return null, for example for a paging placeholder. The null viewType then
         * matches neither constant and falls through to the parent.
         */
        val viewType = getItem(position)?.viewType
        if (viewType == VIEW_TYPE_FOLLOW_TOP) {
            return VIEW_TYPE_FOLLOW_TOP
        }
        if (viewType == VIEW_TYPE_FOLLOW_LIST) {
            return VIEW_TYPE_FOLLOW_LIST
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_FOLLOW_TOP -> {
                val binding = LayoutCommunityFollowTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The listener is set once, when the holder is created, so every banner row
                // behaves the same no matter which item it shows.
                binding.root.onClick {
                    AnalyticsUtils.getInstance().trackClickEvent("community_main", "click_discover_user", null)
                    Nav.from(it.context).toUri("talvario://m.talvario.com/recommendUsers")
                }
                return FollowTopVH(binding)
            }
            VIEW_TYPE_FOLLOW_LIST -> {
                // A fresh follow-list view is obtained for each holder created, and no item data
                // is passed to it here.
                val follow = ApiCenter.get(IHSProfileApi::class.java).businessViewFactory.obtainRecommendFollowListView(parent.context)
                return FollowListVH(follow.getView())
            }
            else -> {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
