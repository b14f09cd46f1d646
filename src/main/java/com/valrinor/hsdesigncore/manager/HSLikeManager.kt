/*
 * Toggles an item's like state, broadcasts it inside the app and syncs it with the server.
 * toggleLike flips the model in place and counts a like action through the profile API when the
 * new state is liked. It then launches two independent coroutines on appScope: one emits the model
 * on likeEvent and one runs handleLikeService. handleLikeService builds and sends a
 * DesignLikeClickRequest, and posts an HSLikeStatusEvent on HSBus only after a successful send.
 * getLikeTargetType chooses and normalizes the target type sent with that request.
 */
package com.valrinor.hsdesigncore.manager

import android.text.TextUtils
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HSLikeStatusEvent
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsdesigncore.request.DesignLikeClickRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.UserActionType
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.android.network.sendRaw
import com.taobao.hsresource.R
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 点赞、喜欢相关
 */
object HSLikeManager {

    /**
     * With no replay and one buffer slot set to DROP_OLDEST, emit never suspends. A slow collector
     * sees only the newest model, and models emitted while nobody collects are lost.
     */
    private val _likeEvent = MutableSharedFlow<LikeStatusModel>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val likeEvent = _likeEvent.asSharedFlow()

    // ----------------------
    // Public API
    // ----------------------
    /** 切换点赞状态并发出事件，返回最新model */
    @JvmStatic
    fun toggleLike(model: LikeStatusModel): LikeStatusModel {
        // An empty id returns the model untouched, with no toggle, event or request.
        if (model.id.isEmpty()) return model
        // The same instance is mutated and returned, so every holder of it sees the new state.
        model.toggle()
        if (model.isLiked) {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).countUserAction(UserActionType.ACTION_LIKE)
        }

        // These two launches run independently, so the local event and the server request have no
        // fixed order.
        appScope.launch {
            _likeEvent.emit(model)
        }
        appScope.launch {
            handleLikeService(model)
        }

        return model
    }

    suspend fun handleLikeService(likeStatusModel: LikeStatusModel) {
        val requeest = DesignLikeClickRequest(
            sourceType = likeStatusModel.sourceType.takeUnless {
                TextUtils.isEmpty(
                    it
                )
            } ?: "app_design_detail",
            likeTargetId = likeStatusModel.likeTargetId ?: likeStatusModel.id,

            likeTargetType = getLikeTargetType(likeStatusModel),

            clickType = likeStatusModel.isLiked
        )
        try {
            requeest.sendRaw()
        } catch (e: Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
            // Returning here skips the bus post, so other listeners are not told of a like whose
            // request failed to send.
            return
        }

        try {
            HSBus.post(
                HSLikeStatusEvent(likeStatusModel.id, likeStatusModel.isLiked)
            )

        } catch (e: java.lang.Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        }
    }

    fun getLikeTargetType(likeStatusModel: LikeStatusModel): Int {

        // An explicit non-null, nonzero likeTargetType wins; otherwise caseFrom 2 selects APP and
        // any other value selects WEB.
        val target = if (likeStatusModel.likeTargetType != null && likeStatusModel.likeTargetType != 0) {
            likeStatusModel.likeTargetType
        } else if (likeStatusModel.caseFrom == 2) {
            DesignLikeClickRequest.LIKE_TARGET_TYPE_APP
        } else {
            DesignLikeClickRequest.LIKE_TARGET_TYPE_WEB
        }
        // Raw values 4 and 2 are mapped to the APP and WEB constants, and any other value passes
        // through unchanged.
        return if (target == 4) {
            DesignLikeClickRequest.LIKE_TARGET_TYPE_APP
        } else if (target == 2) {
            DesignLikeClickRequest.LIKE_TARGET_TYPE_WEB
        } else {
            target!!
        }
    }

    private fun notifyLikeStatusUpdate(listener: OnLikeStatusUpdateListener, model: LikeStatusModel) {
        listener.onLikeStatusUpdate(model)
    }

    interface OnLikeStatusUpdateListener {
        fun onLikeStatusUpdate(likeStatusModel: LikeStatusModel)
    }
}
