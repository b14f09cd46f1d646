/*
 * Shows a paged list of users, each row with an avatar, a name, an optional sub-description, an
 * invitation label and a follow control. PagingDataAdapter diffs MgmUserItemUiState items with
 * UserItemDiff. onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item
 * (null for a placeholder) to the holder's bind. Row spacing comes from the delegated
 * MultiLayoutAdapterDelegate using a linear style. Click handlers log analytics, run optional
 * callbacks from the item state, then navigate or toggle following.
 */
package com.valrinor.hsprofile.adapter

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.constants.SchemeConstants
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsprofile.databinding.ItemMgmHsUserBinding
import com.valrinor.hsprofile.model.MgmUserItemUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.IMultiLayoutAdapter
import com.talvario.android.common.MultiLayoutAdapterDelegate
import com.talvario.android.common.MultiLayoutStyle
import com.talvario.android.common.openBrowser
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.taobao.android.nav.Nav

class MgmUserListPagingAdapter :
    PagingDataAdapter<MgmUserItemUiState, MgmUserListPagingAdapter.MgmUserItemViewHolder>(
        UserItemDiff
    ), IMultiLayoutAdapter by MultiLayoutAdapterDelegate(
    MultiLayoutStyle.LinearStyle(Rect(0, 13.toDp(), 0, 0), 6.toDp())
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MgmUserItemViewHolder {
        val binding = ItemMgmHsUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MgmUserItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MgmUserItemViewHolder, position: Int) {
        // getItem can return null for a placeholder; bind handles this by hiding the row.
        holder.bind(getItem(position))
    }

    class MgmUserItemViewHolder(val binding: ItemMgmHsUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, so each recycled row obtains its follow view only once. This needs
         * an IHSProfileApi registered in ApiCenter.apiMap, or the cast fails.
         */
        init {
            binding.ivUserItemAvatar.setRoundCorner(24.toDp())
            binding.hvUserItemFollow.bindFollowView(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(
                    itemView.context
                )
            )
        }

        /**
         * Every event carries the signed-in user's uid from myProfileUid, not the uid of the
         * clicked row.
         */
        private fun analytics(eventName: String) {
            AnalyticsUtils.getInstance().trackClickEvent(
                "design_main", eventName, mapOf(
                    "source_page" to "profile",
                    "user_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                )
            )
        }

        /**
         * Holders are recycled, so every listener is set again here and captures this bind's
         * uiState, replacing any listener from an earlier item.
         */
        fun bind(uiState: MgmUserItemUiState?) {
            binding.hvUserItemFollow.setUIStyler(4)
            // The analytics event fires even for a null placeholder; the callback and navigation
            // run only when state exists.
            itemView.onClick {
                analytics("profileimage_clk")
                uiState?.apply {
                    beforeClickItem?.invoke()
                    Nav.from(itemView.context).toUri(jumpUrl)
                }
            }

            // Unlike the other two handlers, the follow click logs analytics only when state is
            // present.
            binding.hvUserItemFollow.onClick {
                uiState?.apply {
                    analytics("follow_clk")
                    beforeClickFollowView?.invoke()
                    binding.hvUserItemFollow.changeFollow()
                }
            }

            binding.hvUserItemUserProfile.onClick {
                analytics("profilebutton_clk")
                uiState?.apply {
                    beforeClickItem?.invoke()
                    Nav.from(itemView.context).toUri(invitorJumpUrl)
                }
            }

            // A null item hides the row but leaves the previous item's views in place until a real
            // item is bound.
            itemView.isVisible = uiState != null
            uiState?.let {
                binding.ivUserItemAvatar.setImageUrl(it.avatar)
                binding.tvUserItemName.text = it.name
                val subDescription =
                    it.subDescriptionBuild.build(binding.tvUserItemSubDescription)
                binding.tvUserItemSubDescription.isVisible = !TextUtils.isEmpty(subDescription)
                binding.tvUserItemSubDescription.text = subDescription
                // The else branch must clear the listener and clickability, because a recycled
                // view may still hold the website handler from an earlier item.
                if (it.isGoWebsite) {
                    binding.tvUserItemSubDescription.onClick {
                        SchemeConstants.webUrl.openBrowser(it.context)
                    }
                } else {
                    binding.tvUserItemSubDescription.setOnClickListener(null)
                    binding.tvUserItemSubDescription.isClickable = false
                }
                binding.tvUserItemSubInvited.isVisible = it.isInvitor
                binding.tvUserItemSubInvited.text = it.invitorMsg
                // The follow view gets the row's invitee uid and followed flag, so changeFollow
                // acts on this user.
                binding.hvUserItemFollow.setRelationship(
                    RelationshipModel(
                        it.inviteeUid,
                        it.followed,
                        0
                    )
                )
                binding.hvUserItemFollow.isVisible = it.followEnable
                // MGM Invite人的label
                binding.hvUserItemUserProfile.isVisible = it.isInvitor
                binding.hvUserItemUserProfile.text =
                    it.profileName
            }
        }
    }

    object UserItemDiff : DiffUtil.ItemCallback<MgmUserItemUiState>() {
        override fun areItemsTheSame(
            oldItem: MgmUserItemUiState,
            newItem: MgmUserItemUiState
        ): Boolean {
            // Rows are matched by inviteeUid, so two items with the same uid count as one row that
            // moved or changed.
            return oldItem.inviteeUid == newItem.inviteeUid
        }

        override fun areContentsTheSame(
            oldItem: MgmUserItemUiState,
            newItem: MgmUserItemUiState
        ): Boolean {
            // Relies on MgmUserItemUiState's equals; any field that equals ignores will not
            // trigger a rebind.
            return oldItem == newItem
        }

    }

}
