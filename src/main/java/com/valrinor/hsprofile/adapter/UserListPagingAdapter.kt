/*
 * Binds paged user rows from a `PagingDataAdapter`, using `UserItemDiff` to match items by id and
 * then compare their contents. Spacing and layout style come from a `MultiLayoutAdapterDelegate`
 * built with a linear style, passed in through interface delegation. Each holder obtains and
 * attaches its follow view once, at creation. `bind` then fills the row from a `UserItemUiState`,
 * or hides the row when the item is null. Row and follow clicks first run the item's optional
 * hooks, then navigate to `jumpUrl` or toggle the follow state.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valrinor.hsprofile.databinding.ItemHsUserBinding
import com.valrinor.hsprofile.model.UserItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

class UserListPagingAdapter :
    PagingDataAdapter<UserItemUiState, UserListPagingAdapter.UserItemViewHolder>(UserListPagingAdapter.UserItemDiff),
    IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
        MultiLayoutStyle.LinearStyle(Rect(0, 13.toDp(), 0, 0), 6.toDp())
    ) {

    /**
     * Items with the same `id` count as the same row. Only when `equals` on the whole state
     * differs is the row rebound with new contents.
     */
    object UserItemDiff : DiffUtil.ItemCallback<UserItemUiState>() {
        override fun areItemsTheSame(oldItem: UserItemUiState, newItem: UserItemUiState): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: UserItemUiState,
            newItem: UserItemUiState
        ): Boolean {
            return oldItem == newItem
        }
    }

    class UserItemViewHolder(
        val binding: ItemHsUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike a per-bind setup, the follow view is attached once here and reused across every
         * item this holder shows.
         */
        init {
            binding.ivUserItemAvatar.setRoundCorner(24.toDp())
            binding.hvUserItemFollow.bindFollowView(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(
                    itemView.context
                )
            )
        }

        fun bind(uiUserItemState: UserItemUiState?) {

            // Both listeners are set before the null check, but each does nothing when the bound
            // state is null.
            itemView.onClick {
                uiUserItemState?.let {
                    // The optional hook runs before navigation, so it sees the click even when the
                    // `Nav` call opens another screen.
                    it.beforeClickItem?.invoke()
                    Nav.from(itemView.context)
                        .toUri(it.jumpUrl)
                }
            }

            binding.hvUserItemFollow.onClick {
                uiUserItemState?.let {
                    it.beforeClickFollowView?.invoke()
                    // `beforeClickFollowView` runs first, then the follow state is toggled.
                    binding.hvUserItemFollow.changeFollow()
                }
            }

            // A null item is a paging placeholder. The row is hidden, and the block below is
            // skipped, so the hidden views keep whatever they last showed.
            itemView.isVisible = uiUserItemState != null

            uiUserItemState?.apply {

                binding.ivUserItemAvatar.setImageUrl(avatar)

                binding.ivUserItemValrinorBadge.isVisible = isHero

                binding.tvUserItemName.text = name

                binding.ivUserItemVip.isVisible = isVip

                // The medal group is hidden when there is no medal, and it is only given data when
                // one exists.
                binding.medelGroupItemView.isVisible = userMedal != null
                if (userMedal != null) {
                    binding.medelGroupItemView.setMedalData(userMedal)
                }

                binding.tvUserItemHsId.text = valrinorId

                binding.tvUserItemSubDescription.text = subDescription

                binding.hvUserItemFollow.setRelationship(
                    RelationshipModel(
                        id,
                        isFollowing,
                        0
                    )
                )

                // Even with a relationship set above, the follow button is shown only when
                // `followEnable` is true.
                binding.hvUserItemFollow.isVisible = followEnable

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserItemViewHolder {
        return UserItemViewHolder(
            ItemHsUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: UserItemViewHolder, position: Int) {

        // `getItem` can return null for placeholders, and calling it also lets Paging know which
        // positions are being accessed so it can load nearby pages.
        holder.bind(getItem(position))

    }

}
