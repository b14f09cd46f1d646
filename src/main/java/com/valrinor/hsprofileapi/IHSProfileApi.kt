/*
 * Exposes the signed-in user's profile and related services through one interface; every default
 * getter reads myProfileModel, so while it is null they yield null or false. Implementations
 * supply profile refresh and listener registration, follow-state updates with their event flows,
 * guide-type lookup, feedback submission and user action counting.
 */
package com.valrinor.hsprofileapi

import androidx.lifecycle.LifecycleOwner
import com.valrinor.hsprofileapi.interf.IGuideTypeCallback
import com.valrinor.hsprofileapi.interf.IProfileBusinessViewFactory
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.valrinor.hsprofileapi.model.RelationshipModel
import com.valrinor.hsprofileapi.model.UserProfileModel
import kotlinx.coroutines.flow.Flow

interface IHSProfileApi {
    val myProfileModel: UserProfileModel?

    val myProfileUid: String?
        get() = myProfileModel?.uid

    val myProfileAvatar: String?
        get() = myProfileModel?.avatarUrl

    val valrinorId: String?
        get() = myProfileModel?.valrinorId

    val myProfileFirstName: String?
        get() = myProfileModel?.firstName

    val myProfileLastName: String?
        get() = myProfileModel?.lastName

    /**
     * Comparing with true turns a null model or a null flag into false.
     */
    val myProfileIsVip: Boolean
        get() = myProfileModel?.vip == true

    /**
     * Any one of these sources is enough; for example, vip false with memberType 2 still yields
     * true, while memberType 1 alone yields false.
     */
    val myProfileIsVipMember: Boolean
        get() = (myProfileModel?.vip == true
                || myProfileModel?.subscriptionVip == true
                || myProfileModel?.memberType == 2
                || myProfileModel?.memberType == 3)

    /**
     * The guard keeps an empty uid from matching when the stored uid is also empty.
     */
    fun isMyself(uid: String?): Boolean {
        if (uid.isNullOrEmpty()) return false
        return uid == myProfileModel?.uid
    }

    fun refreshMyProfile()

    fun registerMyProfileUpdateListener(listener: OnUserProfileUpdateListener)

    fun unregisterMyProfileUpdateListener(listener: OnUserProfileUpdateListener)

    val businessViewFactory: IProfileBusinessViewFactory

    fun getGuideType(callback: IGuideTypeCallback)

    fun notifyGuideFinish()

    /**
     * 关注状态改变后调用，维护用户的关注关系。
     */
    fun changeFollowState(relationshipModel: RelationshipModel)

    /**
     * 关注关系改变调用的监听事件
     */
    fun relationshipChangeEvent(): Flow<RelationshipChangeEvent>

    /**
     * 关注Collector数据改变事件
     */
    fun followListChangeEvent(lifecycleOwner: LifecycleOwner): Flow<Unit>
    fun logUser()
    /**
     * This function suspends, so callers need a coroutine scope.
     */
    suspend fun feedback(
        imageList: List<String>?,
        description: String?,
        reasonType: String,
        extras: Map<String, String>,
    )

    fun countUserAction(actionType: UserActionType)
}
