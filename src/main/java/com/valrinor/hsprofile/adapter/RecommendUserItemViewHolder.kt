/*
 * Binds a recommended-user card. The follow view is obtained once per holder from the profile api
 * and attached in init. Bind then resets listeners, images and flags from the ui state, so
 * recycled holders carry nothing over. Taps on the card and on any design share one lambda, which
 * runs the optional hook before navigating.
 */
package com.valrinor.hsprofile.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsprofile.databinding.ItemRecommendUserBinding
import com.valrinor.hsprofile.model.RecommendUserItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

/**
 * One recommended user: avatar, name, badges, follow button and a row of the user's designs.
 * Tapping the row or a design opens the user's page (jumpUrl); the follow button toggles the
 * follow state through the profile api's follow view.
 */
class RecommendUserItemViewHolder(val binding: ItemRecommendUserBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.ivRecommendUserItemAvatar.setRoundCorner(24.toDp())
        // Requires IHSProfileApi to be registered in ApiCenter before any holder is created, since
        // the map lookup is cast without a null check.
        binding.hvRecommendUserItemFollow.bindFollowView(
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(
                itemView.context
            )
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(uiState: RecommendUserItemUiState?) {
        // A null state hides the whole item but leaves the previous listeners in place.
        itemView.isVisible = uiState != null
        if (uiState == null) {
            return
        }
        val openProfile = {
            uiState.beforeClickItem?.invoke()
            Nav.from(itemView.context).toUri(uiState.jumpUrl)
        }
        itemView.onClick { openProfile() }
        binding.hvRecommendUserItemFollow.onClick {
            // beforeClickFollowView runs ahead of changeFollow on every tap.
            uiState.beforeClickFollowView?.invoke()
            binding.hvRecommendUserItemFollow.changeFollow()
        }
        binding.ivRecommendUserItemAvatar.setImageUrl(uiState.avatar)
        binding.tvRecommendUserItemName.text = uiState.name
        binding.tvRecommendUserItemSubDescription.text = uiState.subDescription
        binding.ivRecommendUserValrinorBadge.visibility = if (uiState.isHero) View.VISIBLE else View.GONE
        binding.ivRecommendUserItemVip.visibility = if (uiState.isVip) View.VISIBLE else View.GONE
        // Sets the follow view's relationship from the state's id and isFollowing on every bind,
        // even when followEnable then hides it.
        binding.hvRecommendUserItemFollow.setRelationship(
            RelationshipModel(uiState.id, uiState.isFollowing, 0)
        )
        binding.hvRecommendUserItemFollow.isVisible = uiState.followEnable
        binding.recyclerView.isVisible = uiState.designs.isNotEmpty()
        // Each bind builds a new adapter whose click opens the same profile as the card, so
        // beforeClickItem runs there too.
        binding.recyclerView.adapter = ImageAdapter(itemView.context, uiState.designs) { openProfile() }
    }
}
