/*
 * Follows and unfollows users through FollowService, then broadcasts each result on the shared
 * HSBus as a RelationshipChangeEvent, with follows also posting a quest-center task event. Readers
 * get the stream by filtering the bus by type, either as a plain callback loop or as a
 * lifecycle-aware follow-list signal. That signal records changes in a diff set where a follow and
 * an unfollow of the same user cancel out. It emits once the owner is resumed, and only if a net
 * change remains.
 */
package com.valrinor.hsprofile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.valrinor.hsprofile.utils.FollowService
import com.valrinor.hsprofileapi.model.RelationshipChangeEvent
import com.valrinor.hsprofileapi.model.RelationshipModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold

/**
 * 关系链管理类
 * 包括关注/取关等
 */
object HSRelationshipManagerKt {

    /**
     * 获取关系链状态改变 Flow
     */
    val relationshipChangeEvent: Flow<RelationshipChangeEvent> get() {
        return HSBus.busImpl.bus.filterIsInstance()
    }

    fun doFollowStateChange(relationshipModel: RelationshipModel) {
        // Acts as a toggle: a model that is already followed leads to an unfollow, otherwise to a
        // follow.
        if (relationshipModel.isFollowed) {
            unFollowUser(relationshipModel.userId)
        } else {
            followUser(relationshipModel.userId)
        }
    }

    fun notifyFollowChange(
        id: String?,
        follow: Boolean
    ) {
        notifyRelationshipChange(RelationshipModel(id, follow, 0))
    }

    fun followUser(userId: String) {
        // Listeners hear of the change only through the callback given to handleFollow, so nothing
        // is posted unless FollowService invokes it.
        FollowService.getInstance().handleFollow(
            true, userId, "", "", { notifyFollowChange(userId, true) }
        )
    }

    fun unFollowUser(userId: String) {
        FollowService.getInstance().handleFollow(
            false, userId, "", "", { notifyFollowChange(userId, false) }
        )
    }

    @JvmStatic
    fun notifyRelationshipChange(relationshipModel: RelationshipModel) {
        // The change event goes out for both follows and unfollows, while the quest event below is
        // posted only for follows.
        HSBus.post(RelationshipChangeEvent(relationshipModel))
        if (relationshipModel.isFollowed) {
            HSBus.post(
                QuestCenterUpdateTaskStatusEvent(
                    "APP_NEWBIE_USER_FOLLOW",
                    relationshipModel.userId
                )
            )
        }
    }

    /**
     * 关注列表发生变化事件
     * 当关注列表发生变化时，在[owner]处于 resumed 状态时发送，新的变化会取消尚未执行的上一次检查
     */
    fun followListChangeEvent(owner: LifecycleOwner): Flow<Unit> {
        return channelFlow {
            val followChangeSet = FollowListChangeDiffSet()
            // runningFold keeps the last launched job as its accumulator, so each event cancels a
            // check still waiting for resume. The diff is updated before relaunching, so no change
            // is lost. For example, following A and then unfollowing A while paused leaves the set
            // empty, and nothing is sent.
            relationshipChangeEvent
                .runningFold(null as Job?) { job, event ->
                    job?.cancel()
                    followChangeSet.onFollowChange(event.relationshipModel)
                    owner.lifecycleScope.launchWhenResumed {
                        if (followChangeSet.isFollowListChange()) {
                            followChangeSet.reset()
                            // The set is cleared before sending, so later events start a fresh
                            // diff.
                            this@channelFlow.send(Unit)
                        }
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * 观察关系链改变
     */
    suspend fun observeRelationshipChange(listener: (RelationshipModel) -> Unit) {
        relationshipChangeEvent
            .onEach {
                listener(it.relationshipModel)
            }
            .catch {
                // An error is printed and ends the collection, so the listener gets no further
                // events.
                it.printStackTrace()
            }
            .collect()
    }

    /**
     * 关注列表变化差量集合
     * 带 - 前缀的表示被取消关注的用户，无前缀的表示新关注的用户
     * 同一用户的关注与取关相互抵消，集合非空即列表有变化
     */
    class FollowListChangeDiffSet {
        @JvmField
        val diffSet: MutableSet<String> = mutableSetOf()
        fun onFollowChange(relationshipModel: RelationshipModel) {
            val userId = relationshipModel.userId
            if (relationshipModel.isFollowed) {
                // f
                if (!this.diffSet.remove("-${userId}")) {
                    diffSet.add(userId)
                }
            } else {
                // uf
                if (!this.diffSet.remove(userId)) {
                    diffSet.add("-${userId}")
                }
            }
        }

        fun isFollowListChange() = this.diffSet.isNotEmpty()

        fun reset() {
            diffSet.clear()
        }
    }
}
