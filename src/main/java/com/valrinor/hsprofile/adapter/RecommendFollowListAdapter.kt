/*
 * Shows a fixed list of recommended users as cards, one view holder per row. Each holder sets its
 * corner and placeholder styling once when it is created. `bind` then fills in the name, avatar,
 * first design image, badges and the follower/design summary. It also sets up an avatar click that
 * opens the user's profile through the router found in `ApiCenter`, and a follow control whose
 * view comes from the profile API's view factory. Rows are read straight from `datas` by position,
 * so the list is never diffed or observed for changes.
 */
package com.valrinor.hsprofile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsprofile.databinding.LayoutRecommendFollowItemBinding
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil

class RecommendFollowListAdapter(
    val datas: List<RecommendUserItemBean>
) : RecyclerView.Adapter<RecommendFollowListAdapter.VH>() {

    class VH(val binding: LayoutRecommendFollowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, so this styling carries over to every row the holder is later
         * recycled for.
         */
        init {
            binding.root.setOutlineCorner(12.toDp())
            binding.imgAvatar.setRoundCorner(16.toDp())
            binding.imgAvatar.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, true))
            binding.imgDesign.setDefaultPlaceHolder()
        }

        fun bind(itemBean: RecommendUserItemBean) {
            // The lambda captures this row's `itemBean`, and each rebind replaces the listener, so
            // a recycled holder always opens the profile of the user it currently shows.
            binding.imgAvatar.onClick {
                (ApiCenter.apiMap[IHSProfileRouter::class.java] as IHSProfileRouter)
                    .toUserProfile(it.context, itemBean.user?.id.orEmpty())
            }
            // Runs on every bind, so a follow view is obtained from the factory each time a row is
            // bound, not once per holder.
            binding.followView.bindFollowView(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi)
                    .businessViewFactory.obtainFollowView(binding.root.context)
            )
            binding.followView.onClick {
                // Tapping the follow view toggles the relationship set just below for this row's
                // user.
                binding.followView.changeFollow()
            }
            // Missing parts become empty strings around the fixed space: a null last name gives
            // "Ann ", and a null user gives " ".
            binding.tvName.text =
                itemBean.user?.firstName.orEmpty() + " " + itemBean.user?.lastName.orEmpty()
            binding.followView.setRelationship(
                RelationshipModel(
                    itemBean.user?.id.orEmpty(), itemBean.user?.isfollowing ?: false, 0
                )
            )
            // With no designs, or a null list, `firstOrNull` yields null and the URL passed is
            // empty.
            binding.imgDesign.setImageUrl(itemBean.designs?.firstOrNull()?.image.orEmpty())
            binding.imgAvatar.setImageUrl(itemBean.user?.avatar.orEmpty())
            // Visibility is set in both directions because a recycled holder may still show the
            // badge from its previous user.
            binding.imgHero.visibility =
                if (itemBean.user?.isHero == true) View.VISIBLE else View.GONE
            binding.imgVip.visibility =
                if (itemBean.user?.stylerMemberShip == true) View.VISIBLE else View.GONE

            // Missing counts are passed as 0, so a user without stats still gets a formatted
            // description.
            binding.tvDesc.text = HSFormatUtils.formatUserSubDescription(
                itemBean.user?.followerCount ?: 0,
                itemBean.user?.designCount ?: 0
            )
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = LayoutRecommendFollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // `position` indexes `datas` directly, which relies on the item count below matching this
        // same list.
        holder.bind(datas[position])
    }

    override fun getItemCount(): Int {
        return datas.size
    }

}
