/*
 * Implements the profile API by passing calls on to other parts of the app. UserProfileManager
 * handles the signed-in user's profile, profile listeners, guide type and new-user flag.
 * HSRelationshipManagerKt handles follow changes and their event flows, UserAction handles action
 * counting, and FeedbackManager handles feedback submission. The class keeps no state of its own,
 * and the nested ProfileBusinessViewFactory creates the follow-related views.
 */
package com.valrinor.hsprofile

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.valrinor.hsprofile.useraction.UserAction
import com.valrinor.hsprofile.utils.FeedbackManager
import com.valrinor.hsprofile.widget.EmptyToFollowView
import com.valrinor.hsprofile.widget.HSFollowView
import com.valrinor.hsprofile.widget.RecommendFollowListView
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.UserActionType
import com.valrinor.hsprofileapi.interf.IGuideTypeCallback
import com.valrinor.hsprofileapi.interf.IGuideTypeCallback.GuideType
import com.valrinor.hsprofileapi.interf.IHSEmptyToFollowView
import com.valrinor.hsprofileapi.interf.IHSFollowView
import com.valrinor.hsprofileapi.interf.IHSRecommendFollowView
import com.valrinor.hsprofileapi.interf.IProfileBusinessViewFactory
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.hsprofileapi.model.UserProfileModel
import com.talvario.android.common.toJSON
import kotlinx.coroutines.flow.Flow

class HSProfileApiImpl : IHSProfileApi {
    override fun logUser() {
    }

    override val myProfileModel: UserProfileModel?
        get() = UserProfileManager.getInstance().myProfileModel

    override fun refreshMyProfile() {
        UserProfileManager.getInstance().syncMyProfile()
    }

    override fun registerMyProfileUpdateListener(listener: OnUserProfileUpdateListener) {
        UserProfileManager.getInstance().registerMyProfileUpdateListener(listener)
    }

    override fun unregisterMyProfileUpdateListener(listener: OnUserProfileUpdateListener) {
        UserProfileManager.getInstance().unregisterMyProfileUpdateListener(listener)
    }

    override fun getGuideType(callback: IGuideTypeCallback) {
        // Maps the manager's string result to the enum: "OLD_TOOL" gives OldTool and "NEW_TOOL"
        // gives NewTool. Any other value gives None, so an unknown string never reaches the
        // callback as-is.
        UserProfileManager.getInstance().getGuideType {
            if (it == "OLD_TOOL") {
                callback.onGuideType(GuideType.OldTool)
            } else if (it == "NEW_TOOL") {
                callback.onGuideType(GuideType.NewTool)
            } else {
                callback.onGuideType(GuideType.None)
            }
        }
    }

    override fun notifyGuideFinish() {
        // Finishing the guide is recorded only by updating the new-user flag, which is the flag
        // the guide type depends on.
        UserProfileManager.getInstance().updateNewUserFlag()
    }

    override fun changeFollowState(relationshipModel: RelationshipModel) {
        HSRelationshipManagerKt.doFollowStateChange(relationshipModel)
    }

    override fun relationshipChangeEvent(): Flow<RelationshipChangeEvent> {
        // Every caller receives the same shared flow from the relationship manager, so all
        // subscribers see the same follow-change events.
        return HSRelationshipManagerKt.relationshipChangeEvent
    }

    override fun followListChangeEvent(lifecycleOwner: LifecycleOwner): Flow<Unit> {
        // The lifecycle owner is handed to the relationship manager, which builds the flow for
        // that owner.
        return HSRelationshipManagerKt.followListChangeEvent(lifecycleOwner)
    }

    override val businessViewFactory: IProfileBusinessViewFactory
        get() = ProfileBusinessViewFactory

    override fun countUserAction(actionType: UserActionType) {
        UserAction.count(actionType)
    }

    override suspend fun feedback(
        imageList: List<String>?,
        description: String?,
        reasonType: String,
        extras: Map<String, String>,
    ) {
        // The extras map is converted with toJSON and then cast to a fastjson JSONObject, and the
        // cast throws ClassCastException if toJSON returns another type.
        FeedbackManager.feedback(imageList, description, reasonType, extras.toJSON() as JSONObject)
    }

    /**
     * Each obtain method builds a new view with the caller's context, so nothing is cached and the
     * caller owns the returned view.
     */
    object ProfileBusinessViewFactory : IProfileBusinessViewFactory {
        override fun obtainFollowView(context: Context): IHSFollowView {
            return HSFollowView(context)
        }

        override fun obtainEmptyToFollowView(context: Context): IHSEmptyToFollowView {
            return EmptyToFollowView(context)
        }

        override fun obtainRecommendFollowListView(context: Context): IHSRecommendFollowView {
            return RecommendFollowListView(context)
        }
    }
}
