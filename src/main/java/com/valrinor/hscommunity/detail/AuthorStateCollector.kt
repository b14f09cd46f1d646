/*
 * Fills the topic detail activity's author header (name, avatar, badge and follow button) from
 * each author state the flow emits. A non-null state rebinds the follow view, its click handler
 * and its relationship. The badge is then picked by member type, with the VIP flag as the
 * fallback.
 */
package com.valrinor.hscommunity.detail

import androidx.core.view.isVisible
import com.valrinor.hscommunity.R
import com.valrinor.hsdesigncore.state.DesignItemAuthorUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import kotlinx.coroutines.flow.FlowCollector

class AuthorStateCollector(private val activity: RealTopicDetailActivity) : FlowCollector<DesignItemAuthorUiState?> {
    override suspend fun emit(value: DesignItemAuthorUiState?) {
        if (value != null) {
            activity.binding.tvName.text = value.name
            activity.binding.ivAvatar.setImageUrl(value.avatar)
            // This is only the first guess at visibility; the member-type checks below can still
            // show the badge, for example for a PRO member whose isVip is false.
            activity.binding.ivAuthorVip.isVisible = value.isVip
            val isMySelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(value.id)
            // When NOT_FOLLOWER_MODE is true, the follow view's visibility is left untouched.
            if (!activity.NOT_FOLLOWER_MODE) {
                activity.binding.followView.isVisible = !isMySelf
            }
            activity.binding.followView.onClick {
                // Reads the flow's current value at click time instead of the captured value, so
                // the tracked event follows later emissions.
                if (activity.viewModel.authorFlow.value?.isFollowing == true) {
                    activity.trackClickEvent("unfollow_clk")
                } else {
                    activity.trackClickEvent("follow_clk")
                }
                activity.binding.followView.changeFollow()
            }
            activity.binding.followView.bindFollowView((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).businessViewFactory.obtainFollowView(activity))
            activity.binding.followView.setUIStyler(5)
            activity.binding.followView.setRelationship(RelationshipModel(value.id, value.isFollowing, 0))
        }
        // Also runs for a null value, where no branch matches and the badge keeps its previous
        // state.
        if(value?.memberType == DesignItemAuthorUiState.MEMBER_TYPE_MASTER){
            activity.binding.ivAuthorVip.isVisible = true
            activity.binding.ivAuthorVip.setImageResource(R.drawable.ic_topic_vip_master)
        }else if(value?.memberType == DesignItemAuthorUiState.MEMBER_TYPE_PRO){
            activity.binding.ivAuthorVip.isVisible = true
            activity.binding.ivAuthorVip.setImageResource(R.drawable.ic_topic_vip_pro)
        } else if(value?.isVip == true){
            activity.binding.ivAuthorVip.isVisible = true
            activity.binding.ivAuthorVip.setImageResource(R.drawable.ic_topic_vip_styler)
        }
    }
}
