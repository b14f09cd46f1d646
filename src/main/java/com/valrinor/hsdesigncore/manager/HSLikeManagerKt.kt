/*
 * Overlays like state from HSLikeManager.likeEvent onto paged design and chat lists via inject,
 * replacing each item whose id matches an event with a copy carrying that event's count and liked
 * flag.
 */
package com.valrinor.hsdesigncore.manager

import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.PublishChatData
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.talvario.android.paging.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

fun Flow<PagingData<DesignBean>>.injectLikeEvents(
    scope: CoroutineScope,
    refreshSignal: Flow<Unit>,
): Flow<PagingData<DesignBean>> = inject(scope, refreshSignal, HSLikeManager.likeEvent) { designBean, likeEvents: List<LikeStatusModel> ->
    designBean.map { element ->
        likeEvents.firstOrNull { it.id == element.id }?.let {
            element.copy(
                likeCount = it.likeCount,
                liked = it.isLiked
            )
        } ?: element
    }
}

fun Flow<PagingData<PublishChatData>>.injectChatLikeEvents(
    scope: CoroutineScope,
    refreshSignal: Flow<Unit>,
): Flow<PagingData<PublishChatData>> = inject(scope, refreshSignal, HSLikeManager.likeEvent) { chatData, likeEvents: List<LikeStatusModel> ->
    chatData.map { element ->
        likeEvents.firstOrNull { it.id == element.bizId }?.let {
            element.copy(
                data = element.data?.copy(
                    likeCount = it.likeCount,
                    liked = it.isLiked
                )
            )
        } ?: element
    }
}
